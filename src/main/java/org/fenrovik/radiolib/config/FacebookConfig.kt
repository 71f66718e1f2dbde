/*
 * Holds two required, non-null strings: a Facebook value and a page id.
 */
package org.fenrovik.radiolib.config

data class FacebookConfig (
    val facebook: String,
    val facebookPageId: String
)
