/*
 * Supplies the Cast framework's configuration: a receiver application ID, Cast media options with
 * the media session and notification turned off, and stopping the receiver app when the session
 * ends.
 */
package org.fenrovik.radiolib.services

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId("RECEIVER_APP_ID")
                .setCastMediaOptions(
                        CastMediaOptions.Builder()
                                .setMediaSessionEnabled(false)
                                .setNotificationOptions(null)
                                .build()
                )
                .setStopReceiverApplicationWhenEndingSession(true)
                .build()
    }

    /**
     * Returning null adds no session providers beyond the Cast default.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
