/*
 * Wraps a SharedPreferences in typed properties. Each getter reads its key with a fixed default,
 * and each setter writes through the private edit helper. Stream quality is stored as its int
 * quality value and mapped back with StreamQuality.getByQuality. Listener registration is passed
 * straight through, and runCatching swallows any exception.
 */
package org.fenrovik.radiolib

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

import org.fenrovik.radiolib.enums.StreamQuality

class RadioPreferences(
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Any exception is discarded, so a failed call gives no signal to the caller.
     */
    fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        runCatching { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        runCatching { sharedPreferences.registerOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * When nothing has been stored, the quality of STREAM_128 is read and mapped back.
     */
    var streamQuality: StreamQuality
        get() = StreamQuality.getByQuality(
            sharedPreferences.getInt(STREAM_QUALITY, StreamQuality.STREAM_128.quality),
        )
        set(value) {
            // Stores the int quality rather than the enum, so the getter depends on getByQuality
            // mapping every stored value.
            sharedPreferences.edit { putInt(STREAM_QUALITY, value.quality) }
        }

    /**
     * Starts at 0. The setter replaces the stored value, so adding to it is a read then a write
     * that is not atomic.
     */
    var totalData: Long
        get() = sharedPreferences.getLong(TOTAL_DATA, 0L)
        set(value) {
            sharedPreferences.edit { putLong(TOTAL_DATA, value) }
        }

    var totalTime: Long
        get() = sharedPreferences.getLong(TOTAL_TIME, 0L)
        set(value) {
            sharedPreferences.edit { putLong(TOTAL_TIME, value) }
        }

    /**
     * Reads true until something stores false.
     */
    var isFirstTime: Boolean
        get() = sharedPreferences.getBoolean(FIRST_TIME_RUN, true)
        set(value) {
            sharedPreferences.edit { putBoolean(FIRST_TIME_RUN, value) }
        }

    /**
     * Defaults to false, the opposite of isFirstTime.
     */
    var isFirstTimeTemporary: Boolean
        get() = sharedPreferences.getBoolean(FIRST_TIME_RUN_TEMP, false)
        set(value) {
            sharedPreferences.edit { putBoolean(FIRST_TIME_RUN_TEMP, value) }
        }

    /**
     * Reads true when the key has never been written.
     */
    var isHideWifiAlertDialogPermanently: Boolean
        get() = sharedPreferences.getBoolean(HIDE_WIFI_ALERT_DIALOG, true)
        set(value) {
            sharedPreferences.edit { putBoolean(HIDE_WIFI_ALERT_DIALOG, value) }
        }

    // Applies the changes made by the block asynchronously
    private fun SharedPreferences.edit(function: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        editor.function()
        // apply updates the in-memory map at once, so a getter called right after sees the new
        // value, while the disk write finishes later.
        editor.apply()
    }

    companion object {
        private const val STREAM_QUALITY = "streamQuality"
        /**
         * TOTAL_DATA and TOTAL_TIME are public, unlike the other keys, so listener code outside
         * the class can match changed keys against them.
         */
        const val TOTAL_DATA = "totalData"
        const val TOTAL_TIME = "totalTime"
        private const val FIRST_TIME_RUN = "firstTimeRun"
        private const val FIRST_TIME_RUN_TEMP = "firstTimeRunTEMP"
        private const val HIDE_WIFI_ALERT_DIALOG = "hideWifiAlertDialog"
    }
}
