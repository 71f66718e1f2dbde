/*
 * Shows a splash image for SPLASH_DURATION milliseconds, then opens the cookies consent, the intro
 * or the main activity and finishes itself. While it waits, a background coroutine deletes old
 * entries from the like database, and without functional cookie consent the stream quality is
 * reset to STREAM_128. The delayed start is posted on a main-looper Handler, and onDestroy clears
 * that Handler so a destroyed splash never starts the next screen.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.databinding.ActivitySplashBinding
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.enums.StreamQuality

class SplashActivity : BaseActivity() {
    private val appConfig = radioConfig.appConfig
    private val timerTask = Handler(Looper.getMainLooper())
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Delay before startApp runs: 1500 ms, that is 1.5 seconds.
         */
        const val SPLASH_DURATION = 1500L
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        analyticsUtils.logAppLaunch()

        with(binding) {
            splashLogo.setImageDrawable(ContextCompat.getDrawable(this@SplashActivity, appConfig.splashImageResId))
        }

        prepareApp()
    }

    private fun prepareApp() {
        initTasks()
        initTimer()

        // Without functional cookie consent, the stored stream quality is forced back to
        // STREAM_128 on every launch.
        if (!cookiesManager.functionalEnabled) {
            prefs.streamQuality = StreamQuality.STREAM_128
        }
    }

    override fun onKeyDown(keycode: Int, e: KeyEvent): Boolean {
        // disable back button
        if (keycode == KeyEvent.KEYCODE_BACK) {
            return false
        }

        return super.onKeyDown(keycode, e)
    }

    private fun initTasks() {
        // This scope is never cancelled here, so the deletion keeps running after the splash has
        // finished.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            // Delete old items from db
            val likeDbHelper = getKoinScope().get<LikeDbHelper>()
            likeDbHelper.deleteOld()
        }
    }

    private fun initTimer() {
        timerTask.postDelayed({ startApp() }, SPLASH_DURATION)
    }

    override fun onDestroy() {
        // A splash destroyed before the delay ends starts nothing; a recreated one posts its own.
        timerTask.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startApp() {
        // The order decides: pending cookie consent wins over the first-time intro, and only when
        // neither applies does the main screen open.
        startActivity(
            if (cookiesManager.getShouldShowIntro()) {
                CookiesActivity.buildIntent(this, false)
            } else if (prefs.isFirstTime) {
                Intent(this, IntroActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
        )
        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish()
    }
}
