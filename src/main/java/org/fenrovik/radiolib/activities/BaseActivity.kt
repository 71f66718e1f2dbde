/*
 * Base for the app's activities. It injects config, cookies, preferences and analytics with Koin,
 * starts a HomeWatcher with empty callbacks in onStart, and stops it in onStop. It also offers a
 * helper that updates a SwipeRefreshLayout's refreshing state.
 */
package org.fenrovik.radiolib.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.interfaces.OnHomePressedListener
import org.fenrovik.radiolib.utils.AnalyticsUtils
import org.fenrovik.radiolib.utils.HomeWatcher

abstract class BaseActivity : AppCompatActivity() {

    /**
     * A new watcher is made on each onStart, and onStop stops the latest one.
     */
    private var mHomeWatcher: HomeWatcher? = null

    /**
     * by inject() resolves from Koin on first access, not when the activity is constructed.
     */
    val radioConfig: RadioConfig by inject()
    val cookiesManager: CookiesManager by inject()
    protected val prefs: RadioPreferences by inject()
    val analyticsUtils: AnalyticsUtils by inject()

    override fun onStart() {
        super.onStart()
        // If creating or starting the watcher throws, the error is dropped and mHomeWatcher keeps
        // its previous value.
        runCatching {
            mHomeWatcher = HomeWatcher(this).apply {
                setOnHomePressedListener(object : OnHomePressedListener {
                    override fun onHomePressed() {
                        // don't care
                    }

                    override fun onHomeLongPressed() {
                        // don't care
                    }
                })
                startWatch()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        runCatching {
            // The safe call makes this do nothing if no watcher was ever created.
            mHomeWatcher?.stopWatch()
        }
    }

    // Posts the refreshing state to the refresher
    protected fun setRefreshing(mRefresher: SwipeRefreshLayout?, refreshing: Boolean) {
        // A null refresher does nothing. Otherwise the change runs later from the view's message
        // queue, not during this call.
        mRefresher?.post { mRefresher.isRefreshing = refreshing }
    }
}
