/*
 * Stand-in for the player parameters of the embedded YouTube player view (see YoutubePlayerView).
 */
package org.fenrovik.radiolib.utils.com.jaedongchicken.ytplayer.model

class YTParams {
    var showinfo: Int = 1
    var rel: Int = 1
    var controls: Int = 1
}
