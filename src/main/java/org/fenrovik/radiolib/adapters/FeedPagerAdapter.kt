/*
 * Supplies a two-page ViewPager2 with fragments, and with tab titles taken from FeedConfig string
 * resources. Position 0 maps to FeedExpresFragment and position 1 to FeedSutazeFragment. getTitle
 * and createFragment use the same mapping and throw IllegalStateException for any other position.
 */
package org.fenrovik.radiolib.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import org.fenrovik.radiolib.activities.FeedActivity
import org.fenrovik.radiolib.config.FeedConfig
import org.fenrovik.radiolib.fragment.FeedExpresFragment
import org.fenrovik.radiolib.fragment.FeedSutazeFragment

class FeedPagerAdapter(private val activity: FeedActivity, private val feedConfig: FeedConfig)
    : FragmentStateAdapter(activity) {

    fun getTitle(position: Int): String {
        return when (position) {
            0 -> activity.getString(feedConfig.firstTabTitleResId)
            1 -> activity.getString(feedConfig.secondTabTitleResInt)
            else -> throw IllegalStateException("Bad position $position")
        }
    }

    /**
     * This count must match the branches in getTitle and createFragment, or positions past them
     * throw.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FeedExpresFragment()
            1 -> FeedSutazeFragment()
            else -> throw IllegalStateException("Bad position $position")
        }
    }

}
