/*
 * Holds two integer resource ids used as titles for two feed tabs.
 */
package org.fenrovik.radiolib.config

data class FeedConfig (
    val firstTabTitleResId: Int,
    val secondTabTitleResInt: Int
)
