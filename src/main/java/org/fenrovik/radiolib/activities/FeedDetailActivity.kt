/*
 * Hosts a FeedDetailFragment for a single feed item. The Intent.arguments extension copies the
 * launching intent's extras into a bundle, which becomes the fragment's arguments. onCreate picks
 * the toolbar title from activeMenuItem, enables the up arrow and then fills the fragment
 * container. onResume later resets activeMenuItem to the feed entry, and up navigation is routed
 * to the back handling.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.os.Bundle
import android.view.Window

import androidx.core.os.bundleOf

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.ActivityFeedDetailBinding
import org.fenrovik.radiolib.fragment.FeedDetailFragment

class FeedDetailActivity : DrawerActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFeedDetailBinding.inflate(layoutInflater) }

    /**
     * Missing string extras are stored as null, while "likeButton" defaults to true when absent.
     */
    private val Intent.arguments
        get() = bundleOf(
            "title" to getStringExtra("title"),
            "text" to getStringExtra("text"),
            "date" to getStringExtra("date"),
            "image" to getStringExtra("image"),
            "url" to getStringExtra("url"),
            "likeButton" to getBooleanExtra("likeButton", true),
            "INTENT_EXTRA_FEED_TYPE" to getSerializableExtra("INTENT_EXTRA_FEED_TYPE"),
        ).also {
            // "ytFeed" is only copied when the key was sent; extras!! throws if the intent carries
            // no extras at all.
            if (extras!!.containsKey("ytFeed"))
                it.putBoolean("ytFeed", intent.getBooleanExtra("ytFeed", true))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        canDisplayBack = true

        // This is read before this class's onResume sets R.id.feed, so the title follows whatever
        // value the activity holds at creation.
        if (activeMenuItem == R.id.sutaze) {
            initLayout(getString(R.string.sutaze))
        } else {
            initLayout(getString(R.string.news_feed))
        }

        super.initHomeUp()
        initFragment()
    }

    private fun initFragment() = inTransaction {
        // replace() discards any fragment already in the container, such as one restored after
        // recreation.
        replace(binding.fragmentLayout.id, FeedDetailFragment().also {
            it.arguments = intent.arguments
        })
    }

    override fun onResume() {
        activeMenuItem = R.id.feed
        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
