package org.fenrovik.radiolib.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.fragment.FavouriteNewestFragment
import org.fenrovik.radiolib.interfaces.RefreshListener

/**
 * Two tabs, both FavouriteNewestFragment. A refresh raised by any tab refills every tab.
 */
class FavouritePagerAdapter(context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), RefreshListener {

    companion object {
        private const val POSITION = "position"
    }

    private val tabTitles = context.resources.getStringArray(R.array.favorites_array)
    /**
     * Gives onRefresh fragments to call before the pager has its tabs. instantiateItem replaces
     * the entry at its position, also with a fragment restored from saved state without getItem.
     */
    private val fragments = arrayOf(FavouriteNewestFragment(), FavouriteNewestFragment())

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getItem(position: Int): Fragment {
        val fragment = FavouriteNewestFragment()

        // The fragment gets its tab index through the "position" argument.
        val args = bundleOf(POSITION to position)

        fragment.setRefreshListener(this)
        fragment.arguments = args
        fragments[position] = fragment
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return (super.instantiateItem(container, position) as FavouriteNewestFragment).also {
            it.setRefreshListener(this)
            fragments[position] = it
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Calls fillList on every entry, including placeholders that instantiateItem has not replaced
     * yet.
     */
    override fun onRefresh() {
        for (fragment in fragments) {
            fragment.fillList()
        }
    }
}
