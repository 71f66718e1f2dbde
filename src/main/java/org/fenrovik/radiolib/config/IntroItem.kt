/*
 * Describes one intro entry using only four integer resource ids, with no defaults.
 */
package org.fenrovik.radiolib.config

data class IntroItem (
    val imageDrawableResId: Int,
    val tabletDrawableResId: Int,
    val titleResId: Int,
    val descResInt: Int
)
