/*
 * Stand-in for the embedded YouTube player view that the app keeps under its utils package: the
 * library is not served, and its player is a web page of a remote service that can't run here.
 * It holds the called members only; it plays nothing and reports no state.
 */
package org.fenrovik.radiolib.utils.com.jaedongchicken.ytplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class YoutubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class STATE { UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE }

    interface YouTubeListener {
        fun onReady()
        fun onStateChange(state: STATE)
        fun onPlaybackQualityChange(arg: String)
        fun onPlaybackRateChange(arg: String)
        fun onError(error: String)
        fun onApiChange(arg: String)
        fun onCurrentSecond(second: Double)
        fun onDuration(duration: Double)
        fun logs(log: String)
    }

    var autoPlayerHeight: Int = 0

    var videoId: String? = null
        private set

    private var listener: YouTubeListener? = null

    fun initialize(videoId: String?, listener: YouTubeListener) {
        this.videoId = videoId
        this.listener = listener
    }

    fun play() {}

    fun pause() {}
}
