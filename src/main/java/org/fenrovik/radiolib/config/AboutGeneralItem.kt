/*
 * Holds one general entry whose title and description resource IDs both default to null.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.StringRes

data class AboutGeneralItem(
    @StringRes val titleResId: Int? = null,
    @StringRes val descResId: Int? = null
)
