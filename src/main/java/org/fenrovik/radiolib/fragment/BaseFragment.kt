/*
 * Gives fragments injected configuration, cookie, preference and analytics objects, plus helpers
 * for form factor, network state and pull-to-refresh spinners. A connectivity receiver is
 * registered in onResume and unregistered in onPause, so connection callbacks fire only between
 * those two calls. Failures in either step are logged and swallowed so the lifecycle carries on.
 */
package org.fenrovik.radiolib.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.isNetworkAvailable
import org.fenrovik.radiolib.utils.AnalyticsUtils
import timber.log.Timber

open class BaseFragment : Fragment() {

    val radioConfig: RadioConfig by inject()
    val cookiesManager: CookiesManager by inject()
    protected val prefs: RadioPreferences by inject()
    val analyticsUtils: AnalyticsUtils by inject()

    /**
     * isAdded is checked first so resources, which needs an attached context, is never read while
     * detached; a detached fragment reports false.
     */
    protected open fun isSmartphone(): Boolean = isAdded && resources.getBoolean(R.bool.portrait_only)

    /**
     * Returns false when the fragment has no context, instead of throwing.
     */
    protected fun isNetworkAvailable() = context?.isNetworkAvailable() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Fragment creating - %s", javaClass.simpleName)
    }

    protected fun setRefreshing(view: SwipeRefreshLayout?, state: Boolean) {
        // Posting applies the change on the view's thread after its pending work; a null view does
        // nothing.
        view?.post { view.isRefreshing = state }
    }

    override fun onResume() {
        super.onResume()
        try {
            activity?.registerReceiver(connectionChange, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // registration in onResume failed, so the exception is caught here.
            activity?.unregisterReceiver(connectionChange)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    // Notifies about connectivity changes while the fragment is resumed
    private val connectionChange: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // With no activity the receiver falls through to onDisconnected.
            val activity = this@BaseFragment.activity
            if (activity != null && activity.isNetworkAvailable()) {
                this@BaseFragment.onConnected()
            } else {
                this@BaseFragment.onDisconnected()
            }
        }
    }

    protected fun onConnected() {}

    protected fun onDisconnected() {}
}
