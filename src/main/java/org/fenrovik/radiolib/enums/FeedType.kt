/*
 * Names the kinds of content feed; the constants carry no data of their own.
 */
package org.fenrovik.radiolib.enums

enum class FeedType {
    FEED_NOVINKY,
    FEED_SUTAZE,
    FEED_FACEBOOK,
    FEED_TWITTER,
    FEED_INSTAGRAM,
    FEED_YOUTUBE
}
