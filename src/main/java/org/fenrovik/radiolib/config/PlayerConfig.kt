/*
 * Holds two integer resource ids for the home player background and button icon.
 */
package org.fenrovik.radiolib.config

data class PlayerConfig (
    val homePlayerBackgroundResId: Int,
    val homePlayerButtonIconResId: Int
)
