/*
 * Maps a stream bitrate number to one of two quality levels.
 */
package org.fenrovik.radiolib.enums

enum class StreamQuality (val quality: Int) {
    STREAM_96(96),
    STREAM_128(128);

    companion object{
        fun getByQuality(quality: Int): StreamQuality{
            // Any value other than 96, such as 0 or 320, yields STREAM_128.
            return if (quality == STREAM_96.quality)
                STREAM_96
            else
                STREAM_128
        }
    }
}
