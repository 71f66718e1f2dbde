/*
 * Holds optional string IDs for the terms, personal data use and radio links, each defaulting to
 * null.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.StringRes

data class AboutHyperlinksConfig(
    @StringRes val termsResId: Int? = null,
    @StringRes val personalDataUseResId: Int? = null,
    @StringRes val aboutRadioResId: Int? = null
)
