/*
 * Pages through five alarm fragments, each built from the title and image at the same index in two
 * parallel lists; with the resume-only-current behavior just the visible page is resumed.
 */
package org.fenrovik.radiolib.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.fragment.AlarmItemFragment

class AlarmPagerAdapter(context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = context.resources.getStringArray(R.array.alarm_array)
    private val imageDrawableIds = intArrayOf(
        R.drawable.ic_alarm_5,
        R.drawable.ic_alarm_4,
        R.drawable.ic_alarm_3,
        R.drawable.ic_alarm_2,
        R.drawable.ic_alarm_1
    )

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    override fun getItem(position: Int): Fragment {
        return AlarmItemFragment.newInstance(titles[position], imageDrawableIds[position])
    }

    /**
     * Fixed at 5 to match imageDrawableIds, so alarm_array must hold at least five strings for
     * getItem to index it.
     */
    override fun getCount(): Int {
        return 5
    }
}
