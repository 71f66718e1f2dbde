/*
 * Pairs a stream address with the quality level it delivers.
 */
package org.fenrovik.radiolib.enums

data class StreamUrl (
    val quality: StreamQuality,
    val url: String
)
