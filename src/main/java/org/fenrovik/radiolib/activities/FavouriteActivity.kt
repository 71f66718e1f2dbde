/*
 * Shows the favourites screen inside the drawer shell. onCreate inflates the binding, sets the
 * title through initLayout and attaches a FavouritePagerAdapter to the pager, with tabs that
 * mirror its pages. onResume marks the favourite menu entry, and back closes an open end-side
 * drawer first.
 */
package org.fenrovik.radiolib.activities

import android.os.Bundle
import android.view.Window

import androidx.core.view.GravityCompat

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.FavouritePagerAdapter
import org.fenrovik.radiolib.databinding.ActivityFavouriteBinding

class FavouriteActivity : DrawerActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFavouriteBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; Android throws if they are
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        super.initLayout(getString(R.string.favourite_title))
        canJumpToExpres = true
        initViewPager()

        analyticsUtils.logLaunchFavoritesInMenu()
    }

    override fun onResume() {
        // Set ahead of super.onResume(), so the base resume already sees this screen's entry.
        activeMenuItem = R.id.favourite
        super.onResume()
    }

    private fun initViewPager() {
        val adapter = FavouritePagerAdapter(applicationContext, supportFragmentManager)
        binding.favContent.favouriteViewpager.adapter = adapter
        // Tab labels come from the adapter's page titles.
        binding.favContent.favouriteTabs.setupWithViewPager(binding.favContent.favouriteViewpager)
    }

    override fun onBackPressed() {
        with(binding) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END)
            } else {
                super.onBackPressed()
            }
            // Runs in both branches, even when back only closed the drawer.
            goBackToStream()
        }
    }
}
