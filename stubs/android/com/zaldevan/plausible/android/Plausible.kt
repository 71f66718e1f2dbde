/*
 * Stand-in for the Plausible analytics client (com.zaldevan.plausible.android), which no registry
 * here serves. There is no analytics server here and nothing may leave this machine: each page
 * view or event is only written to the log, and only while the library's settings enable it.
 *
 * Settings are the library's three strings (R.string.plausible_domain, plausible_host,
 * plausible_enable_startup). The real library starts itself from its own manifest, which is not
 * merged here, so on first use this reads them through the running Application.
 */
package com.zaldevan.plausible.android

import android.content.Context
import android.util.Log

object Plausible {

    private var settings: Pair<String, Boolean>? = null

    fun pageView(url: String, referrer: String = "", props: Map<String, Any?>? = null) {
        event("pageview", url, referrer, props)
    }

    fun event(name: String, url: String = "", referrer: String = "", props: Map<String, Any?>? = null) {
        val (domain, enabled) = settings ?: readSettings() ?: return
        if (enabled) Log.d("Plausible", "$domain: $name url=$url referrer=$referrer props=$props (not sent)")
    }

    private fun readSettings(): Pair<String, Boolean>? {
        val app = runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        }.getOrNull() ?: return null
        val domain = app.getString(R.string.plausible_domain)
        return (domain to (app.getString(R.string.plausible_enable_startup).toBoolean() && domain.isNotBlank()))
            .also { settings = it }
    }
}
