/*
 * Drives the app's start flow under Robolectric, from the splash screen through the consent screen
 * and the intro pager to the live screen, and checks where each screen routes and what it writes.
 * Shared state lives in the Koin graph: the preferences and the consent manager are read through
 * getters, so each access resolves from the current global context. tearDown stops Koin so that
 * the next test starts with a fresh graph. Timed steps are advanced by idling the main looper for
 * fixed durations rather than by sleeping.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.startPicasso
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.cookies.CookiesSettingsFragment
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.model.StreamItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * A getter, not a stored value, so it always resolves from the context running now; a cached
     * instance would outlive stopKoin.
     */
    private val koin get() = GlobalContext.get()
    private val cookies get() = koin.get<CookiesManager>()
    private val prefs get() = koin.get<RadioPreferences>()

    /**
     * Stops the global Koin context after each test; without this, the next test's application
     * start would find a context already running.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Robolectric removes the intent it returns, so a second call yields the next started activity
     * or null; the null checks below depend on that.
     */
    private fun AppCompatActivity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    @Test
    fun splashLogsCleansResetsQualityAndRoutesAfterDelay() {
        // Seeds one like and writes one fixed time value into every like row, so the background
        // cleanup started by the splash screen has a row it must delete. Quality 96 is set to show
        // that launch resets it to 128.
        val likes = koin.get<LikeDbHelper>()
        likes.createLike(StreamItem(title = "Old", artist = "A"), true)
        likes.writableDatabase.use { it.execSQL("UPDATE expres_likes SET time = ?", arrayOf("1000000000000")) }
        prefs.streamQuality = StreamQuality.STREAM_96

        // setup() runs create, start and resume, so the launch log, the quality reset and the
        // delayed routing are all queued by this line.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.findViewById<ImageView>(R.id.splash_logo).drawable)
        assertTrue(ShadowLog.getLogsForTag("Plausible").any { "app_launch" in it.msg })
        assertEquals(StreamQuality.STREAM_128, prefs.streamQuality)
        // onKeyDown returns false for back, so the splash screen does not consume that key.
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        // Routing is timed: after 1400 ms nothing has started, and after 1500 ms the consent
        // screen has, so the delay falls in that 100 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400))
        assertNull(splash.nextStarted())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(CookiesActivity::class.java.name, splash.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
        // The cleanup finishes off the main thread, so the test polls for up to 5 seconds in 20 ms
        // steps instead of idling the looper.
        val deadline = System.currentTimeMillis() + 5000
        while (likes.isLiked(StreamItem(title = "Old", artist = "A")) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertFalse(likes.isLiked(StreamItem(title = "Old", artist = "A")))

        // Once the consent intro has been shown, the splash screen goes to the intro; once first
        // run is also cleared, it goes straight to the live screen.
        cookies.introShown = true
        assertEquals(IntroActivity::class.java.name, splashTarget())
        prefs.isFirstTime = false
        assertEquals(MainActivity::class.java.name, splashTarget())
    }

    /**
     * Builds a fresh splash screen, idles past the full 1500 ms delay, and returns the class name
     * of the activity it started, or null if none.
     */
    private fun splashTarget(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return splash.nextStarted()?.component?.className
    }

    /**
     * Builds the consent screen from the intent made by its own factory, so fromSettings reaches
     * it exactly as it would in the app.
     */
    private fun consentScreen(fromSettings: Boolean) =
        Robolectric.buildActivity(CookiesActivity::class.java, CookiesActivity.buildIntent(
            org.robolectric.RuntimeEnvironment.getApplication(), fromSettings)).setup().get()

    @Test
    fun consentAcceptAllAndDeclineAll() {
        val accept = consentScreen(false)
        // Opening the consent screen alone marks the intro as shown, before any button is pressed.
        assertTrue(cookies.introShown)
        accept.findViewById<View>(R.id.cookies_button_intro_accept_all).performClick()
        assertTrue(cookies.functionalEnabled && cookies.marketingEnabled && cookies.analyticalEnabled)
        assertEquals(IntroActivity::class.java.name, accept.nextStarted()!!.component!!.className)

        // Seeds a favourite and a nonzero data total so the decline path can be seen wiping both.
        koin.get<FavouriteDbHelper>().createFavourite(StreamItem(title = "Fav", artist = "A"))
        prefs.totalData = 5
        // When the screen is opened from settings, declining clears all three consent flags,
        // deletes stored favourites and zeroes the data total.
        val decline = consentScreen(true)
        decline.findViewById<View>(R.id.cookies_button_intro_decline_all).performClick()
        assertFalse(cookies.functionalEnabled || cookies.marketingEnabled || cookies.analyticalEnabled)
        assertNull(koin.get<FavouriteDbHelper>().getStreamItemBySongAndInterpret("Fav", "A"))
        assertEquals(0L, prefs.totalData)
        // opened from settings, the screen simply closes
        assertTrue(decline.isFinishing)
    }

    @Test
    fun privacySetupSavesCheckboxesThenGoesOn() {
        val activity = consentScreen(false)
        activity.findViewById<View>(R.id.cookies_intro_privacy_setup).performClick()
        // Navigation commits through the main looper, so the looper must be idled before the nav
        // host's current fragment can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.cookies_nav_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CookiesSettingsFragment)
        // Only two of the three boxes are ticked; saving stores each box as its own flag, so
        // marketing stays off and the flow continues to the intro.
        activity.findViewById<CheckBox>(R.id.cookies_functional_checkbox).isChecked = true
        activity.findViewById<CheckBox>(R.id.cookies_analytical_checkbox).isChecked = true
        activity.findViewById<View>(R.id.cookies_settings_save_button).performClick()
        assertTrue(cookies.functionalEnabled && cookies.analyticalEnabled)
        assertFalse(cookies.marketingEnabled)
        assertEquals(IntroActivity::class.java.name, activity.nextStarted()!!.component!!.className)
    }

    @Test
    fun introPagesLeadToLiveScreenAndClearFirstRunOnlyWithConsent() {
        startPicasso()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewPager>(R.id.intro_viewpager)
        // The pager has three pages, and the consent card is visible on first run.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.intro_cookies_cardview).visibility)
        intro.findViewById<TextView>(R.id.cookies_alert_layout_title)!!.let {
            // single() fails unless the title carries exactly one clickable span; calling onClick
            // directly opens the consent screen, just as a tap on the link would.
            val span = (it.text as android.text.Spanned).getSpans(0, it.text.length, android.text.style.ClickableSpan::class.java).single()
            span.onClick(it)
        }
        assertEquals(CookiesActivity::class.java.name, intro.nextStarted()!!.component!!.className)

        val next = intro.findViewById<TextView>(R.id.button_intro_next)
        // the pager scrolls smoothly: let its scroller run as drawing would
        fun clickAndScroll() {
            next.performClick()
            // Robolectric does no drawing, so computeScroll is called by hand after each 20 ms of
            // idling, 40 times or 800 ms in all, letting the smooth scroll reach its page before
            // the next click.
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); pager.computeScroll() }
        }
        clickAndScroll()
        clickAndScroll()
        // Two clicks move from page 0 to page 2, the last page, where the button shows the finish
        // label and its click starts the live screen.
        assertEquals(2, pager.currentItem)
        assertEquals(intro.getString(R.string.intro_finish), next.text)
        next.performClick()
        assertEquals(MainActivity::class.java.name, intro.nextStarted()!!.component!!.className)
        // Finishing without functional consent leaves the first-run flag set and sets the
        // temporary one; granting functional consent afterwards clears the first-run flag, so the
        // consent setter writes into the preferences.
        assertTrue(prefs.isFirstTime)
        assertTrue(prefs.isFirstTimeTemporary)

        cookies.functionalEnabled = true
        assertFalse(prefs.isFirstTime)

        // Pressing back on the intro also leads to the live screen.
        intro.onBackPressed()
        assertEquals(MainActivity::class.java.name, intro.nextStarted()!!.component!!.className)
    }

    @Test
    fun liveScreenOpensWithDrawerBarControlsAndOfflineState() {
        val cm = org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(android.net.ConnectivityManager::class.java)
        // Offline means that no default network is active and there is no active network info.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        // The stream service is bound before the live screen is built, so the screen's media
        // browser has a service to reach.
        bindStreamService()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(main.findViewById<View>(R.id.drawer_layout))
        assertNotNull(main.findViewById<View>(R.id.toolbar))
        // With no network, the live screen shows its failure view and the like button stays
        // disabled.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.content_fail).visibility)
        assertFalse(main.findViewById<View>(R.id.button_like).isEnabled)
    }
}
