/*
 * Tests the stream service end to end under Robolectric: playing and pausing from the live screen,
 * the notification and its actions, the cellular warning dialog, usage counting, Android Auto
 * browsing and the Cast options. setUp serves a one-song playlist and a like endpoint from the
 * local test server, grants functional consent and binds the service. Every test therefore starts
 * with a bound StreamService and the same current song. Most checks wait on state that changes
 * asynchronously, and the first posted notification stands for what the service shows.
 */
package org.fenrovik.radiolib.services

import android.app.Notification
import android.app.NotificationManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ToggleButton
import org.fenrovik.radiolib.activities.SettingStreamingActivity
import org.fenrovik.radiolib.utils.StreamUtils
import org.fenrovik.radiolib.utils.UsedDataTimeTracker
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.TestServer
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.playbackState
import org.fenrovik.radiolib.receiveCommandsOf
import org.fenrovik.radiolib.transportControls
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.startPicasso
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

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    /**
     * Each test gets its own server, which tearDown closes before Koin stops.
     */
    private val server = TestServer()
    private lateinit var service: StreamService

    @Before
    fun setUp() {
        startPicasso()
        // The playlist's one song, Now by Singer, is what the notification, the favourites, the
        // likes and the browse tree show in every test.
        server.json("/playlist", """[{"title":"Now","artist":"Singer","time":1}]""")
        server.json("/like", "{}")
        koin.get<CookiesManager>().functionalEnabled = true
        service = bindStreamService()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /**
     * Returns the first notification the manager holds, or null before the service has posted one.
     */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull()

    /**
     * Shared start for several tests. It builds the live screen, waits until the toggle is usable,
     * routes the screen's commands to the bound service, presses play, and returns once the
     * notification shows the current song's title.
     */
    private fun playFromLiveScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val play = main.findViewById<ToggleButton>(R.id.play_button)
        // the toggle is enabled once the media browser has connected to the service
        waitFor { play.isEnabled }
        service.receiveCommandsOf(main)
        play.performClick()
        waitFor { notification()?.extras?.getCharSequence(Notification.EXTRA_TITLE) == "Now" }
        return main
    }

    @Test
    fun toggleStartsForegroundStreamOfChosenQualityAndPauses() {
        // Quality 96 requests the lo stream; with the default quality, the Android Auto test below
        // gets the hi stream.
        koin.get<RadioPreferences>().streamQuality = StreamQuality.STREAM_96
        val main = playFromLiveScreen()
        // Pressing play starts StreamService as a started service, not only a bound one.
        assertEquals(StreamService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(server.requests.any { it.startsWith("GET /stream/lo?aw_0_1st.playerid=") })
        waitFor { service.playbackState == PlaybackStateCompat.STATE_PLAYING }
        // the live screen's toggle follows the session
        waitFor { main.findViewById<ToggleButton>(R.id.play_button).isChecked }
        val shown = notification()!!
        assertEquals("Singer", shown.extras.getCharSequence(Notification.EXTRA_TEXT))
        // The notification channel is named after the app.
        assertEquals(app.getString(R.string.app_name), app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(shown.channelId).name)
        val actions = shown.actions.map { it.title.toString() }
        assertTrue(actions.containsAll(listOf(app.getString(R.string.like_text), app.getString(R.string.dislike_text),
            app.getString(R.string.add_to_favourite))))

        // A second press on the same toggle pauses playback, and the toggle unchecks once the
        // session reports the pause.
        main.findViewById<ToggleButton>(R.id.play_button).performClick()
        waitFor { service.playbackState == PlaybackStateCompat.STATE_PAUSED }
        waitFor { !main.findViewById<ToggleButton>(R.id.play_button).isChecked }
    }

    @Test
    fun wifiAlertOnCellularAt128WithItsThreeControls() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as cellular, which is the condition this test needs for the
        // Wi-Fi warning.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        })
        val prefs = koin.get<RadioPreferences>()
        // hidden for good by default
        playFromLiveScreen()
        assertNull(ShadowDialog.getLatestDialog())

        // With the preference cleared, pausing and then playing again with a live screen shown
        // brings up the dialog.
        prefs.isHideWifiAlertDialogPermanently = false
        service.transportControls.onPause()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<ToggleButton>(R.id.play_button).isEnabled }
        service.transportControls.onPlay()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Ticking the box writes the preference at once, before any button is pressed.
        dialog.findViewById<CheckBox>(R.id.checkbox_alert_dialog).isChecked = true
        assertTrue(prefs.isHideWifiAlertDialogPermanently)
        // The settings button opens the streaming settings screen from the live screen.
        dialog.findViewById<View>(R.id.settings_alert_dialog).performClick()
        assertEquals(SettingStreamingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        prefs.isHideWifiAlertDialogPermanently = false
        service.transportControls.onPause()
        service.transportControls.onPlay()
        // The identity check ensures that a new dialog appeared, not the old one. Its cancel
        // button then sets a flag on StreamUtils.
        waitFor { ShadowDialog.getLatestDialog() !== dialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_alert_dialog).performClick()
        assertTrue(StreamUtils.isHideWifiAlertDialog)
    }

    @Test
    fun dataAndTimeCountWhilePlayingAndAreSavedOnlyWithConsent() {
        val prefs = koin.get<RadioPreferences>()
        service.transportControls.onPlay()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds of playback count 256 data units and 2000 ms, that is 128 units per second;
        // four seconds paused add nothing.
        assertEquals(256L, prefs.totalData)
        assertEquals(2000L, prefs.totalTime)
        service.transportControls.onPause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(256L, prefs.totalData)

        // Without functional consent, two seconds of tracking leave the stored total as it was.
        koin.get<CookiesManager>().functionalEnabled = false
        val tracker = koin.get<UsedDataTimeTracker>()
        tracker.startTracking()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(256L, prefs.totalData)
        tracker.stopTracking()
    }

    @Test
    fun notificationActionsLikeAndToggleFavourite() {
        val main = playFromLiveScreen()
        // Finds the notification action whose title matches the label and sends its pending
        // intent, as a tap would.
        fun action(label: Int) = notification()!!.actions.first { it.title == app.getString(label) }.actionIntent.send()
        // Adding a favourite replaces the action with a remove action and stores the song;
        // removing it deletes the song again.
        action(R.string.add_to_favourite)
        waitFor { notification()!!.actions.any { it.title == app.getString(R.string.remove_favourite) } }
        assertEquals("Now", koin.get<FavouriteDbHelper>().getStreamItemBySongAndInterpret("Now", "Singer")?.title)
        action(R.string.remove_favourite)
        waitFor { koin.get<FavouriteDbHelper>().getStreamItemBySongAndInterpret("Now", "Singer") == null }

        // Liking posts the song, interpret and action to the server and stores the like locally as
        // liked.
        action(R.string.like_text)
        waitFor { server.requests.any { it == "POST /like?song=Now&interpret=Singer&action=like" } }
        assertEquals(true, koin.get<LikeDbHelper>().getStreamItemBySongAndInterpret("Now", "Singer")?.liked)
        // a rated song offers no more like actions
        waitFor { notification()!!.actions.none { it.title == app.getString(R.string.like_text) } }
        // the live screen shown shows the like too
        waitFor { main.findViewById<View>(R.id.button_liked).visibility == View.VISIBLE }
    }

    @Test
    fun androidAutoBrowsesRootStreamAndPlaysFromMediaId() {
        // The root id returned to Android Auto's package is "root".
        assertEquals("root", service.onGetRoot("com.google.android.projection.gearhead", 1, null).rootId)
        val children = mutableMapOf<String, List<MediaBrowserCompat.MediaItem>>()
        val browser = MediaBrowserCompat(app, android.content.ComponentName(app, StreamService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {}, null)
        browser.connect()
        waitFor { browser.isConnected }
        val callback = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                children[parentId] = items
            }
        }
        browser.subscribe("root", callback)
        // browser.root is this app's own root. The wait needs two keys and reads "stream", so that
        // root is "stream". "root" lists one browsable item and "stream" lists one playable song.
        browser.subscribe(browser.root, callback)
        waitFor { children.size == 2 && children["stream"]!![0].description.title == "Now" }
        assertTrue(children["root"]!!.single().isBrowsable)
        val playable = children["stream"]!!.single()
        assertTrue(playable.isPlayable)
        assertEquals("Singer", playable.description.subtitle)

        // Playing the song's media id at the default quality requests the hi stream.
        service.transportControls.onPlayFromMediaId(playable.mediaId, null)
        waitFor { service.playbackState == PlaybackStateCompat.STATE_PLAYING }
        assertTrue(server.requests.any { it.startsWith("GET /stream/hi?") })
    }

    @Test
    fun castOptionsNameTheReceiverAndServiceStaysOnExoPlayer() {
        // The Cast options name the receiver application id.
        val options = CastOptionsProvider().getCastOptions(app)
        assertEquals("RECEIVER_APP_ID", options.receiverApplicationId)
        service.transportControls.onPlay()
        // ExoPlayer plays the stream here: no Cast context can be had
        waitFor { service.playbackState == PlaybackStateCompat.STATE_PLAYING }
    }
}
