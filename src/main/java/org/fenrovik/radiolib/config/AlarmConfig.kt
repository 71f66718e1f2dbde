/*
 * Pairs an alarm availability flag with optional alarm texts that default to null.
 */
package org.fenrovik.radiolib.config

data class AlarmConfig(
    val isAlarmAvailable: Boolean,
    val alarmTextsConfig: AlarmTextsConfig? = null
)
