/*
 * Compile-time switches for which feed types show uppercase titles, plus the base address used to
 * build status links.
 */
package org.fenrovik.radiolib.utils

object Const {

    const val FEED_TITLE_UPPERCASE_EXPRES = true
    const val FEED_TITLE_UPPERCASE_SUTAZE = true
    const val FEED_TITLE_UPPERCASE_FB = false
    const val FEED_TITLE_UPPERCASE_TWITTER = false
    const val FEED_TITLE_UPPERCASE_INSTAGRAM = false
    const val FEED_TITLE_UPPERCASE_YOUTUBE = false

    const val TWITTER_STATUS_BASE_URL = "https://twitter.com/example_station/status/"
}
