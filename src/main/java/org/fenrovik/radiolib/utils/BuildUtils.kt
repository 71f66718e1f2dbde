/*
 * Reports whether the device's API level is at least minVersion, inclusive.
 */
package org.fenrovik.radiolib.utils

import android.os.Build

/**
 * Utility class
 */
object BuildUtils {
    fun equalOrHigher(minVersion: Int): Boolean {
        return Build.VERSION.SDK_INT >= minVersion
    }
}
