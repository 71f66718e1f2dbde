/*
 * Gives dialog fragments Koin-injected cookie and analytics helpers and watches connectivity while
 * the dialog is resumed. A BroadcastReceiver for CONNECTIVITY_ACTION is registered in onResume and
 * unregistered in onPause, so broadcasts arrive only between those two calls. Each broadcast runs
 * the activity's network check and then calls either onConnected or onDisconnected.
 */
package org.fenrovik.radiolib.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.isNetworkAvailable
import org.fenrovik.radiolib.utils.AnalyticsUtils
import timber.log.Timber

open class BaseDialogFragment : DialogFragment() {

    /**
     * Cookies manager offer global acces to cookies.
     */
    val cookiesManager by inject<CookiesManager>()

    /**
     * Like cookiesManager, this is resolved lazily from Koin on first access.
     */
    val analyticsUtils by inject<AnalyticsUtils>()

    // listening receiver
    private val connectionChange = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val act = activity
            // A detached fragment has a null activity and is treated as disconnected.
            if (act != null && act.isNetworkAvailable()) {
                onConnected()
            } else {
                onDisconnected()
            }
        }
    }

    /**
     * Smartphones and tablets are told apart by the portrait_only resource flag.
     */
    protected fun isSmartphone(): Boolean {
        return resources.getBoolean(R.bool.portrait_only)
    }

    // --- Activity ---

    override fun onResume() {
        super.onResume()
        // Register
        try {
            activity?.registerReceiver(connectionChange, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } catch (e: Exception) {
            // A failed registration is logged at info level and is otherwise ignored.
            Timber.i(e)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregister
        try {
            // Unregistering a receiver that was never registered throws, so this catch keeps
            // onPause from crashing after a failed registration.
            activity?.unregisterReceiver(connectionChange)
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    // --- Connection utils ----

    protected fun onConnected() {
    }

    protected fun onDisconnected() {
    }
}
