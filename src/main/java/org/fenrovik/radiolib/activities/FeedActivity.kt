/*
 * Shows the news feed as ViewPager2 pages, with tab titles taken from a FeedPagerAdapter built
 * from radioConfig.feedConfig. onCreate logs signing hashes, builds the pager, and then logs
 * analytics twice over: once for the tab requested by the "feedSutazeTab" extra and again on every
 * page selection. Positions 0 and 1 map to the two tab events. When that extra is present, a
 * second page callback keeps the drawer's checked item in step with the visible page. Back
 * finishes the activity and then calls goBackToStream.
 */
package org.fenrovik.radiolib.activities

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.Window

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.FeedPagerAdapter
import org.fenrovik.radiolib.databinding.ActivityFeedBinding

import timber.log.Timber

class FeedActivity : DrawerActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFeedBinding.inflate(layoutInflater) }

    /**
     * Created on first access in initViewPager; the same instance serves as the pager adapter and
     * as the source of the tab titles.
     */
    private val feedPagerAdapter by lazy { FeedPagerAdapter(this@FeedActivity, radioConfig.feedConfig) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        super.initLayout(getString(R.string.news_feed))
        canJumpToExpres = true
        checkSignature()
        initViewPager()

        with(binding.feedContent.viewPager) {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Fires for swipes and tab taps alike, so each page the user reaches is
                    // logged.
                    logSection(position)
                }
            })
        }

        analyticsUtils.logLaunchNovinkyInMenu()
        // Defaults to 0 when the extra is absent, so a plain launch logs the first tab's event.
        val section = intent.getIntExtra("feedSutazeTab", 0)
        logSection(section)
    }

    override fun onResume() {
        activeMenuItem = R.id.feed
        super.onResume()
    }

    private fun logSection(pos: Int) {
        // Positions other than 0 and 1 log nothing.
        when(pos) {
            0 -> analyticsUtils.logLaunchTabNovinky()
            1 -> analyticsUtils.logLaunchTabSutaze()
        }
    }

    private fun initViewPager() {
        binding.feedContent.viewPager.adapter = feedPagerAdapter
        // The menu-sync callback is only registered when a tab was requested.
        if (intent.hasExtra("feedSutazeTab")) {
            // For example, an extra of 1 opens the second page directly.
            binding.feedContent.viewPager.currentItem = intent.getIntExtra("feedSutazeTab", 0)
            binding.feedContent.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page 1 checks the R.id.sutaze menu item, and every other page checks
                    // R.id.feed.
                    if (intent.extras!!.containsKey("feedSutazeTab") && position == 1) {
                        updateCheckedItem(R.id.sutaze)
                    } else {
                        updateCheckedItem(R.id.feed)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

            })
        }

        // attach() throws if the pager has no adapter yet, so this must stay after the adapter
        // assignment above.
        TabLayoutMediator(binding.feedContent.feedTabs, binding.feedContent.viewPager) { tab, position ->
            tab.text = feedPagerAdapter.getTitle(position)
        }.attach()
    }

    // Logs the SHA hash of each signing certificate of the configured package
    private fun checkSignature() {
        try {
            @SuppressLint("PackageManagerGetSignatures")
            val signatures = packageManager.getPackageInfo(radioConfig.appConfig.packageName, PackageManager.GET_SIGNATURES).signatures
            for (signature in signatures!!) {
                // A fresh digest is used for each certificate; "SHA" resolves to SHA-1 in the
                // standard Java providers.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Base64.DEFAULT adds a trailing newline to each logged hash.
                Timber.d(Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Finishes before goBackToStream, so this screen does not stay on the back stack.
        finish()
        goBackToStream()
    }
}
