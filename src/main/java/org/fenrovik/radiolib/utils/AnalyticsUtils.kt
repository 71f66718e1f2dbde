/*
 * Reports app usage to Plausible: each public log method may write a Timber debug line and then,
 * when sending is enabled, records either a page view or a named event. Events pass one of the
 * page-name constants as their second argument, and some attach one property, such as the stream
 * quality, a news title, a song, a URL or the consent flags. The class keeps no state of its own
 * beyond two boolean switches. It reads RadioPreferences and CookiesManager each time it is
 * called, so the methods need no particular call order.
 */
package org.fenrovik.radiolib.utils

import android.content.Context
import android.text.TextUtils
import com.zaldevan.plausible.android.Plausible
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.model.News
import org.fenrovik.radiolib.model.StreamItem
import timber.log.Timber

/**
 * Implementation of Plausible analytics tagging
 */
class AnalyticsUtils(
    private val context: Context,
    private val cookiesManager: CookiesManager,
    private val radioPreferences: RadioPreferences
) {

    /**
     * Gates every Plausible call in this class; when false, the debug lines still run but nothing
     * is sent.
     */
    private val sendAnalytics: Boolean = true
    /**
     * Gates only the Timber debug lines, independently of sendAnalytics.
     */
    private val logAnalytics: Boolean = true

    fun logAppLaunch() {
        if (logAnalytics) Timber.d("### logAppLaunch")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_APP)
        }
    }

    fun logStartStream() {
        // The quality is read from preferences on each call, so the event carries whatever setting
        // is current at that moment.
        if (logAnalytics) Timber.d("### logStartStream: streamQuality: ${radioPreferences.streamQuality.quality}")
        if (sendAnalytics) {
            Plausible.event(
                EVENT_LAUNCH_STREAM,
                EVENT_LAUNCH_LIVE,
                props = mapOf("quality" to radioPreferences.streamQuality.quality)
            )
        }
    }

    fun logStartStreamAuto() {
        if (logAnalytics) Timber.d("### logStartStreamAuto")
        if (sendAnalytics) {
            // Uses the same page name as logStartStream but sends no quality property, so the two
            // kinds of start stay distinguishable.
            Plausible.event(EVENT_LAUNCH_STREAM_AUTO, EVENT_LAUNCH_LIVE)
        }
    }

    fun logLaunchLiveInMenu() {
        if (logAnalytics) Timber.d("### logLaunchLiveInMenu")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_LIVE)
        }
    }
    fun logLaunchNovinkyInMenu() {
        if (logAnalytics) Timber.d("### logLaunchNovinkyInMenu")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_NOVINKY_IN_MENU)
        }
    }

    fun logLaunchTabNovinky() {
        if (logAnalytics) Timber.d("### logLaunchTabNovinky")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_NOVINKY)
        }
    }

    fun logLaunchTabSutaze() {
        if (logAnalytics) Timber.d("### logLaunchTabSutaze")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_SUTAZE)
        }
    }

    fun logEventFeedDetail(news: News, feedType: FeedType) {
        if (logAnalytics) Timber.d("### logEventFeedDetail: feedType: $feedType, news: ${news.title}")
        // With sending off the method returns right after the debug line, so no branch below is
        // evaluated.
        if (!sendAnalytics) return
        // Only the two listed feed types produce an event carrying the news title; any other
        // FeedType falls into the empty branch and only logs the debug line.
        when (feedType) {
            FeedType.FEED_NOVINKY -> {
                Plausible.event(EVENT_LAUNCH_NOVINKY_DETAIL, EVENT_LAUNCH_NOVINKY, props = mapOf("news" to news.title))
            }
            FeedType.FEED_SUTAZE -> {
                Plausible.event(EVENT_LAUNCH_SUTAZE_DETAIL, EVENT_LAUNCH_SUTAZE, props = mapOf("news" to news.title))
            }
            else -> {}
        }
    }

    fun logLaunchOutboundLink(url: String) {
        if (logAnalytics) Timber.d("### logLaunchOutboundLink: url: $url")
        if (sendAnalytics) {
            // The link is always recorded under the live page name, whichever screen opened it.
            Plausible.event(EVENT_OUTBOUND_LINK, EVENT_LAUNCH_LIVE, props = mapOf("url" to url))
        }
    }

    fun logLaunchFavoritesInMenu() {
        if (logAnalytics) Timber.d("### logLaunchFavorites")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_OBLUBENE)
        }
    }

    fun logLaunchNastaveniaInMenu() {
        if (logAnalytics) Timber.d("### logLaunchNastaveniaInMenu")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_NASTAVENIA_IN_MENU)
        }
    }

    fun logLaunchNastaveniaStream() {
        if (logAnalytics) Timber.d("### logLaunchNastaveniaStream")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_NASTAVENIA_STREAM)
        }
    }

    fun logLaunchNastaveniaCookies() {
        if (logAnalytics) Timber.d("### logLaunchNastaveniaCookies")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_NASTAVENIA_COOKIES)
        }
    }

    fun logLaunchOAplikaciiInMenu() {
        if (logAnalytics) Timber.d("### logLaunchOAplikaciiInMenu")
        if (sendAnalytics) {
            Plausible.pageView(EVENT_LAUNCH_O_APLIKACII)
        }
    }

    fun logPridatDoOblubenych(streamItem: StreamItem) {
        if (logAnalytics) Timber.d("### logPridatDoOblubenych: $streamItem")
        if (sendAnalytics) {
            Plausible.event(
                EVENT_PRIDAT_DO_OBLUB,
                EVENT_LAUNCH_OBLUBENE,
                props = mapOf("song" to "${streamItem.artist} - ${streamItem.title}")
            )
        }
    }

    fun logLikeDislike(streamItem: StreamItem, type: String) {
        if (logAnalytics) Timber.d("### logLikeDislike: $type $streamItem")
        if (sendAnalytics) {
            // Only the exact string "like" selects EVENT_LIKE; any other value, including "Like",
            // is recorded as a dislike.
            Plausible.event(
                if (type == "like") EVENT_LIKE else EVENT_DISLIKE,
                EVENT_LAUNCH_LIVE,
                props = mapOf("song" to "${streamItem.artist} - ${streamItem.title}")
            )
        }
    }

    fun logConsentSaved() {
        // Encodes the consent flags in the fixed order functional, marketing, analytical, each as
        // 1 or 0; for example, functional on, marketing off and analytical on gives "1-0-1".
        val cookies =
            "${cookiesManager.functionalEnabled.toIntValue()}-${cookiesManager.marketingEnabled.toIntValue()}-${cookiesManager.analyticalEnabled.toIntValue()}"
        if (logAnalytics) Timber.d("### logConsentSaved: cookies: $cookies")
        if (sendAnalytics) {
            Plausible.event(EVENT_CONSENT, EVENT_LAUNCH_NASTAVENIA_COOKIES, props = mapOf("consent" to cookies))
        }
    }

    /**
     * Caps a name at 35 characters: a 40-character name keeps characters 0 to 34, a 35-character
     * name passes unchanged, and an empty name is returned as is.
     */
    private fun trimEvent(eventName: String): String {
        return if (!TextUtils.isEmpty(eventName) && eventName.length >= 36)
            eventName.substring(0, 35)
        else
            eventName
    }
    
    /**
     * Maps true to 1 and false to 0 for the consent string above.
     */
    private fun Boolean.toIntValue(): Int = if (this) 1 else 0

    /**
     * The private names are used only by the methods above, while the public ones are visible
     * outside this class.
     */
    companion object {

        private const val EVENT_LAUNCH_APP = "app_launch"
        private const val EVENT_LAUNCH_STREAM = "stream_play"
        private const val EVENT_LAUNCH_STREAM_AUTO = "stream_play_auto"
        private const val EVENT_LAUNCH_LIVE = "live"
        private const val EVENT_CONSENT = "consent"
        private const val EVENT_LAUNCH_NOVINKY_IN_MENU = "news"
        private const val EVENT_LAUNCH_NOVINKY = "news_novinky"
        private const val EVENT_LAUNCH_SUTAZE = "news_sutaze"
        private const val EVENT_LAUNCH_NOVINKY_DETAIL = "news_detail_open"
        private const val EVENT_LAUNCH_SUTAZE_DETAIL = "sutaze_detail_open"
        const val EVENT_LAUNCH_FACEBOOK = "facebook"
        const val EVENT_LAUNCH_INSTAGRAM = "instagram"
        const val EVENT_LAUNCH_YOUTUBE = "youtube"
        const val EVENT_LAUNCH_RADIO_WEBPAGE = "radio_webpage"
        const val EVENT_LAUNCH_PODCAST_IN_MENU = "podcast"

        const val EVENT_LAUNCH_DOPRAVNY_SERVIS = "dopravny_servis"
        private const val EVENT_LAUNCH_OBLUBENE = "favorites"

        private const val EVENT_LAUNCH_NASTAVENIA_IN_MENU = "settings"
        private const val EVENT_LAUNCH_NASTAVENIA_STREAM = "settings_live"
        private const val EVENT_LAUNCH_NASTAVENIA_COOKIES = "settings_cookies"

        private const val EVENT_LAUNCH_O_APLIKACII = "about"

        private const val EVENT_PRIDAT_DO_OBLUB = "add_favorites"

        private const val EVENT_LIKE = "like"
        private const val EVENT_DISLIKE = "dislike"
        private const val EVENT_OUTBOUND_LINK = "outbound_link"
    }
}
