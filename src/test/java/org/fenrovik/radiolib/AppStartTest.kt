/*
 * Starts the app under Robolectric and checks four things: its application class is MelodyApp; the
 * Koin context it starts resolves each listed dependency; RadioPreferences writes into the
 * expres_settings file; and the manifest's launcher activity is SplashActivity and survives setup.
 * No code in this test starts Koin, so every get goes through the context the app set up.
 */
package org.fenrovik.radiolib

import org.robolectric.RuntimeEnvironment
import android.app.Activity
import com.cyvera.jemne.MelodyApp
import org.fenrovik.radiolib.activities.SplashActivity
import com.cyvera.jemne.MelodyConfig
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.network.RadioService
import org.fenrovik.radiolib.utils.AnalyticsUtils
import org.fenrovik.radiolib.utils.UsedDataTimeTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Stops the Koin context the app started, so none carries into the next test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun melodyAppStartsWithEveryKoinSingleAndItsLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MelodyApp)
        val koin = GlobalContext.get()
        assertTrue(koin.get<RadioConfig>() is MelodyConfig)
        // The same instance on two gets shows RadioConfig is held as a single.
        assertSame(koin.get<RadioConfig>(), koin.get<RadioConfig>())
        assertNotNull(koin.get<LikeDbHelper>())
        assertNotNull(koin.get<FavouriteDbHelper>())
        assertNotNull(koin.get<RadioService>())
        assertNotNull(koin.get<RadioRepository>())
        assertNotNull(koin.get<CookiesManager>())
        assertNotNull(koin.get<UsedDataTimeTracker>())
        assertNotNull(koin.get<AnalyticsUtils>())
        // RadioPreferences lives in the "expres_settings" file
        koin.get<RadioPreferences>().totalData = 42L
        // Reads the raw key with default 0, so 42 proves the write reached that file.
        assertEquals(42L, app.getSharedPreferences("expres_settings", 0).getLong(RadioPreferences.TOTAL_DATA, 0))

        // the manifest's launcher activity starts
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the manifest's launch intent, not from the test, so the next check
        // tests the manifest.
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        assertEquals(SplashActivity::class.java, launcher)
        // setup runs the activity from create through resume, and isFinishing must still be false
        // afterwards.
        assertFalse(Robolectric.buildActivity(launcher, launch).setup().get().isFinishing)
    }
}
