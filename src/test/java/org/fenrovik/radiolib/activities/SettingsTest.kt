/*
 * Robolectric tests for the settings screens: the settings menu on phone and tablet, the streaming
 * screen with its quality choice, usage counters and consent banners, the about screen, and the
 * alarm screen with its download flow and how-to pages. setUp binds StreamService and keeps the
 * instance so the streaming test can drive playback through its transport controls. tearDown
 * closes the TestServer and stops Koin. Results are read from Robolectric shadows: the next
 * started activity, the latest dialog, DownloadManager requests and connectivity state.
 */
package org.fenrovik.radiolib.activities

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.TestServer
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.layOut
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.fragment.SettingsStreamingFragment
import org.fenrovik.radiolib.fragment.SettingsTitlesFragment
import org.fenrovik.radiolib.playbackState
import org.fenrovik.radiolib.receiveCommandsOf
import org.fenrovik.radiolib.services.StreamService
import org.fenrovik.radiolib.startPicasso
import org.fenrovik.radiolib.transportControls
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    /**
     * Resolved on each access from the current Koin context.
     */
    private val prefs get() = koin.get<RadioPreferences>()
    private val server = TestServer()
    /**
     * Assigned in setUp from bindStreamService, so tests can start playback and read its state.
     */
    private lateinit var service: StreamService

    @Before
    fun setUp() {
        startPicasso()
        service = bindStreamService()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /**
     * Clicks the view and returns the next activity started through the application.
     */
    private fun View.clickedTo(): Intent {
        performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun phoneRowsOpenTheirScreensAndAlarmRowIsHidden() {
        // On a phone the alarm row is GONE, the streaming and cookies rows start activities, and
        // settings_frame stays empty. The cookies intent carries IS_FROM_SETTINGS as true.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.settings_alarm).visibility)
        val streaming = settings.findViewById<View>(R.id.settings_streaming).clickedTo()
        assertEquals(SettingStreamingActivity::class.java.name, streaming.component!!.className)
        val cookies = settings.findViewById<View>(R.id.settings_cookies).clickedTo()
        assertEquals(CookiesActivity::class.java.name, cookies.component!!.className)
        assertTrue(cookies.getBooleanExtra("IS_FROM_SETTINGS", false))
        assertEquals(0, settings.findViewById<ViewGroup>(R.id.settings_frame).childCount)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletShowsTitlesBesideStreaming() {
        // With sw600dp, the titles fragment and the streaming fragment are shown together, and
        // tapping the streaming row starts no activity.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragments = settings.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.settings_titles_frag) is SettingsTitlesFragment)
        assertTrue(fragments.findFragmentById(R.id.settings_frame) is SettingsStreamingFragment)
        settings.findViewById<View>(R.id.settings_streaming).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun qualityRestartsPlayingStreamAndUsageShowsLiveAndResets() {
        koin.get<CookiesManager>().functionalEnabled = true
        val screen = Robolectric.buildActivity(SettingStreamingActivity::class.java).setup().get()
        // The screen's media controller attaches asynchronously, so the test waits for it before
        // wiring commands.
        waitFor { MediaControllerCompat.getMediaController(screen) != null }
        service.receiveCommandsOf(screen)
        service.transportControls.onPlay()
        waitFor { service.playbackState == PlaybackStateCompat.STATE_PLAYING }
        // Two seconds of playing time build up usage, so there is something to reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val time = screen.findViewById<TextView>(R.id.stream_time)
        val data = screen.findViewById<TextView>(R.id.stream_data_transfer)

        // reset asks first
        screen.findViewById<View>(R.id.streaming_reset).performClick()
        // Still non-zero here, because the reset click only opens a confirmation dialog.
        assertTrue(prefs.totalData > 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, prefs.totalData + prefs.totalTime)
        // Once confirmed, both totals are zero and the labels read "00:00" and "0.00 MB".
        assertEquals("00:00" to "0.00 MB", time.text.toString() to data.text.toString())
        // the tracker's next count shows at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:02" to "0.03 MB", time.text.toString() to data.text.toString())

        // Waits for playing again, so the quality change hits a running stream.
        waitFor { MediaControllerCompat.getMediaController(screen).playbackState.state == PlaybackStateCompat.STATE_PLAYING }
        // Choosing 96 stores STREAM_96 and restarts the stream, which shows up as a request to
        // /stream/lo.
        screen.findViewById<View>(R.id.stream_quality_96).performClick()
        assertEquals(StreamQuality.STREAM_96, prefs.streamQuality)
        waitFor { server.requests.any { it.startsWith("GET /stream/lo?") } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.stream_data_cookies_not_accepted_layout).visibility)
    }

    /**
     * Fires the text's only ClickableSpan; single() throws if there is none or more than one.
     */
    private fun TextView.clickLink() =
        (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).single().onClick(this)

    @Test
    fun withoutConsentNotAcceptedBannersLinkToConsentSettings() {
        // Quality is preset to 96 without consent, which shows the data-usage banner, whose link
        // opens consent settings from settings.
        prefs.streamQuality = StreamQuality.STREAM_96
        val screen = Robolectric.buildActivity(SettingStreamingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.stream_data_cookies_not_accepted_layout).visibility)
        screen.findViewById<TextView>(R.id.stream_data_cookies_alert_layout_title).clickLink()
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("IS_FROM_SETTINGS", false))

        // The streaming banner stays hidden until 128 is chosen. The choice is still stored, and
        // the banner then links to CookiesActivity.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sett_streaming_cookies_not_accepted).visibility)
        screen.findViewById<View>(R.id.stream_quality_128).performClick()
        assertEquals(StreamQuality.STREAM_128, prefs.streamQuality)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.sett_streaming_cookies_not_accepted).visibility)
        screen.findViewById<TextView>(R.id.cookies_alert_layout_title).clickLink()
        assertEquals(CookiesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutShowsConfiguredItemsAndLinks() {
        val about = Robolectric.buildActivity(SettingAboutActivity::class.java).setup().get()
        assertEquals(about.getString(R.string.about_title), about.findViewById<TextView>(R.id.aboutTitle).text.toString())
        assertEquals(about.getString(R.string.about_desc), about.findViewById<TextView>(R.id.aboutSubtitle).text.toString())
        // The container child counts, 4 and 5, must match the items the about screen is configured
        // to show.
        assertEquals(4, about.findViewById<ViewGroup>(R.id.aboutCheckboxItemsContainer).childCount)
        assertEquals(5, about.findViewById<ViewGroup>(R.id.aboutGeneralItemsContainer).childCount)
        val links = listOf(R.id.about_terms_of_use, R.id.about_personal_data_protection, R.id.about_radio_expres)
            .map { about.findViewById<TextView>(it) }
        assertTrue(links.all { it.visibility == View.VISIBLE })
        // the links are the strings' own url spans, opened through the text view
        val terms = links[0]
        (terms.text as Spanned).getSpans(0, terms.text.length, URLSpan::class.java).single().onClick(terms)
        // The URLSpan's click starts a view intent for the terms url.
        assertEquals("https://www.station.example/terms-of-use/", shadowOf(app).nextStartedActivity.dataString)
    }

    /** The alarm screen, started directly (MelodyConfig leaves no row to it), with the server's one alarm. */
    private fun alarmScreen(): Pair<SettingAlarmActivity, View> {
        // MelodyConfig's endpoints name no alarm list: the app asks for the base url + "null"
        server.json("/null", """[{"title":"Wake","audio":"${System.getProperty("radio.server")}alarms/wake.mp3"}]""")
        // The served alarm's audio url sits under the radio.server system property. The test
        // expects the download to be saved as wake.mp3.
        val screen = Robolectric.buildActivity(SettingAlarmActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.alarm_list)
        waitFor { list.adapter!!.itemCount == 1 }
        list.layOut()
        // Lays out the single row and returns the screen together with that row's root, which the
        // tests click.
        return screen to list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ltRoot)
    }

    /**
     * Shadow of the platform DownloadManager, read again on each access.
     */
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))

    @Test
    fun alarmIsQueuedIntoAppAlarmsFolderThenDownloadsScreenIsOfferedAndHowToPages() {
        val (screen, row) = alarmScreen()
        assertEquals("Wake", row.findViewById<TextView>(R.id.alarm_title).text.toString())
        // One tap queues exactly one download, into the app's external alarms folder, named after
        // the url's last path segment.
        row.performClick()
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(Uri.fromFile(File(app.getExternalFilesDir(Environment.DIRECTORY_ALARMS), "wake.mp3")), request.destination)

        // Marks the request successful and broadcasts completion. The screen is expected to answer
        // with a dialog whose positive button opens the system downloads list.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).nextStartedActivity.action)

        // The how-to row starts AlarmActivity. Built from that intent, it shows five pages, the
        // first titled with alarm_array's first entry.
        val howTo = screen.findViewById<View>(R.id.alarm_how_to).clickedTo()
        val pages = Robolectric.buildActivity(AlarmActivity::class.java, howTo).setup().get()
        assertEquals(5, pages.findViewById<ViewPager>(R.id.alarm_viewpager).adapter!!.count)
        assertEquals(app.resources.getStringArray(R.array.alarm_array)[0], pages.findViewById<TextView>(R.id.intro_title).text.toString())
    }

    @Test
    fun alarmsAnsweredAfterTheScreenClosesAreDropped() {
        server.json("/null", "[]")
        // The screen is destroyed before its alarm list answers. The test passes only if handling
        // the late answer throws nothing during the half-second idle.
        Robolectric.buildActivity(SettingAlarmActivity::class.java).create().start().stop().destroy()
        waitFor { server.requests.contains("GET /null") }
        idleForMillis(500)
    }

    @Test
    fun offlineAlarmQueuesNothing() {
        // With no active network, the fail view shows, the row is still listed, and tapping it
        // queues no download.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        val (screen, row) = alarmScreen()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.content_fail).visibility)
        row.performClick()
        assertEquals(0, downloads.requestCount)
    }
}
