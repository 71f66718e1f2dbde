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

/**
 * The radio server on this machine that the build's radio.server property names: it answers with
 * the bodies a test sets per path and records each request.
 */
class TestServer : AutoCloseable {
    val bodies = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = com.sun.net.httpserver.HttpServer.create(
        java.net.InetSocketAddress("127.0.0.1", java.net.URI(System.getProperty("radio.server")).port), 0
    ).apply {
        createContext("/") { exchange ->
            requests.add("${exchange.requestMethod} ${exchange.requestURI}")
            val body = bodies[exchange.requestURI.path]
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null || body.isEmpty()) -1 else body.size.toLong())
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    fun json(path: String, json: String) {
        bodies[path] = json.toByteArray()
    }

    override fun close() = server.stop(0)
}

/**
 * Runs the main looper until the condition holds: background work (network, AsyncTask, list
 * diffs) posts its results there.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
