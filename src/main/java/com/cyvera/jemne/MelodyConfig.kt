/*
 * Supplies the station's settings to the radio library by overriding RadioConfig properties:
 * network endpoints, social links, branding drawables, intro pages, about screen, alarm texts,
 * menu, streams and feed tabs. Each value is built once, when the object is constructed, and
 * refers to app resources by their R ids. The only shared state is server, which feeds both the
 * network config and the stream URLs. It is declared above them so that it is already set when
 * their initializers run, because Kotlin initializes properties in declaration order.
 */
package com.cyvera.jemne

import org.fenrovik.radiolib.adapters.MenuAdapter
import org.fenrovik.radiolib.config.AboutCheckboxItem
import org.fenrovik.radiolib.config.AboutConfig
import org.fenrovik.radiolib.config.AboutGeneralItem
import org.fenrovik.radiolib.config.AboutHyperlinksConfig
import org.fenrovik.radiolib.config.AlarmConfig
import org.fenrovik.radiolib.config.AlarmTextsConfig
import org.fenrovik.radiolib.config.AppConfig
import org.fenrovik.radiolib.config.CastPlayerConfig
import org.fenrovik.radiolib.config.EndpointsConfig
import org.fenrovik.radiolib.config.FacebookConfig
import org.fenrovik.radiolib.config.FeedConfig
import org.fenrovik.radiolib.config.IntroConfig
import org.fenrovik.radiolib.config.IntroItem
import org.fenrovik.radiolib.config.MenuConfig
import org.fenrovik.radiolib.config.MenuConfigItem
import org.fenrovik.radiolib.config.NetworkConfig
import org.fenrovik.radiolib.config.PlayerConfig
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.config.SocialMediaConfig
import org.fenrovik.radiolib.config.StreamConfig
import org.fenrovik.radiolib.config.TrafficServiceConfig
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.enums.StreamUrl

/**
 * Implements all app's configuration such as player specific artwork, intro items and about screen layout.
 */
class MelodyConfig() : RadioConfig() {

    /**
     * Set to null, so no traffic service configuration is supplied.
     */
    override val trafficServiceConfig: TrafficServiceConfig? = null

    /**
     * The station's server. The system property radio.server (such as http://127.0.0.1:8080/)
     * points the API and the streams at another one.
     */
    private val server = System.getProperty("radio.server") ?: "https://api.station.example/"

    /**
     * The endpoint values are relative paths with no leading slash, and the default server ends
     * with a slash. Both feed endpoints use the same path, and the second one adds only the query
     * type=sutaze.
     */
    override val networkConfig = NetworkConfig(
        server,
        EndpointsConfig(
            "playlist",
            getFeedUrl = "novinky",
            getFeedSutazeUrl = "novinky?type=sutaze"
        )
    )

    override val socialMediaConfig = SocialMediaConfig(
        "https://www.instagram.com/station_example/",
        FacebookConfig(
            "https://www.facebook.com/station.example",
            "fb://profile/100000000000000"
        ),
        "https://podmaz.sk/autori/station-example",
        "https://www.youtube.com/channel/UC0000000000000000000000"
    )

    /**
     * The same logo drawable serves as both logo and artwork, and notifications get their own
     * drawable. Ads are switched off.
     */
    override val appConfig = AppConfig(
        packageName = "com.cyvera.jemne",
        webpage = "https://www.station.example/",
        appLogoImageResId = R.drawable.logo,
        splashImageResId = R.drawable.logo,
        notificationIconResId = R.drawable.logo_notif,
        playerConfig = PlayerConfig(
            R.drawable.overlay,
            R.drawable.play_button
        ),
        isAdsEnabled = false
    )

    /**
     * Takes the logo first and then three pages. Each page has a phone drawable, a tablet
     * drawable, a title string and a description string. The resources used are the ones numbered
     * 1, 2 and 4.
     */
    override val introConfig = IntroConfig(
        R.drawable.logo,
        listOf(
            IntroItem(
                R.drawable.splash_1,
                R.drawable.splash_1_tablet,
                R.string.intro_title_1,
                R.string.intro_desc_1
            ),
            IntroItem(
                R.drawable.splash_2,
                R.drawable.splash_2_tablet,
                R.string.intro_title_2,
                R.string.intro_desc_2
            ),
            IntroItem(
                R.drawable.splash_4,
                R.drawable.splash_4_tablet,
                R.string.intro_title_4,
                R.string.intro_desc_4
            )
        )
    )

    override val aboutConfig = AboutConfig(
        R.string.about_title,
        R.string.about_desc,
        listOf(
            AboutCheckboxItem(
                R.string.about_list_item_1,
                R.drawable.ic_check_circle
            ),
            AboutCheckboxItem(
                R.string.about_list_item_3,
                R.drawable.ic_check_circle
            ),
            AboutCheckboxItem(
                R.string.about_list_item_4,
                R.drawable.ic_check_circle
            ),
            AboutCheckboxItem(
                R.string.about_list_item_5,
                R.drawable.ic_check_circle
            )
        ),
        listOf(
            // title left at its default
            AboutGeneralItem(
                descResId = R.string.about_casting
            ),
            AboutGeneralItem(
                R.string.about_subdesc_1,
                R.string.about_subdesc_text_1
            ),
            AboutGeneralItem(
                R.string.about_subdesc_2,
                R.string.about_subdesc_text_2
            ),
            AboutGeneralItem(
                R.string.about_subdesc_5,
                R.string.about_subdesc_text_5
            ),
            AboutGeneralItem(
                R.string.about_subdesc_6,
                R.string.about_subdesc_text_6
            )
        ),
        AboutHyperlinksConfig(
            R.string.about_terms_of_use,
            R.string.about_personal_data_protection,
            R.string.about_radio_copyright
        )
    )

    /**
     * The first AlarmConfig argument is the literal false. The texts object pairs the settings
     * description with the alarm title.
     */
    override val alarmConfig = AlarmConfig(
        false,
        AlarmTextsConfig(
            R.string.settings_alarm_description,
            R.string.alarm_title
        )
    )

    /**
     * Holds six entries, from the live stream through to about, and each one pairs an adapter item
     * with its label string.
     */
    override val menuConfig = MenuConfig(
        listOf(
            MenuConfigItem(
                MenuAdapter.AdapterItem.STREAM,
                R.string.on_air
            ),
            MenuConfigItem(
                MenuAdapter.AdapterItem.FAVOURITE,
                R.string.favourite_title
            ),
            MenuConfigItem(
                MenuAdapter.AdapterItem.FEED,
                R.string.news_feed
            ),
            MenuConfigItem(
                MenuAdapter.AdapterItem.SUTAZE,
                R.string.sutaze
            ),
            MenuConfigItem(
                MenuAdapter.AdapterItem.SETTINGS,
                R.string.settings
            ),
            MenuConfigItem(
                MenuAdapter.AdapterItem.ABOUT,
                R.string.about_app
            )
        )
    )

    override val streamConfig = StreamConfig(
        channelNameId = "1002",
        streamId = "Media",
        listOf(
            StreamUrl(StreamQuality.STREAM_96, "${server}stream/lo?aw_0_1st.playerid=station_app_android"),
            StreamUrl(StreamQuality.STREAM_128, "${server}stream/hi?aw_0_1st.playerid=station_app_android")
        ),
        CastPlayerConfig(
            titleResId = R.string.app_name,
            subtitleResId = R.string.app_motto,
            displayTitleResId = R.string.app_motto,
            artWorkUrl = "https://cdn.station.example/rx/00000000-0000-0000-0000-000000000000.png"
        )
    )

    /**
     * Gives the title strings for the two feed tabs, passed by name.
     */
    override val feedConfig = FeedConfig(
        firstTabTitleResId = R.string.feed_tab_item_1,
        secondTabTitleResInt = R.string.feed_tab_item_2
    )
}
