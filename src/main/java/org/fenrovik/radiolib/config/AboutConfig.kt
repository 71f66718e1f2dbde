/*
 * Bundles title and description string IDs with checkbox items, general items and hyperlink
 * settings.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.StringRes

data class AboutConfig(
    @StringRes val titleResId: Int,
    @StringRes val descResInt: Int,
    val checkboxItems: List<AboutCheckboxItem>,
    val generalItems: List<AboutGeneralItem>,
    val hyperlinksConfig: AboutHyperlinksConfig
)
