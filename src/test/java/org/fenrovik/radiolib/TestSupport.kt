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
 * A device signs every installed package, Robolectric doesn't: FeedActivity logs the signature.
 */
fun signApp() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
        arrayOf(android.content.pm.Signature(ByteArray(1)))
}

/**
 * Robolectric creates no content provider of the manifest by itself: Picasso's needs this.
 */
fun startPicasso() {
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
}

/**
 * The radio server on this machine that the build's radio.server property names: it answers with
 * the bodies a test sets per path (or path and query) and records each request.
 */
class TestServer : AutoCloseable {
    val bodies = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val server = com.sun.net.httpserver.HttpServer.create(
        java.net.InetSocketAddress("127.0.0.1", java.net.URI(System.getProperty("radio.server")).port), 0
    ).apply {
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        createContext("/stream/") { exchange ->
            requests.add("${exchange.requestMethod} ${exchange.requestURI}")
            // a live stream: an open-ended WAV of silence, sent until the player goes (at most a minute)
            exchange.sendResponseHeaders(200, 0)
            runCatching {
                exchange.responseBody.write(java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                    put("RIFF".toByteArray()); putInt(-1); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1)
                    putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16); put("data".toByteArray()); putInt(-1)
                }.array())
                exchange.responseBody.write(ByteArray(48000))
                repeat(600) { exchange.responseBody.write(ByteArray(1600)); exchange.responseBody.flush(); Thread.sleep(100) }
            }
            exchange.close()
        }
        createContext("/") { exchange ->
            requests.add("${exchange.requestMethod} ${exchange.requestURI}")
            val body = bodies[exchange.requestURI.toString()] ?: bodies[exchange.requestURI.path]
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
 * diffs) posts its results there. The clock goes on as it waits, as ExoPlayer's thread needs.
 * The condition is checked after each task: Robolectric's audio track takes all data at once, so
 * ExoPlayer drains its buffer in milliseconds and a playing state may last a single task.
 */
fun waitFor(condition: () -> Boolean) {
    val looper = shadowOf(android.os.Looper.getMainLooper())
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        if (looper.isIdle) {
            Thread.sleep(10)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10))
        } else {
            looper.runOneTask()
        }
    }
}

/** Runs the main looper for the given time, so that answers still on their way arrive. */
fun idleForMillis(millis: Long) = System.currentTimeMillis().let { start -> waitFor { System.currentTimeMillis() > start + millis } }

private val StreamService.session
    get() = StreamService::class.java.getDeclaredField("mediaSession")
        .apply { isAccessible = true }.get(this) as android.support.v4.media.session.MediaSessionCompat

/**
 * Robolectric's system media session service carries no controller commands: this hands them to
 * the session's callback as that service would.
 */
val StreamService.transportControls: android.support.v4.media.session.MediaSessionCompat.Callback
    get() {
        val impl = android.support.v4.media.session.MediaSessionCompat::class.java.getDeclaredField("mImpl")
            .apply { isAccessible = true }.get(session)
        return impl.javaClass.getMethod("getCallback").invoke(impl) as android.support.v4.media.session.MediaSessionCompat.Callback
    }

/** The state the session publishes. */
val StreamService.playbackState: Int get() = session.controller.playbackState.state

/** Lays a list out on a phone-sized screen, as drawing would. */
fun androidx.recyclerview.widget.RecyclerView.layOut() {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/**
 * Robolectric's session service drops a controller's commands: this hands the play and pause of
 * the activity's media controller to the service's session, as that service would.
 */
fun StreamService.receiveCommandsOf(activity: android.app.Activity) {
    val controller = android.support.v4.media.session.MediaControllerCompat.getMediaController(activity).mediaController
    val field = android.media.session.MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
    val binder = field.get(controller)
    val type = Class.forName("android.media.session.ISessionController")
    field.set(controller, java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when (method.name) {
            "play" -> transportControls.onPlay()
            "pause" -> transportControls.onPause()
            else -> method.invoke(binder, *args.orEmpty())
        }
    })
}
