/*
 * Tells streaming settings apart from alarm settings as two plain enum constants.
 */
package org.fenrovik.radiolib.enums

enum class SettType {
    Streaming,
    Alarm
}
