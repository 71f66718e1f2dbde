package org.fenrovik.radiolib.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import org.fenrovik.radiolib.interfaces.OnHomePressedListener

/**
 * Watches for the Home and Recents keys through the ACTION_CLOSE_SYSTEM_DIALOGS broadcast. The
 * "reason" extra "homekey" is reported as onHomePressed and "recentapps" as onHomeLongPressed;
 * other reasons are ignored.
 */
@Suppress("DEPRECATION") // ACTION_CLOSE_SYSTEM_DIALOGS is deprecated for senders since API 31.
class HomeWatcher(private val context: Context) {

    private val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    private val receiver = InnerReceiver()
    private var listener: OnHomePressedListener? = null
    private var isWatching = false

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
    }

    /**
     * Registers the receiver. Calling it again while watching does nothing.
     */
    fun startWatch() {
        if (isWatching) return
        // The broadcast comes from the system, so a non-exported receiver still gets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        isWatching = true
    }

    /**
     * Unregisters the receiver. Calling it when not watching does nothing.
     */
    fun stopWatch() {
        if (!isWatching) return
        isWatching = false
        context.unregisterReceiver(receiver)
    }

    private inner class InnerReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
            when (intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)) {
                SYSTEM_DIALOG_REASON_HOME_KEY -> listener?.onHomePressed()
                SYSTEM_DIALOG_REASON_RECENT_APPS -> listener?.onHomeLongPressed()
            }
        }
    }

    companion object {
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    }
}
