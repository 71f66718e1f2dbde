/*
 * Holds cast title, subtitle and display title string IDs plus an artwork URL string.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.StringRes

data class CastPlayerConfig(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val displayTitleResId: Int,
    val artWorkUrl: String
)
