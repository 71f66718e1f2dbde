package org.fenrovik.radiolib.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

object YoutubeUtils {

    /**
     * Matches the id in youtu.be/ID, youtube.com/watch?v=ID (v may follow other parameters),
     * /embed/ID, /shorts/ID, /live/ID and /v/ID, on any youtube.com subdomain and on
     * youtube-nocookie.com. An id is 11 characters of letters, digits, '-' and '_'.
     */
    private val YOUTUBE_URL_ID_REGEX = Regex(
        "(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch/?\\?(?:[^#]*&)?v=|embed/|shorts/|live/|v/))" +
                "([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])",
        RegexOption.IGNORE_CASE
    )
    private val YOUTUBE_ID_REGEX = Regex("[A-Za-z0-9_-]{11}")

    /**
     * Returns the video id of a YouTube url, or the input itself when it already is a bare id.
     * For example, "https://youtu.be/dQw4w9WgXcQ?t=10" gives "dQw4w9WgXcQ". Null, blank and
     * unrecognised input gives null.
     */
    fun parseYoutubeId(url: String?): String? {
        val value = url?.trim()
        if (value.isNullOrEmpty()) return null
        if (YOUTUBE_ID_REGEX.matches(value)) return value
        return YOUTUBE_URL_ID_REGEX.find(value)?.groupValues?.get(1)
    }
}

/**
 * Plays the video outside the app: in the YouTube app when one handles vnd.youtube, otherwise
 * the watch page opens in a browser. A null or empty id only logs.
 */
fun Context.playYoutubeVideo(youtubeId: String?) {
    if (youtubeId.isNullOrEmpty()) {
        Timber.w("No YouTube video id to play")
        return
    }
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeId")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        openUrlInBrowser("https://www.youtube.com/watch?v=$youtubeId")
    }
}

/**
 * Same as Context.playYoutubeVideo, for callers that pass the context as an argument. The JVM
 * name differs because both forms take (Context, String) on the JVM.
 */
@JvmName("playYoutubeVideoWithContext")
fun playYoutubeVideo(context: Context, youtubeId: String?) {
    context.playYoutubeVideo(youtubeId)
}

/**
 * The url is tried in the YouTube app first, then in a browser.
 */
fun Context.openYoutubePage(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage("com.google.android.youtube")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    } catch (e: Exception) {
        openUrlInBrowser(url)
    }
}

/**
 * Same as Context.openYoutubePage, for callers that pass the context as an argument. The JVM
 * name differs because both forms take (Context, String) on the JVM.
 */
@JvmName("openYoutubePageWithContext")
fun openYoutubePage(context: Context, url: String) {
    context.openYoutubePage(url)
}
