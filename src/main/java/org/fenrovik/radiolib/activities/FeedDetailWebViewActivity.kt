/*
 * Shows a feed item's page through FeedDetailWebViewFragment. Callers start it with
 * startFeedDetailAMPActivity, which stores the URL under ARG_FEED_URL. onCreate sets the layout,
 * title and up arrow, then puts the fragment, built from that URL, into R.id.fragment_layout.
 */
package org.fenrovik.radiolib.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.fragment.FeedDetailWebViewFragment

class FeedDetailWebViewActivity : DrawerActivity() {

    companion object {
        const val ARG_FEED_URL = "feed_url"

        fun startFeedDetailAMPActivity(ctx: Context, url: String) {
            val intent = Intent(ctx, FeedDetailWebViewActivity::class.java)
            intent.putExtra(ARG_FEED_URL, url)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_feed_detail)
        canDisplayBack = true

        // Checked before onResume sets R.id.feed, so the title depends on the value held at
        // creation.
        if (activeMenuItem == R.id.sutaze) {
            initLayout(getString(R.string.sutaze))
        } else {
            initLayout(getString(R.string.news_feed))
        }
        super.initHomeUp()
        initFragment()
    }

    private fun initFragment() = inTransaction {
        replace(
            R.id.fragment_layout,
            FeedDetailWebViewFragment.newInstance(intent.getStringExtra(ARG_FEED_URL) ?: "")
        )
    }

    override fun onResume() {
        activeMenuItem = R.id.feed
        super.onResume()
    }

    /**
     * Up is handled exactly like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
