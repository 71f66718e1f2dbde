/*
 * Exercises the news and contests feeds against a local test server: paging, pull to refresh, row
 * actions, ad slots, and answers that arrive after their views are gone. Each test registers JSON
 * answers on the server, opens the feed activity the way the drawer does, and then finds the
 * visible feed fragment's list through the pager's current page. Loading finishes asynchronously,
 * so the assertions wait with waitFor. setUp starts image loading, binds the stream service and
 * runs signApp before any screen is built. tearDown closes the server before stopping Koin.
 */
package org.fenrovik.radiolib.fragment

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.TestServer
import org.fenrovik.radiolib.activities.FeedActivity
import org.fenrovik.radiolib.activities.FeedDetailActivity
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.adapters.FeedListAdapter
import org.fenrovik.radiolib.adapters.MenuAdapter
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.layOut
import org.fenrovik.radiolib.signApp
import org.fenrovik.radiolib.startPicasso
import org.fenrovik.radiolib.idleForMillis
import org.fenrovik.radiolib.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own server; tearDown closes it, so any request made after that
     * fails.
     */
    private val server = TestServer()

    @Before
    fun setUp() {
        startPicasso()
        bindStreamService()
        signApp()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /**
     * Builds a JSON array of count items numbered from 1. The day is it % 9 + 1, so item 1 is
     * dated the 2nd, which the row shows as 2. 12. 2026.
     */
    private fun items(prefix: String, count: Int) = (1..count).joinToString(",", "[", "]") {
        """{"title":"$prefix $it","date":"2026-12-0${it % 9 + 1} 10:00:00","url":"https://www.station.example/$prefix/$it","img":"http://127.0.0.1:1/$it.png"}"""
    }

    /** Opens the feed as the drawer's news or contests row does. */
    private fun openFromDrawer(item: MenuAdapter.AdapterItem): FeedActivity {
        val koin = GlobalContext.get()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer item starts the feed from the live screen with two Koin-resolved
        // dependencies. The feed activity is then built from that same intent, so it gets the same
        // extras.
        item.startActivity(main, koin.get(), koin.get())
        return Robolectric.buildActivity(FeedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Picks the fragment for the pager's current page: the contests fragment on page 1, otherwise
     * the other one. requireView throws if that fragment has no view yet.
     */
    private fun FeedActivity.list() = findViewById<ViewPager2>(R.id.viewPager).let { pager ->
        supportFragmentManager.fragments.filterIsInstance<FeedFragment<*>>()
            .first { (it is FeedSutazeFragment) == (pager.currentItem == 1) }.requireView()
    }

    @Test
    fun newsPagesScrollRefreshAndRowsOpenInCustomTabs() {
        // Page 1 holds 20 news items and page 2 holds three older ones; the paths must match the
        // feed's requests exactly.
        server.json("/novinky?count=20&page=1", items("news", 20))
        server.json("/novinky?count=20&page=2", items("older", 3))
        val feed = openFromDrawer(MenuAdapter.AdapterItem.FEED)
        val view = feed.list()
        val list = view.findViewById<RecyclerView>(R.id.feed_list)
        // 20 news and their 5 ad slots, then the end of the list loads the next page
        waitFor { server.requests.contains("GET /novinky?count=20&page=1") }
        // layOut forces a layout pass so that view holders exist for the visible positions.
        list.layOut()
        val row = list.findViewHolderForAdapterPosition(0) as FeedListAdapter.ItemHolder
        assertEquals("NEWS 1", row.titleTextView.text.toString())
        assertEquals("2. 12. 2026", row.timeTextView.text)
        assertEquals(View.VISIBLE, row.shareButton.visibility)
        assertTrue(row.showWebButton.performClick())
        assertEquals("https://www.station.example/news/1", shadowOf(feed).nextStartedActivity.dataString)
        // Position 1 is an ad slot, and it stays hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.visibility)
        // Scrolling to the last of the 25 items loads page 2, and the count grows from 25 to 29.
        list.scrollToPosition(24)
        list.layOut()
        waitFor { list.adapter!!.itemCount == 29 }

        // pull to refresh starts again at page 1
        val loader = view.findViewById<SwipeRefreshLayout>(R.id.ltLoader)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(loader) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener is taken from SwipeRefreshLayout's private field, because no public
        // call fires it. Success means page 1 was fetched twice and the list fell back from 29
        // items to 25.
        waitFor { server.requests.count { it == "GET /novinky?count=20&page=1" } == 2 && list.adapter!!.itemCount == 25 }

        list.scrollToPosition(0)
        list.layOut()
        (list.findViewHolderForAdapterPosition(0) as FeedListAdapter.ItemHolder).ltRoot.performClick()
        // Tapping the row's root opens the article as an ACTION_VIEW intent and logs a
        // news_detail_open event under the Plausible tag.
        val opened = shadowOf(feed).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.station.example/news/1", opened.dataString)
        assertTrue(ShadowLog.getLogsForTag("Plausible").any { "news_detail_open" in it.msg })
    }

    @Test
    fun recreatedViewStartsAtFirstPageAndLateAnswersAreDropped() {
        server.json("/novinky?count=20&page=1", items("news", 20))
        server.json("/novinky?count=20&page=2", items("older", 3))
        val feed = openFromDrawer(MenuAdapter.AdapterItem.FEED)
        val list = feed.list().findViewById<RecyclerView>(R.id.feed_list)
        // The 25 items are page 1's 20 news items plus their 5 ad slots.
        waitFor { list.adapter!!.itemCount == 25 }
        list.scrollToPosition(24)
        list.layOut()
        waitFor { list.adapter!!.itemCount == 29 }
        val fragment = feed.supportFragmentManager.fragments.first { it is FeedExpresFragment }
        // Detaching and reattaching recreates the view, which reloads from page 1; detaching again
        // at once means the answer arrives when no view exists.
        feed.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        feed.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // the view goes again before the answer comes
        feed.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Waiting for the second page-1 request and then idling for another second lets that late
        // answer be handled; the test passes if handling it throws nothing.
        waitFor { server.requests.count { it == "GET /novinky?count=20&page=1" } == 2 }
        idleForMillis(1000)
    }

    @Test
    fun detailImageLoadedAfterTheScreenClosesIsDropped() {
        // The image URL is built from the radio.server system property, so it points at the test
        // server.
        val image = "${System.getProperty("radio.server")}news.png"
        // The detail screen runs through its whole lifecycle at once, so the image request is
        // still pending when the activity is destroyed.
        Robolectric.buildActivity(FeedDetailActivity::class.java, Intent().putExtra("title", "News").putExtra("image", image))
            .setup().pause().stop().destroy()
        waitFor { server.requests.contains("GET /news.png") }
        idleForMillis(1000)
    }

    @Test
    fun contestsTabKeepsDrawerInStepAndErrorsShowFailText() {
        // Registered with the exact path and query the contests request must send; two contests
        // fill three list items.
        server.json("/novinky?type=sutaze&count=20&page=1&type=sutaze", items("contest", 2))
        val feed = openFromDrawer(MenuAdapter.AdapterItem.SUTAZE)
        val pager = feed.findViewById<ViewPager2>(R.id.viewPager)
        // The contests drawer row opens the feed on page 1.
        assertEquals(1, pager.currentItem)
        val list = feed.list().findViewById<RecyclerView>(R.id.feed_list)
        waitFor { list.adapter!!.itemCount == 3 }
        // Changing the page also changes the activity's active drawer item.
        pager.currentItem = 0
        assertEquals(R.id.feed, feed.activeMenuItem)

        // the news endpoint answers 404 here: an HTTP error shows the fail text
        val news = feed.list()
        waitFor { news.findViewById<View>(R.id.feed_fail).visibility == View.VISIBLE }
        assertEquals(View.GONE, news.findViewById<View>(R.id.feed_list).visibility)

        // offline, the list stays with the fail text
        server.close()
        (FeedFragment::class.java.getDeclaredMethod("reloadData", Boolean::class.java)
            .apply { isAccessible = true }).invoke(feed.supportFragmentManager.fragments.first { it is FeedSutazeFragment }, true)
        // With the server closed, reloadData(true) was called through reflection on the contests
        // fragment. The fail text appears, but the list stays visible with its three items, unlike
        // the news page above, which had loaded nothing.
        val contests = feed.supportFragmentManager.fragments.first { it is FeedSutazeFragment }.requireView()
        waitFor { contests.findViewById<View>(R.id.feed_fail).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, contests.findViewById<View>(R.id.feed_list).visibility)
        assertEquals(3, list.adapter!!.itemCount)
        pager.currentItem = 1
        assertEquals(R.id.sutaze, feed.activeMenuItem)
    }

    @Test
    fun feedOpensWithoutExtrasOnNews() {
        // Without extras, the feed opens on page 0, the news page.
        val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().get()
        assertEquals(0, feed.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun adSlotsAreGatedByConfigAndNeverFilled() {
        // Ads are toggled on a copy of the app config, so the shared config is left as it is.
        val config = GlobalContext.get().get<org.fenrovik.radiolib.config.RadioConfig>().appConfig
        for (ads in listOf(false, true)) {
            val adapter = FeedListAdapter(app, FeedType.FEED_NOVINKY, true, config.copy(isAdsEnabled = ads))
            val parent = android.widget.FrameLayout(app)
            // View type 0 gives an ad holder, whose ad view exists only when ads are enabled.
            val holder = adapter.onCreateViewHolder(parent, 0) as FeedListAdapter.AdViewHolder
            assertEquals(ads, holder.publisherAdView != null)
            holder.bind()
            waitFor { true }
            // After bind, the slot stays hidden and its ad view has no parent, whether ads are on
            // or off.
            assertEquals(View.GONE, holder.itemView.visibility)
            assertNull(holder.publisherAdView?.parent)
        }
    }
}
