/*
 * Classifies a connection and whether it counts as having network access; UNKNOWN counts as
 * available.
 */
package org.fenrovik.radiolib.enums

enum class ConnectionType(val isNetAvailable: Boolean) {
    CELLULAR(true),
    WIFI(true),
    UNKNOWN(true),
    DISCONNECTED(false)
}
