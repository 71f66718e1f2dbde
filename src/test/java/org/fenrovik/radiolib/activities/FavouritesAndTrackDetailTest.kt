/*
 * Robolectric tests for the favourites screen and the track detail screen. Each test runs with
 * image loading started and the stream service bound, and Koin is stopped afterwards. Favourites
 * are written through FavouriteDbHelper, and the tests wait until the tab lists show them before
 * clicking rows and checking which activity or dialog opens. The detail tests build
 * TrackDetailActivity from title, text, url and image extras. A like needs functional consent in
 * CookiesManager: without it a banner links to CookiesActivity, and with it the like is posted to
 * a TestServer and read back from LikeDbHelper.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.TestServer
import org.fenrovik.radiolib.adapters.FavouriteGridAdapter
import org.fenrovik.radiolib.adapters.FavouriteListAdapter
import org.fenrovik.radiolib.adapters.FavouritePagerAdapter
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.layOut
import org.fenrovik.radiolib.fragment.FavouriteNewestFragment
import org.fenrovik.radiolib.fragment.FavouriteVideoFragment
import org.fenrovik.radiolib.fragment.TrackDetailFragment
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.startPicasso
import org.fenrovik.radiolib.idleForMillis
import org.fenrovik.radiolib.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FavouritesAndTrackDetailTest {

    /**
     * A getter rather than a stored value, so each access resolves against the Koin context
     * current at call time; tearDown stops that context after every test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Looked up on each use for the same reason; tests insert here and expect the open screens to
     * observe the change.
     */
    private val favourites get() = koin.get<FavouriteDbHelper>()

    @Before
    fun setUp() {
        startPicasso()
        bindStreamService()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Picks the tab fragment by its "position" argument rather than by pager order, and lays out
     * its list so view holders exist. first throws if that tab's fragment has not been created
     * yet.
     */
    private fun FavouriteActivity.tab(position: Int): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<FavouriteNewestFragment>()
            .first { it.requireArguments().getInt("position") == position }
            .requireView().findViewById<RecyclerView>(R.id.favourite_list)
            .apply { layOut() }

    /**
     * Reads the title of every adapter position, so every row must be laid out; an unbound
     * position makes the !! throw.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.track_title).text.toString()
    }

    @Test
    fun phoneListsNewestAndAtoZFollowsDatabaseAndOpensDetail() {
        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        // Tab 0 is the newest-first list.
        val newest = activity.tab(0)
        // an empty database gives an empty list
        waitFor { newest.adapter!!.itemCount == 0 && newest.adapter is FavouriteListAdapter }
        // The tab labels must equal the favorites_array resource, entry for entry and in order.
        val tabs = activity.findViewById<TabLayout>(R.id.favourite_tabs)
        assertEquals(activity.resources.getStringArray(R.array.favorites_array).toList(),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Gamma is inserted after Beta, so the newest-first tab is expected to list Gamma, then
        // Beta.
        favourites.createFavourite(StreamItem(title = "Beta", artist = "B"))
        favourites.createFavourite(StreamItem(title = "Gamma", artist = "C"))
        // the database change refreshes the open list
        waitFor { activity.tab(0).adapter!!.itemCount == 2 }
        assertEquals(listOf("Gamma", "Beta"), activity.tab(0).titles())
        // Switches to the second tab without animation so its fragment exists and is showing
        // before the third insert.
        activity.findViewById<ViewPager>(R.id.favourite_viewpager).setCurrentItem(1, false)
        favourites.createFavourite(StreamItem(title = "Alpha", artist = "A"))
        waitFor { activity.tab(1).adapter!!.itemCount == 3 }
        // The second tab sorts by title, so the insert order Beta, Gamma, Alpha is expected to
        // appear as Alpha, Beta, Gamma.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), activity.tab(1).titles())

        // On a phone, tapping a row starts TrackDetailActivity, and the tapped item's title
        // travels in the "title" extra.
        activity.tab(1).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ltRoot).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TrackDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Alpha", detail.getStringExtra("title"))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletShowsGridAndOpensDetailDialog() {
        // Stored before the activity is built, so the first load already has one row.
        favourites.createFavourite(StreamItem(title = "Alpha", artist = "A"))
        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        // The sw600dp qualifier selects tablet resources: the list uses a grid adapter, and a tap
        // shows TrackDetailFragment as a dialog tagged "dialog" instead of starting an activity.
        waitFor { activity.tab(0).adapter!!.itemCount == 1 }
        assertTrue(activity.tab(0).adapter is FavouriteGridAdapter)
        activity.tab(0).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ltRoot).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("dialog") is TrackDetailFragment }
    }

    @Test
    fun videoFavouritesHighlightTheTappedRow() {
        favourites.createFavourite(StreamItem(title = "Alpha", artist = "A"))
        favourites.createFavourite(StreamItem(title = "Beta", artist = "B"))
        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        // The video fragment is added by hand over the content view under a tag so it can be found
        // again; commitNow creates its view immediately.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FavouriteVideoFragment(), "video").commitNow()
        val list = activity.supportFragmentManager.findFragmentByTag("video")!!.requireView().findViewById<RecyclerView>(R.id.favourite_list)
        waitFor { list.adapter!!.itemCount == 2 }
        list.layOut()
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // A lambda, so colours are read again after every click; null means the row's background
        // is not a plain ColorDrawable.
        val colours = { rows.map { (it.background as? ColorDrawable)?.color } }
        // The expected highlight colour and normal colour, resolved from resources.
        val (grey, white) = listOf(R.color.grey_f2f, R.color.white).map { activity.getColor(it) }
        // Tapping row 1 greys it and leaves row 0 untouched, giving null for row 0 and grey for
        // row 1.
        rows[1].findViewById<View>(R.id.ltRoot).performClick()
        assertEquals(listOf(null, grey), colours())
        // After two taps on row 0, row 0 is grey and row 1 is back to white: tapping a row resets
        // the previous highlight, and a repeated tap keeps the highlight on rather than toggling
        // it off.
        rows[0].findViewById<View>(R.id.ltRoot).performClick()
        rows[0].findViewById<View>(R.id.ltRoot).performClick()
        assertEquals(listOf(grey, white), colours())
    }

    @Test
    fun refreshAfterRecreateRefillsTheRestoredTabs() {
        // recreate() restores the tab fragments from saved state before anything is inserted.
        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().recreate().get()
        favourites.createFavourite(StreamItem(title = "Alpha", artist = "A"))
        // as a closed detail dialog does: the tab not shown follows only through this refresh
        (activity.findViewById<ViewPager>(R.id.favourite_viewpager).adapter as FavouritePagerAdapter).onRefresh()
        // Tab 1 was not showing, so only the onRefresh call above can fill it.
        waitFor { activity.tab(1).adapter!!.itemCount == 1 }
    }

    /**
     * Builds a detail screen from the extras TrackDetailActivity reads. With the default null url
     * there is no video, and the like test expects the play-video button to be GONE.
     */
    private fun detail(video: String? = null): TrackDetailActivity {
        val intent = Intent().putExtra("title", "Song").putExtra("text", "Singer").putExtra("url", video)
            .putExtra("image", "http://127.0.0.1:1/song.png")
        return Robolectric.buildActivity(TrackDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun trackDetailShowsSongSharesPlaysVideoAndTogglesFavourite() {
        // Consent is set before the screen is built.
        koin.get<CookiesManager>().functionalEnabled = true
        val activity = detail("https://www.youtube.com/watch?v=aqz-KE-bpKQ")
        assertEquals("Song", activity.findViewById<TextView>(R.id.track_detail_title).text)
        assertEquals("Singer", activity.findViewById<TextView>(R.id.track_detail_interpret).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.track_detail_image).visibility)

        // Sharing goes through a chooser; the wrapped intent's subject joins title and artist with
        // " - ".
        activity.findViewById<View>(R.id.button_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Song - Singer", share.getStringExtra(Intent.EXTRA_SUBJECT))

        // The play button is expected to turn the url's v query value into a vnd.youtube: uri.
        activity.findViewById<View>(R.id.button_play_video).performClick()
        assertEquals("vnd.youtube:aqz-KE-bpKQ", shadowOf(activity).nextStartedActivity.dataString)

        // Setting isChecked fires the favourite listener. The lookup that follows has no wait, so
        // the write is expected to finish synchronously.
        activity.findViewById<CompoundButton>(R.id.button_favourite).isChecked = true
        assertEquals("Song", favourites.getStreamItemBySongAndInterpret("Song", "Singer")?.title)
    }

    @Test
    fun trackDetailKeepsOneDetailWhenRecreated() {
        val intent = Intent().putExtra("title", "Song").putExtra("text", "Singer")
        // After recreate, exactly one TrackDetailFragment must remain: the restored fragment is
        // reused rather than joined by a new one.
        val controller = Robolectric.buildActivity(TrackDetailActivity::class.java, intent).setup()
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is TrackDetailFragment })
    }

    @Test
    fun trackDetailLikesWithConsentElseShowsBanner() {
        // use closes the server even if an assertion fails; /like answers with an empty JSON
        // object.
        TestServer().use { server ->
            server.json("/like", "{}")
            val activity = detail()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.button_play_video).visibility)
            // Without functional consent, a like click shows the not-accepted banner and sends
            // nothing.
            activity.findViewById<View>(R.id.ltLike).performClick()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.track_detail_cookies_not_accepted).visibility)
            val banner = activity.findViewById<View>(R.id.track_detail_cookies_not_accepted)
                .findViewById<TextView>(R.id.cookies_alert_layout_title)
            (banner.text as Spanned).getSpans(0, banner.text.length, ClickableSpan::class.java).single().onClick(banner)
            assertEquals(CookiesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            // Consent is granted on the same open screen; the next click is expected to post
            // without the activity being rebuilt.
            koin.get<CookiesManager>().functionalEnabled = true
            activity.findViewById<View>(R.id.ltLike).performClick()
            // The like is posted with song, interpret and action as query parameters.
            waitFor { server.requests.contains("POST /like?song=Song&interpret=Singer&action=like") }
            waitFor { activity.findViewById<View>(R.id.like_layout).visibility == View.VISIBLE }
            assertEquals(true, koin.get<LikeDbHelper>().getStreamItemBySongAndInterpret("Song", "Singer")!!.liked)
        }
    }

    @Test
    fun likeAnsweredAfterTheDetailClosesIsStillStored() {
        // The server answers only after the detail screen is destroyed. Handling that late answer
        // must neither throw nor skip storing the like.
        TestServer().use { server ->
            server.json("/like", "{}")
            koin.get<CookiesManager>().functionalEnabled = true
            val detail = Robolectric.buildActivity(TrackDetailActivity::class.java, Intent().putExtra("title", "Song").putExtra("text", "Singer")).setup()
            val errors = mutableListOf<Throwable>()
            // Records exceptions raised on the test thread, where the main looper runs, so a crash
            // in a late callback becomes a test failure instead of being lost.
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors.add(e) }
            detail.get().findViewById<View>(R.id.ltLike).performClick()
            // The screen is torn down right after the click, before the request has been seen.
            detail.pause().stop().destroy()
            waitFor { server.requests.contains("POST /like?song=Song&interpret=Singer&action=like") }
            // Gives the late answer's callbacks time to run before the checks.
            idleForMillis(500)
            // Restores the default handler before asserting, so later tests are unaffected.
            Thread.currentThread().uncaughtExceptionHandler = null
            assertEquals(listOf<Throwable>(), errors)
            assertEquals(true, koin.get<LikeDbHelper>().getStreamItemBySongAndInterpret("Song", "Singer")!!.liked)
        }
    }
}
