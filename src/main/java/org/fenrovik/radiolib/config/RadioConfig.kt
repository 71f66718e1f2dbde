package org.fenrovik.radiolib.config

/**
 * A subclass must supply all ten sections; none has a default, and only the traffic service may
 * be null.
 */
abstract class RadioConfig {
    abstract val aboutConfig: AboutConfig
    abstract val alarmConfig: AlarmConfig
    abstract val appConfig: AppConfig
    abstract val feedConfig: FeedConfig
    abstract val introConfig: IntroConfig
    abstract val menuConfig: MenuConfig
    abstract val networkConfig: NetworkConfig
    abstract val socialMediaConfig: SocialMediaConfig
    abstract val streamConfig: StreamConfig
    abstract val trafficServiceConfig: TrafficServiceConfig?
}
