/*
 * Accumulates data and time totals every two seconds while tracking runs, starting from the totals
 * stored in prefs. startTracking schedules a self-reposting runnable on the main looper, and
 * stopTracking cancels it. resetTimeData zeroes both the in-memory and the stored totals. The tick
 * and the reset share one lock held in the companion object, so all instances serialise on it.
 */
package org.fenrovik.radiolib.utils

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.enums.StreamQuality

class UsedDataTimeTracker(val prefs: RadioPreferences, val cookiesManager: CookiesManager) {

    companion object {
        private const val TIME_TRACKING_INTERVAL_SEC = 2L
        private val TIME_TRACKING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(TIME_TRACKING_INTERVAL_SEC)
        private val dataTrackingLock = Any()
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var currentData: Long = 0
    private var currentTime: Long = 0

    private var streamQuality: StreamQuality? = null

    private val dataAndTimeTrackingRunnable: Runnable = object : Runnable {
        override fun run() {
            synchronized(dataTrackingLock) {
                // Each tick adds quality times 2, so quality 128 adds 256; streamQuality must be
                // non-null here or !! throws.
                currentData += streamQuality!!.quality * TIME_TRACKING_INTERVAL_SEC
                currentTime += TIME_TRACKING_INTERVAL_MILLIS
                // When this is off, the totals still grow in memory, and the next enabled tick
                // stores the full amount.
                if (cookiesManager.functionalEnabled) {
                    prefs.totalData = currentData
                    prefs.totalTime = currentTime
                }
                handler.postDelayed(this, TIME_TRACKING_INTERVAL_MILLIS)
            }
        }
    }

    init {
        streamQuality = prefs.streamQuality
        currentData = prefs.totalData
        currentTime = prefs.totalTime
    }

    fun startTracking() {
        // Removing first keeps repeated calls from starting a second chain.
        handler.removeCallbacks(dataAndTimeTrackingRunnable)
        handler.postDelayed(dataAndTimeTrackingRunnable, TIME_TRACKING_INTERVAL_MILLIS)
    }

    fun stopTracking() {
        handler.removeCallbacks(dataAndTimeTrackingRunnable)
    }

    fun updateStreamQuality(streamQuality: StreamQuality) {
        this.streamQuality = streamQuality
    }

    fun resetTimeData() {
        synchronized(dataTrackingLock) {
            this.currentData = 0
            this.currentTime = 0
            prefs.totalData = 0
            prefs.totalTime = 0
        }
    }
}
