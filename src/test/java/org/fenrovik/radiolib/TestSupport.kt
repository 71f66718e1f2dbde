package org.fenrovik.radiolib

import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import org.fenrovik.radiolib.services.StreamService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric binds services only to what a test hands it: this creates StreamService and hands
 * its media browser binder to every bindService of the app.
 */
fun bindStreamService(): StreamService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(StreamService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, StreamService::class.java),
        service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
    )
    return service
}

/**
 * Robolectric creates no content provider of the manifest by itself: Picasso's needs this.
 */
fun startPicasso() {
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
}
