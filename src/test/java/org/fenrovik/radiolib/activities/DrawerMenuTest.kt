/*
 * Drives the drawer menu of SettingsActivity under Robolectric. The toggle and close buttons must
 * open and shut the drawer, and each menu row must start its screen or a Custom Tab. Each opened
 * screen logs a pageview and colours its own row white. The social and help buttons must start
 * their apps, a browser or the about screen. Analytics events are read back from the log and
 * started intents from the shadow activity, while a local TestServer and a bound StreamService sit
 * behind the screens.
 */
package org.fenrovik.radiolib.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.TestServer
import org.fenrovik.radiolib.bindStreamService
import org.fenrovik.radiolib.layOut
import org.fenrovik.radiolib.signApp
import org.fenrovik.radiolib.startPicasso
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
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * As a field, the server is opened by each test instance, and tearDown closes it before Koin
     * stops.
     */
    private val server = TestServer()

    @Before
    fun setUp() {
        startPicasso()
        // Both run before each test builds its activities, so their service binds and image loads
        // find a StreamService and Picasso's provider.
        bindStreamService()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /**
     * Messages logged under the analytics tag; the tests match event names inside them.
     */
    private fun events() = ShadowLog.getLogsForTag("Plausible").map { it.msg }

    /**
     * Laying the list out creates its view holders, which row() needs.
     */
    private fun Activity.rows(): RecyclerView = findViewById<RecyclerView>(R.id.listMenu).apply { layOut() }

    /**
     * The !! fails the test when the row at i has no laid-out holder.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    private fun RecyclerView.rowText(i: Int) = row(i).findViewById<TextView>(R.id.txtName)

    @Test
    fun rowsOpenTheirScreensAndLinksAndTheOpenedScreenHighlightsItsRow() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val drawer = settings.findViewById<DrawerLayout>(R.id.drawer_layout)
        // the drawer slides as drawing would scroll it
        fun click(id: Int) {
            settings.findViewById<View>(id).performClick()
            // Thirty steps of 20 ms give the slide 600 ms of looper time, with computeScroll
            // advancing it at each step.
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); drawer.computeScroll() }
        }
        click(R.id.rightToggle)
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
        click(R.id.button_drawer_close)
        assertFalse(drawer.isDrawerOpen(GravityCompat.END))

        // The app is signed before FeedActivity is first built in the loop, because that activity
        // logs the signature.
        signApp()
        val screens = listOf(MainActivity::class.java to "live", FavouriteActivity::class.java to "favorites",
            FeedActivity::class.java to "news", FeedActivity::class.java to "news_sutaze",
            SettingsActivity::class.java to "settings", SettingAboutActivity::class.java to "about")
        val list = settings.rows()
        // Eight rows: the six screens, the podcast at 6 and the webpage at 7.
        assertEquals(8, list.adapter!!.itemCount)
        screens.forEachIndexed { i, (screen, event) ->
            list.row(i).performClick()
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            val logged = events().size
            val opened = Robolectric.buildActivity(screen, intent).setup().get()
            // Only events logged since this activity's setup count, so an earlier pageview can't
            // satisfy the check.
            assertTrue(events().drop(logged).any { "pageview url=$event " in it })
            val rows = opened.rows()
            // Collects the rows whose name is white, and exactly one, the opened screen's own row,
            // should be lit.
            val lit = (0 until 8).filter { rows.rowText(it).currentTextColor == Color.WHITE }
            // contests open the news screen on its second tab, which lights the news row
            assertEquals(listOf(if (i == 3) 2 else i), lit)
        }
        // on air leaves MainActivity alone in its task
        list.row(0).performClick()
        // New task plus clear task empties the task beneath MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(settings).nextStartedActivity.flags)

        // podcast and the app's webpage go to Custom Tabs
        listOf(6 to "https://podmaz.sk/autori/station-example", 7 to "https://www.station.example/").forEach { (i, url) ->
            list.row(i).performClick()
            val tab = shadowOf(settings).nextStartedActivity
            assertEquals(Uri.parse(url), tab.data)
            // The session extra marks a Custom Tabs intent rather than a plain view intent.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        }
        assertTrue(events().any { "outbound_link" in it && "url=podcast" in it })
        assertTrue(events().any { "outbound_link" in it && "url=radio_webpage" in it })
    }

    @Test
    fun socialIconsOpenTheirAppsElseTheBrowserAndHelpOpensAbout() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        fun open(id: Int): Intent {
            activity.findViewById<View>(id).performClick()
            return shadowOf(activity).nextStartedActivity
        }
        // Each social icon targets its app by package, and the first icon also uses a profile uri.
        assertEquals("com.facebook.katana" to "fb://profile/100000000000000", open(R.id.fbBtn).let { it.`package` to it.dataString })
        assertEquals("com.instagram.android", open(R.id.instBtn).`package`)
        assertEquals("com.google.android.youtube", open(R.id.ytBtn).`package`)
        assertEquals("https://podmaz.sk/autori/station-example", open(R.id.podmazCloudBtn).dataString)
        // The closing brace is part of the form of the logged message.
        listOf("facebook", "instagram", "youtube", "podcast").forEach { name ->
            assertTrue(events().any { "outbound_link" in it && "url=$name}" in it })
        }
        val about = open(R.id.action_help)
        assertEquals(SettingAboutActivity::class.java.name, about.component!!.className)
        // The help button names the about row through the activeMenu extra.
        assertEquals(R.id.about, about.getIntExtra("activeMenu", 0))

        // without the Facebook app, its page opens in the browser
        val browser = ComponentName("org.browser", "org.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // With checking on, starting an intent that no activity resolves throws, so the
        // app-targeted intent fails and its fallback runs.
        shadowOf(app).checkActivities(true)
        val page = open(R.id.fbBtn)
        // With no package set, any browser that handles https may take the page.
        assertNull(page.`package`)
        assertEquals("https://www.facebook.com/station.example", page.dataString)
    }
}
