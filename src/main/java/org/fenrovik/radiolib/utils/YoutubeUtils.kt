package org.fenrovik.radiolib.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object YoutubeUtils {

    /**
     * The 11-character id in youtu.be/ID, youtube.com/watch?v=ID, /embed/ID or /shorts/ID links.
     */
    private val YOUTUBE_ID_REGEX =
        Regex("(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/))([A-Za-z0-9_-]{11})")

    /**
     * Null when the url holds no YouTube video id.
     */
    fun parseYoutubeId(url: String?): String? = url?.let { YOUTUBE_ID_REGEX.find(it)?.groupValues?.get(1) }
}

/**
 * Plays the video outside the app: in the YouTube app, else on the watch page in a browser.
 */
fun playYoutubeVideo(context: Context, youtubeId: String?) {
    if (youtubeId == null) return
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeId")))
    } catch (e: ActivityNotFoundException) {
        context.openUrlInBrowser("https://www.youtube.com/watch?v=$youtubeId")
    }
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
