/*
 * STAND-IN for com.zaldevan.plausible.android.Plausible (the Plausible Analytics client library).
 * Why: the library's artifact is not served by the Maven registry available to this build.
 * What it does here: there is no analytics server and nothing may leave the machine, so every
 * pageView/event call is only RECORDED - kept in a small in-memory list (see [events]) and written
 * to Logcat - and only while the client is enabled. Nothing is sent over the network.
 *
 * Settings come from the library's three string resources (com.zaldevan.plausible.android.R):
 *   plausible_domain          - site/domain the events are attributed to (recorded with each event)
 *   plausible_host            - server host (kept for reference only; never contacted)
 *   plausible_enable_startup  - "true" enables the client when it initialises itself at startup
 * Recording is enabled when plausible_enable_startup is "true" and plausible_domain is not blank.
 *
 * Initialisation: the app never passes a Context (AnalyticsUtils only calls Plausible.pageView /
 * Plausible.event) and never calls an init method - the real library initialises itself through an
 * app-startup provider declared in its own manifest, which is not available here. So on the first
 * call this stand-in looks up the running Application itself (ActivityThread.currentApplication(),
 * which also works under Robolectric) and reads the settings from it. [init] may be called to
 * configure it from an explicit Context instead.
 */
package com.zaldevan.plausible.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.Log

object Plausible {

    /** One recorded call: its event name ("pageview" for page views), url, referrer, props, domain. */
    data class Event(
        val name: String,
        val url: String,
        val referrer: String,
        val props: Map<String, Any?>?,
        val domain: String
    )

    private const val TAG = "Plausible"
    private const val PAGEVIEW = "pageview"
    private const val MAX_EVENTS = 200

    private val lock = Any()
    private val recorded = ArrayList<Event>()
    private var configured = false
    private var enabled = false
    private var domain = ""
    private var host = ""

    /** Snapshot of the recorded events, oldest first (at most the last 200). */
    val events: List<Event>
        get() = synchronized(lock) { ArrayList(recorded) }

    /** Reads the settings from [context]'s resources (otherwise done automatically on first use). */
    fun init(context: Context) {
        synchronized(lock) { configure(context.applicationContext ?: context) }
    }

    /** Records a page view of [url]. */
    fun pageView(url: String, referrer: String = "", props: Map<String, Any?>? = null) {
        event(PAGEVIEW, url, referrer, props)
    }

    /** Records the custom event [name] on page [url]. */
    fun event(name: String, url: String = "", referrer: String = "", props: Map<String, Any?>? = null) {
        val recordedEvent = synchronized(lock) {
            if (!configured) {
                val app = currentApplication()
                if (app != null) configure(app)
            }
            if (!enabled) {
                null
            } else {
                val e = Event(name, url, referrer, props?.toMap(), domain)
                if (recorded.size >= MAX_EVENTS) recorded.removeAt(0)
                recorded.add(e)
                e
            }
        } ?: return
        Log.d(TAG, "recorded (not sent to $host): $recordedEvent")
    }

    private fun configure(context: Context) {
        domain = readString(context, R.string.plausible_domain)?.trim() ?: ""
        host = readString(context, R.string.plausible_host)?.trim() ?: ""
        val startup = readString(context, R.string.plausible_enable_startup)?.trim()
        enabled = "true".equals(startup, ignoreCase = true) && domain.isNotBlank()
        configured = true
    }

    private fun readString(context: Context, id: Int): String? =
        try {
            context.getString(id)
        } catch (e: Resources.NotFoundException) {
            null
        }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Context? =
        try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
        } catch (e: Exception) {
            null
        }
}
