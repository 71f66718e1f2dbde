/*
 * Robolectric tests for MainActivity's live screen, fed by a TestServer whose /playlist answer is
 * replaced between steps. The first playlist entry fills the player, and the remaining entries
 * follow a banner slot in the played list. The tests cover polling every ten seconds of
 * main-looper time, pull to refresh, a queued reload replacing a waiting load, like and dislike
 * with and without functional consent, favourite add and remove, per-song rating display, the
 * generic motto item, and double back to exit. One test drives ExpresStreamAdapter's banner holder
 * directly to check that rebinding destroys the previous ad view.
 */
package org.fenrovik.radiolib.activities

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.text.Spanned
import android.text.style.ClickableSpan
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.ExpresStreamAdapter
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.DatabaseObserver
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.layOut
import org.fenrovik.radiolib.application.RadioApp
import org.fenrovik.radiolib.model.StreamItem
import org.koin.core.context.GlobalContext
import org.fenrovik.radiolib.TestServer
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.services.StreamService
import org.fenrovik.radiolib.startPicasso
import org.fenrovik.radiolib.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveScreenTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server; tearDown
     * closes it together with Koin.
     */
    private val server = TestServer()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        startPicasso()
        bindStreamService()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /**
     * Serves a JSON array with one object per title, using "<title> artist" as the artist and time
     * 1. For example, playlist("Now", "Before") gives two objects with artists "Now artist" and
     * "Before artist". A later call replaces the answer.
     */
    private fun playlist(vararg titles: String) = server.json("/playlist",
        titles.joinToString(",", "[", "]") { """{"title":"$it","artist":"$it artist","time":1}""" })

    /**
     * Counts playlist GETs, query string included, so tests can check exactly how many loads and
     * polls took place.
     */
    private fun playlistRequests() = server.requests.count { it.startsWith("GET /playlist") }

    @Test
    fun showsCurrentSongAndPlayedListPollsRefreshesAndOpensRows() {
        playlist("Now", "Before", "Earlier")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = main.findViewById<TextView>(R.id.player_song_title)
        waitFor { title.text == "Now" }
        assertEquals("Now artist", main.findViewById<TextView>(R.id.player_song_artist).text)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.player_song_image).visibility)
        val list = main.findViewById<RecyclerView>(R.id.playlist_recycler)
        // the phone list starts with the banner slot
        waitFor { list.adapter!!.itemCount == 3 }

        // polls every 10 s
        playlist("Next", "Now", "Before")
        // Counted before the clock moves, so exactly one more request shows a single poll within
        // ten seconds.
        val before = playlistRequests()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor { title.text == "Next" }
        assertEquals(before + 1, playlistRequests())

        // pull to refresh reloads at once
        val loader = main.findViewById<SwipeRefreshLayout>(R.id.ltLoader)
        // The refresh listener is a private field, read by reflection so the test can fire the
        // same callback a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(loader) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // Pull to refresh adds one request beyond the poll.
        waitFor { playlistRequests() == before + 2 }

        // a played row opens the track detail
        list.layOut()
        // the banner slot holds no ad: ads are off in MelodyConfig
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.visibility)
        // After the refresh the served list is Next, Now, Before. Next fills the player, so
        // position 1, right after the banner slot, is Now.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ltRoot).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(TrackDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Now", detail.getStringExtra("title"))
    }

    @Test
    fun rebindingTheBannerDestroysItsFormerAdView() {
        // The adapter is built directly, outside any activity, with an empty ad request; the
        // item-click lambda is unused here.
        val adapter = ExpresStreamAdapter(true, AdManagerAdRequest.Builder().build()) {}
        // View type 0 is cast to BannerHolder, so the cast throws if type 0 stops being the
        // banner.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0) as ExpresStreamAdapter.BannerHolder
        // The private publisherAdView field is read by reflection to get hold of the view from the
        // first bind.
        val adView = ExpresStreamAdapter.BannerHolder::class.java.getDeclaredField("publisherAdView").apply { isAccessible = true }
        holder.bind()
        val first = adView.get(holder) as AdManagerAdView
        // The second bind replaces the ad view.
        holder.bind()
        // the stand-in drops its listener when destroyed
        assertNull(first.adListener)
    }

    /**
     * Serves a one-song playlist by Singer and an empty like answer, then waits until the player
     * shows the title, so the song buttons are bound before the test clicks them.
     */
    private fun liveScreenWith(title: String): MainActivity {
        server.json("/playlist", """[{"title":"$title","artist":"Singer","time":1}]""")
        server.json("/like", "{}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<TextView>(R.id.player_song_title).text == title }
        return main
    }

    @Test
    fun likeStoresPostsAndLocksButtonsWithConsentElseShowsBanner() {
        val main = liveScreenWith("Song")
        // Without consent, the banner appears and nothing is stored.
        main.findViewById<View>(R.id.ltLike).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.player_cookies_not_accepted).visibility)
        assertNull(koin.get<LikeDbHelper>().getStreamItemBySongAndInterpret("Song", "Singer"))
        val banner = main.findViewById<TextView>(R.id.cookies_alert_layout_title)!!
        (banner.text as Spanned).getSpans(0, banner.text.length, ClickableSpan::class.java).single().onClick(banner)
        assertEquals(CookiesActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // With consent granted on the open screen, a dislike posts action=dislike, stores liked as
        // false, disables the like button and shows the disliked marker.
        koin.get<CookiesManager>().functionalEnabled = true
        main.findViewById<View>(R.id.ltDislike).performClick()
        waitFor { server.requests.contains("POST /like?song=Song&interpret=Singer&action=dislike") }
        assertEquals(false, koin.get<LikeDbHelper>().getStreamItemBySongAndInterpret("Song", "Singer")!!.liked)
        assertFalse(main.findViewById<View>(R.id.ltLike).isEnabled)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.button_disliked).visibility)
    }

    @Test
    fun favouriteAddAndRemove() {
        // Consent is set before the screen is built.
        koin.get<CookiesManager>().functionalEnabled = true
        val main = liveScreenWith("Song")
        val favourites = koin.get<FavouriteDbHelper>()
        // the writes run in the background: wait for each to report before reading
        var changes = 0
        favourites.registerDbObserver(object : DatabaseObserver { override fun onDbChanged() { changes++ } })
        // The add button stores the song and shows the "added" view; tapping that view removes the
        // song and shows the add button again.
        main.findViewById<View>(R.id.player_favourites_button).performClick()
        waitFor { changes == 1 }
        assertEquals("Song", favourites.getStreamItemBySongAndInterpret("Song", "Singer")?.title)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.player_favourites_added).visibility)
        main.findViewById<View>(R.id.player_favourites_added).performClick()
        waitFor { changes == 2 }
        assertNull(favourites.getStreamItemBySongAndInterpret("Song", "Singer"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.player_favourites_button).visibility)
    }

    @Test
    fun emptyPlaylistKeepsScreenAndReloadWhileLoadingKeepsOnePoll() {
        server.json("/playlist", "[]")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = main.findViewById<TextView>(R.id.player_song_title)
        // Waits for the first request, gives the background load time to finish, then drains the
        // main looper before checking that the title stayed empty.
        waitFor { playlistRequests() == 1 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", title.text.toString())

        // a reload while a load waits for its turn replaces that load: one request, then one poll
        playlist("Now")
        // loadPlaylistLiveData on RadioApp drives both the loads and the polling.
        val live = (main.application as RadioApp).loadPlaylistLiveData
        val gate = java.util.concurrent.CountDownLatch(1)
        // Occupies AsyncTask's serial executor until the latch opens, so the reloads below queue
        // behind it and cannot start.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute { gate.await() }
        live.reloadImmediately()
        shadowOf(Looper.getMainLooper()).idle()
        // A second reload while the first is still queued is expected to replace it rather than
        // queue another load.
        live.reloadImmediately()
        shadowOf(Looper.getMainLooper()).idle()
        // Releases the executor so the surviving reload runs.
        gate.countDown()
        waitFor { title.text == "Now" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Expected requests: 1 initial load, plus 1 reload, plus 1 poll after ten seconds, giving
        // 3. The sleep lets any extra request arrive before the exact count is checked.
        waitFor { playlistRequests() >= 3 }
        Thread.sleep(300)
        assertEquals(3, playlistRequests())
    }

    @Test
    fun nextSongShowsOnlyItsOwnRating() {
        // Ratings are stored before the screen opens: Loved as liked, Hated as disliked.
        koin.get<LikeDbHelper>().createLike(StreamItem(title = "Loved", artist = "Singer"), true)
        koin.get<LikeDbHelper>().createLike(StreamItem(title = "Hated", artist = "Singer"), false)
        val main = liveScreenWith("Loved")
        // Each round serves one song and advances one poll. Hated must show only the disliked
        // marker, then Loved only the liked one, so no rating carries over from the previous song.
        for ((title, shown, hidden) in listOf(Triple("Hated", R.id.button_disliked, R.id.button_liked),
                Triple("Loved", R.id.button_liked, R.id.button_disliked))) {
            server.json("/playlist", """[{"title":"$title","artist":"Singer","time":1}]""")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            waitFor { main.findViewById<TextView>(R.id.player_song_title).text == title }
            assertEquals(View.VISIBLE, main.findViewById<View>(shown).visibility)
            assertEquals(View.GONE, main.findViewById<View>(hidden).visibility)
        }
    }

    @Test
    fun genericItemHidesSongButtons() {
        // The first entry equals the app_motto string, which the screen treats as a generic item
        // rather than a song.
        playlist(RuntimeEnvironment.getApplication().getString(R.string.app_motto), "Before")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<TextView>(R.id.player_song_title).text.isNotEmpty() }
        // INVISIBLE rather than GONE, so the hidden buttons keep their space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.player_favourites_button).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.ltLikeDislike).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.player_play_yt).visibility)
    }

    @Test
    fun backTwiceWithinThreeSecondsStopsServiceAndExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first press arms exit. After 3 s that window has passed, so the second press only
        // re-arms it, and the third press, within the window, finishes the activity and stops
        // StreamService.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        assertEquals(StreamService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
    }
}
