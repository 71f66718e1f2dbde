/*
 * Holds one checkbox entry's title string and icon drawable resource IDs.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AboutCheckboxItem(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
)
