/*
 * Groups endpoint URLs; only the stream URL is required, the other four default to null.
 */
package org.fenrovik.radiolib.config

data class EndpointsConfig(
    val getStreamUrl: String,
    val getAlarmsUrl: String? = null,
    val likeStreamUrl: String? = null,
    val getFeedUrl: String? = null,
    val getFeedSutazeUrl: String? = null
)
