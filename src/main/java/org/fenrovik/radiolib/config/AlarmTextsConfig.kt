/*
 * Holds string resource IDs for the alarm settings title and the alarm title.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.StringRes

data class AlarmTextsConfig(
    @StringRes val settingsTitle: Int,
    @StringRes val alarmTitle: Int
)
