/*
 * Gathers app-wide settings: package name, webpage, logo, splash and notification drawables,
 * player configuration and an ads flag.
 */
package org.fenrovik.radiolib.config

import androidx.annotation.DrawableRes

data class AppConfig(
    val packageName: String,
    val webpage: String,
    @DrawableRes val appLogoImageResId : Int,
    @DrawableRes val splashImageResId : Int,
    @DrawableRes val notificationIconResId : Int,
    val playerConfig : PlayerConfig,
    val isAdsEnabled : Boolean
)
