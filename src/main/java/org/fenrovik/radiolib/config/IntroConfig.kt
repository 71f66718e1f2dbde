/*
 * Bundles an integer logo drawable id with an ordered, non-null list of intro items.
 */
package org.fenrovik.radiolib.config

data class IntroConfig (
    val logoDrawableResId: Int,
    val introItems: List<IntroItem>
)
