/*
 * Holds app-wide constants: the stream refresh interval, the time zone and date patterns, the
 * favourites age limit, the intent extra keys, the page size and two orientation values.
 */
package org.fenrovik.radiolib

import java.util.concurrent.TimeUnit

object Config {
    /**
     * 10 * 1000L is 10,000 milliseconds, that is ten seconds, kept as a Long.
     */
    const val STREAM_REFRESH_INTERVAL = 10 * 1000L
    const val TIMEZONE = "Europe/Bratislava"
    const val JSON_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val JSON_TWITTER_DATE_FORMAT = "EEE MMM dd HH:mm:ss ZZZZZ yyyy"
    const val DATE_TIME_PATTERN = "d. M. yyyy, HH:mm"
    const val DATE_PATTERN = "d. M. yyyy"

    /**
     * Not const, because TimeUnit.DAYS.toMillis is a call and not a compile-time constant; 14 days
     * gives 1,209,600,000 milliseconds.
     */
    val FAVOURITES_DELETE_INTERVAL = TimeUnit.DAYS.toMillis(14)

    //Intent extras
    const val INTENT_EXTRA_URL = "url"
    const val INTENT_EXTRA_TEXT = "text"
    const val INTENT_EXTRA_IMAGE = "image"
    const val INTENT_EXTRA_DATE = "date"
    const val INTENT_EXTRA_ACTIVE_MENU = "activeMenu"
    const val INTENT_EXTRA_LIKE_BUTTON = "likeButton"
    const val INTENT_EXTRA_POSITION = "position"
    const val INTENT_EXTRA_TITLE = "title"
    const val INTENT_EXTRA_SUTAZE_ACTIVE = "feedSutazeTab"
    const val INTENT_EXTRA_YT_FEED = "ytFeed"
    /**
     * Some keys hold their own constant name as the value while others are short words; only the
     * string value links the sending side to the reading side.
     */
    const val INTENT_EXTRA_FEED_TYPE = "INTENT_EXTRA_FEED_TYPE"
    const val INTENT_EXTRA_DISPLAY_DATE = "INTENT_EXTRA_DISPLAY_DATE"
    const val INTENT_EXTRA_DISPLAY_LIKE = "INTENT_EXTRA_DISPLAY_LIKE"
    const val INTENT_EXTRA_DISPLAY_OPEN = "INTENT_EXTRA_DISPLAY_OPEN"
    const val PAGE_COUNT = 20
    const val PORTRAIT = 7
    const val LANDSCAPE = 6
}
