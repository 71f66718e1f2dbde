/*
 * Optional social media settings; each field defaults to null when omitted.
 */
package org.fenrovik.radiolib.config

data class SocialMediaConfig(
        val instagram: String? = null,
        val facebookConfig: FacebookConfig? = null,
        val podmaz: String? = null,
        val youtube: String? = null,
)
