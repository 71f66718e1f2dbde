/*
 * Bundles stream identifiers, URL list and cast player settings; all required.
 */
package org.fenrovik.radiolib.config

import org.fenrovik.radiolib.enums.StreamUrl

data class StreamConfig(
    val channelNameId: String,
    val streamId: String,
    val streamUrls: List<StreamUrl>,
    val castPlayerConfig: CastPlayerConfig
)
