/*
 * Runs a media browser service that plays one live radio stream, either locally through ExoPlayer
 * or on a Cast device through CastPlayer, and exposes it through a MediaSession, a small browse
 * tree and a media notification. Play, pause and stop from the session reach onPlay, onPause and
 * onStop through the ForwardingPlayer that switchToPlayer installs. onPlay starts the service in
 * the foreground, reloads the stream and starts tracking. The current song arrives as streamItem
 * from the application's playlist LiveData, and every assignment calls invalidate to refresh the
 * notification, the session metadata and the browse children. Two database observers keep the
 * item's like and favourite flags current, and the notification's custom actions write back
 * through likeItem and favoriteItem.
 */
package org.fenrovik.radiolib.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.Nullable
import androidx.car.app.connection.CarConnection
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.tasks.OnSuccessListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.util.concurrent.Executors

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.application.RadioApp
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.DatabaseObserver
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.enums.StreamUrl
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.utils.AnalyticsUtils
import org.fenrovik.radiolib.utils.StreamUtils
import org.fenrovik.radiolib.utils.UsedDataTimeTracker

class StreamService : MediaBrowserServiceCompat(), LifecycleOwner {

    /**
     * Moves playback between the phone and the Cast device as Cast sessions appear and disappear.
     * It is attached to the CastPlayer in onCreate's success listener. switchToPlayer resumes on
     * the new player only if the player being left was playing.
     */
    private inner class CastSessionAvailabilityListener : SessionAvailabilityListener {
        /** Called when a Cast session is available.  */
        override fun onCastSessionAvailable() {
            switchToPlayer(currentPlayer, castPlayer!!)
        }

        /** Called when a Cast session is no longer available.  */
        override fun onCastSessionUnavailable() {
            switchToPlayer(currentPlayer, exoPlayer)
        }
    }

    /**
     * Converts between ExoPlayer MediaItems and Cast MediaQueueItems. The whole item is serialised
     * into the Cast MediaInfo custom data under "mediaItem", so toMediaItem can rebuild the same
     * item from the round trip. It is a nested class rather than an inner one, so it has no access
     * to the service's state.
     */
    class MusicMediaItemConverter : MediaItemConverter {
        override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
            // Throws if the queue item has no media or no custom data, so it only accepts items
            // produced by toMediaQueueItem.
            val media = requireNotNull(mediaQueueItem.media)
            val customData = Assertions.checkNotNull(media.customData)
            return getMediaItem(customData)
        }

        override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
            Assertions.checkNotNull(
                mediaItem.playbackProperties
            )
            val playbackProperties: MediaItem.LocalConfiguration = mediaItem.playbackProperties!!
            val mimeType: String? = playbackProperties.mimeType
            // Throws IllegalArgumentException when no mime type is set. onPlay sets
            // MimeTypes.BASE_TYPE_AUDIO on the Cast item, so that path passes this check.
            require(mimeType != null) { "The item must specify its mimeType" }
            // The Cast metadata is typed as a music track; the title, artist and image are added
            // only when the item carries them.
            val metadata: com.google.android.gms.cast.MediaMetadata = com.google.android.gms.cast.MediaMetadata(
                com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
            )
            if (mediaItem.mediaMetadata.title != null) {
                metadata.putString(
                    com.google.android.gms.cast.MediaMetadata.KEY_TITLE,
                    java.lang.String.valueOf(mediaItem.mediaMetadata.title)
                )
            }
            if (mediaItem.mediaMetadata.artist != null) {
                metadata.putString(
                    com.google.android.gms.cast.MediaMetadata.KEY_ARTIST,
                    java.lang.String.valueOf(mediaItem.mediaMetadata.artist)
                )
            }
            val artworkUri: Uri? = mediaItem.mediaMetadata.artworkUri
            if (artworkUri != null) {
                metadata.addImage(WebImage(artworkUri))
            }
            // Marked as a live stream; a duration of -1 tells Cast that the length is unknown. The
            // custom data carries the JSON that toMediaItem reads back.
            val mediaInfo: MediaInfo = MediaInfo.Builder(playbackProperties.uri.toString())
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType(mimeType)
                .setStreamDuration(-1L)
                .setMetadata(metadata)
                .setCustomData(getCustomData(mediaItem))
                .build()
            return MediaQueueItem.Builder(mediaInfo).build()
        }

        companion object {
            private const val KEY_MEDIA_ITEM: String = "mediaItem"
            private const val KEY_TITLE: String = "title"
            private const val KEY_MIME_TYPE: String = "mimeType"
            private const val KEY_URI: String = "uri"
            private const val KEY_ARTIST: String = "artist"
            private const val KEY_ARTIST_URI: String = "artist_uri"

            /**
             * Reverses getMediaItemJson. The artist and artwork are read only inside the title
             * branch. For example, JSON with "uri" and "artist" but no "title" yields an item with
             * a URI and no metadata at all.
             */
            private fun getMediaItem(customData: JSONObject): MediaItem {
                val mediaItemJson: JSONObject = customData.getJSONObject(KEY_MEDIA_ITEM)
                val mediaItem: MediaItem.Builder = MediaItem.Builder()
                // getString throws JSONException if "uri" is missing; getMediaItemJson always
                // writes it.
                mediaItem.setUri(Uri.parse(mediaItemJson.getString(KEY_URI)))
                if (mediaItemJson.has(KEY_TITLE)) {
                    val metadata: MediaMetadata.Builder = MediaMetadata.Builder().setTitle(
                        mediaItemJson.getString(KEY_TITLE)
                    )
                    if (mediaItemJson.has(KEY_ARTIST)) {
                        metadata.setArtist(mediaItemJson.getString(KEY_ARTIST))
                    }
                    if (mediaItemJson.has(KEY_ARTIST_URI)) {
                        metadata.setArtworkUri(Uri.parse(mediaItemJson.getString(KEY_ARTIST_URI)))
                    }
                    mediaItem.setMediaMetadata(metadata.build())
                }
                if (mediaItemJson.has(KEY_MIME_TYPE)) {
                    mediaItem.setMimeType(mediaItemJson.getString(KEY_MIME_TYPE))
                }
                return mediaItem.build()
            }

            /**
             * Wraps the item JSON under KEY_MEDIA_ITEM, the key that getMediaItem looks up first.
             */
            private fun getCustomData(mediaItem: MediaItem): JSONObject {
                val customData: JSONObject = JSONObject()
                customData.put(KEY_MEDIA_ITEM, getMediaItemJson(mediaItem))
                return customData
            }

            @Throws(JSONException::class)
            private fun getMediaItemJson(mediaItem: MediaItem): JSONObject {
                val playbackProperties: MediaItem.LocalConfiguration =
                    mediaItem.playbackProperties ?: error("Required value was null.")
                val mediaItemJson: JSONObject = JSONObject()
                mediaItemJson.put(
                    KEY_TITLE,
                    mediaItem.mediaMetadata.title
                )
                mediaItemJson.put(
                    KEY_URI,
                    playbackProperties.uri.toString()
                )
                mediaItemJson.put(
                    KEY_ARTIST,
                    mediaItem.mediaMetadata.artist
                )
                mediaItemJson.put(
                    KEY_ARTIST_URI,
                    mediaItem.mediaMetadata.artworkUri?.toString()
                )
                mediaItemJson.put(KEY_MIME_TYPE, playbackProperties.mimeType)
                return mediaItemJson
            }
        }
    }

    /**
     * Listens on whichever player is active and keeps the notification bound only while there is
     * something to show. It also drops foreground status when playback is paused.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Buffering or ready binds the notification to the current player. Idle or ended (for
            // example, after onStop) unbinds it.
            if (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) {
                playerNotificationManager!!.setPlayer(currentPlayer)
            } else {
                playerNotificationManager!!.setPlayer(null)
            }
            // Ready but not set to play means paused. The service leaves the foreground but keeps
            // its notification (false). isStarted is cleared so that the next onPlay starts the
            // foreground service again.
            if (playbackState == Player.STATE_READY && !playWhenReady) {
                stopForeground(false)
                isStarted = false
            }
        }

        /**
         * Logs on every switch into playing, so resuming after a pause counts as another start.
         * Android Auto projection gets its own event.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                if (isAndroidAutoConnected()) {
                    analyticsUtils.logStartStreamAuto()
                } else {
                    analyticsUtils.logStartStream()
                }
            }
        }
    }

    /**
     * Koin resolves these lazily on first access.
     */
    private val prefs: RadioPreferences by inject()
    private val tracker: UsedDataTimeTracker by inject()
    private val radioRepository: RadioRepository by inject()
    private val likeDb: LikeDbHelper by inject()
    private val favouriteDb: FavouriteDbHelper by inject()
    private val radioConfig: RadioConfig by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    private val cookiesManager: CookiesManager by inject()

    /**
     * These initialisers run at construction, so radioConfig is resolved then, before onCreate.
     */
    private val streamConfig = radioConfig.streamConfig
    private val appConfig = radioConfig.appConfig
    /**
     * getStreamUri and onPlay pick from this list with first, which throws NoSuchElementException
     * when no entry has the requested quality.
     */
    private val streamUrls: List<StreamUrl> = streamConfig.streamUrls

    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Drives this service's Lifecycle. Each service callback calls the matching onServicePre…
     * method before super, which is why onCreate, onStartCommand, onBind, onStart and onDestroy
     * all start with one.
     */
    private val mDispatcher = ServiceLifecycleDispatcher(this)
    /**
     * Set only by switchToPlayer, first during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPlayer: Player


    /**
     * Assigned from playerNotificationManagerInternal at the end of onCreate. PlayerEventListener,
     * onPlay, onStop and invalidate all assume it is set.
     */
    private lateinit var playerNotificationManager: PlayerNotificationManager

    /**
     * Built on first use, normally during onCreate's switchToPlayer or in onDestroy. Passing true
     * to setAudioAttributes lets the player manage audio focus, and noisy handling pauses playback
     * when headphones are unplugged.
     */
    private val exoPlayer: ExoPlayer by lazy {
        val player = ExoPlayer.Builder(this).build()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC).build()
        player.setAudioAttributes(audioAttributes, true)
        player.setHandleAudioBecomingNoisy(true)
        // Safe despite playerListener being declared further down: the lazy block runs after
        // construction, when that field is already initialised.
        player.addListener(playerListener)
        player
    }

    private val playerListener = PlayerEventListener()
    /**
     * Stays null until CastContext resolves in onCreate, and remains null if that never succeeds.
     */
    private var castPlayer: CastPlayer? = null
    /**
     * True from onPlay's foreground start until a pause while ready, a cancelled notification or
     * onDestroy. It prevents repeated startForegroundService calls.
     */
    private var isStarted = false
    private lateinit var sessionConnector: MediaSessionConnector

    /**
     * On any favourites change, recomputes isFavourite by looking the current song up by title and
     * artist. The reassignment triggers invalidate, so the notification swaps between the add and
     * remove favourite actions.
     */
    private val favouriteDbObserver = object : DatabaseObserver {
        override fun onDbChanged() {
            val item = streamItem
            if (item != null) {
                streamItem = item.copy(
                    isFavourite = favouriteDb.getStreamItemBySongAndInterpret(item.title, item.artist) != null
                )
            }
        }
    }

    /**
     * Copies the stored vote only when the database row has a non-null liked value. Once liked is
     * set, canLikeDislike turns false. For example, after a like, getCustomActions returns no Like
     * or DisLike.
     */
    private val likeDbObserver = object : DatabaseObserver {
        override fun onDbChanged() {
            val item = streamItem
            if (item != null) {
                val dbResult = likeDb.getStreamItemBySongAndInterpret(item.title, item.artist)
                if (dbResult != null){
                    dbResult.liked?.let { streamItem = item.copy(liked = it) }
                }
            }
        }
    }

    /**
     * Delegates.observable runs invalidate after every assignment, even when the value is
     * unchanged, which is why startRepeatingTask skips equal items. Only this class can assign it.
     */
    var streamItem: StreamItem? by Delegates.observable(null) { _, _, _ ->
        invalidate()
    }
        private set

    /**
     * Lazy because it reads mediaSession.sessionToken. It must not be touched before onCreate has
     * assigned mediaSession, which is why onCreate forces it only at its end.
     */
    private val playerNotificationManagerInternal: PlayerNotificationManager by lazy {
        // The channel id must match the channel created in createNotificationChannel.
        // NOTIFICATION_ID is also the id later passed to startForeground.
        val builder = PlayerNotificationManager.Builder(
            app, NOTIFICATION_ID, streamConfig.channelNameId
        )
        builder.setMediaDescriptionAdapter(
            object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): String {
                    return streamItem?.title.orEmpty()
                }

                @Nullable
                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    // Uses request code 2, so it stays a separate PendingIntent from the session
                    // activity intent that onCreate creates with request code 1.
                    val intent = Intent(this@StreamService, MainActivity::class.java)
                    return PendingIntent.getActivity(
                        this@StreamService,
                        2,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

                @Nullable
                override fun getCurrentContentText(player: Player): String? {
                    return streamItem?.artist
                }

                @Nullable
                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? {
                    // Returns null at once; the bitmap reaches the notification later through
                    // callback. If loading fails, no large icon is set. Picasso holds the target
                    // only weakly, so it is kept in largeIconTarget.
                    Picasso.get().load(streamItem?.img).into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                callback.onBitmap(bitmap)
                            }
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { largeIconTarget = it })
                    return null
                }

                // Holds a strong reference to the latest Picasso target; each new icon request
                // replaces it.
                private var largeIconTarget: Target? = null
            }
        )
        builder.setNotificationListener(
            object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    if (ongoing) {
                        // Make sure the service will not get destroyed while playing media.
                        startForeground(notificationId, notification)
                    } else {
                        // Make notification cancellable.
                        stopForeground(false)
                    }
                }

                // Runs when the notification goes away, for example when the user dismisses it.
                // The service leaves the foreground, removes the notification and stops itself,
                // and onPlay will restart it.
                override fun onNotificationCancelled(
                    notificationId: Int,
                    dismissedByUser: Boolean
                ) {
                    stopForeground(true)
                    stopSelf()
                    isStarted = false
                }
            }
        )
        builder.setCustomActionReceiver(
            object : PlayerNotificationManager.CustomActionReceiver {
                override fun createCustomActions(
                    context: Context,
                    instanceId: Int
                ): Map<String, NotificationCompat.Action> {
                    // All four intents share the request code instanceId but have different
                    // actions, so they are distinct PendingIntents. They are limited to this
                    // package. PlayerNotificationManager delivers the broadcasts for these map
                    // keys to onCustomAction.
                    val likeIntent = PendingIntent.getBroadcast(
                        context,
                        instanceId,
                        Intent(ACTION_LIKE).setPackage(context.packageName),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val disLikeIntent = PendingIntent.getBroadcast(
                        context,
                        instanceId,
                        Intent(ACTION_DISLIKE).setPackage(context.packageName),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val favoriteAddIntent = PendingIntent.getBroadcast(
                        context,
                        instanceId,
                        Intent(ACTION_FAVORITE_ADD).setPackage(context.packageName),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val favoriteRemoveIntent = PendingIntent.getBroadcast(
                        context,
                        instanceId,
                        Intent(ACTION_FAVORITE_REMOVE).setPackage(context.packageName),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    return mutableMapOf(
                        ACTION_LIKE to NotificationCompat.Action.Builder(
                            R.drawable.ic_like,
                            getString(R.string.like_text),
                            likeIntent
                        ).build(),
                        ACTION_DISLIKE to NotificationCompat.Action.Builder(
                            R.drawable.ic_dislike,
                            getString(R.string.dislike_text),
                            disLikeIntent
                        ).build(),
                        ACTION_FAVORITE_ADD to NotificationCompat.Action.Builder(
                            R.drawable.ic_favorite_border,
                            getString(R.string.add_to_favourite),
                            favoriteAddIntent
                        ).build(),
                        ACTION_FAVORITE_REMOVE to NotificationCompat.Action.Builder(
                            R.drawable.ic_favorite,
                            getString(R.string.remove_favourite),
                            favoriteRemoveIntent
                        ).build(),
                    )
                }

                // Asked each time the notification is rebuilt. For example, a non-generic song
                // with no vote, functional cookies on and not a favourite gives [Like, DisLike,
                // FavoriteAdd]. After adding it as a favourite, the list is [Like, DisLike,
                // FavoriteRemove].
                override fun getCustomActions(player: Player): List<String> {
                    val actions = mutableListOf<String>()
                    if (canLikeDislike) {
                        actions.add(ACTION_LIKE)
                        actions.add(ACTION_DISLIKE)
                    }
                    if (canBeFavourite) {
                        if (isFavorite) {
                            actions.add(ACTION_FAVORITE_REMOVE)
                        } else {
                            actions.add(ACTION_FAVORITE_ADD)
                        }
                    }
                    return actions
                }

                // Any other action string is ignored.
                override fun onCustomAction(player: Player, action: String, intent: Intent) {
                    when (action) {
                        ACTION_LIKE -> {
                            likeItem(true)
                        }
                        ACTION_DISLIKE -> {
                            likeItem(false)
                        }
                        ACTION_FAVORITE_ADD -> {
                            favoriteItem(true)
                        }
                        ACTION_FAVORITE_REMOVE -> {
                            favoriteItem(false)
                        }
                    }
                }
            }
        )
        builder.setSmallIconResourceId(appConfig.notificationIconResId)
        val playerNotificationManager = builder.build()
        playerNotificationManager.setSmallIcon(appConfig.notificationIconResId)
        playerNotificationManager.setMediaSessionToken(mediaSession.sessionToken)
        // Only play/pause and stop are shown; previous, next, rewind, fast-forward and the
        // chronometer are turned off for the single live stream.
        playerNotificationManager.setUsePlayPauseActions(true)
        playerNotificationManager.setUseNextAction(false)
        playerNotificationManager.setUseNextActionInCompactView(false)
        playerNotificationManager.setUsePreviousAction(false)
        playerNotificationManager.setUsePreviousActionInCompactView(false)
        playerNotificationManager.setUseChronometer(false)
        playerNotificationManager.setUseRewindActionInCompactView(false)
        playerNotificationManager.setUseRewindAction(false)
        playerNotificationManager.setUseFastForwardActionInCompactView(false)
        playerNotificationManager.setUseFastForwardAction(false)
        playerNotificationManager.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        playerNotificationManager.setUseStopAction(true)
        playerNotificationManager.setPriority(NotificationCompat.PRIORITY_LOW)
        playerNotificationManager
    }


    /**
     * The cast throws ClassCastException if the application is not a RadioApp.
     */
    private val app: RadioApp
        get() = application as RadioApp

    /**
     * Created on first access, which happens in onCreate when its type LiveData is observed.
     */
    private val carConnection by lazy { CarConnection(this) }

    /**
     * @return stream item for the stream quality chosen in the preferences
     */
    private fun getStreamUri(): MediaItem {
        // Reads the preference on every call, so a quality change applies on the next onPlay.
        return MediaItem.fromUri(
            Uri.parse(streamUrls.first { it.quality == prefs.streamQuality }.url)
        )
    }

    private fun isAndroidAutoConnected():Boolean{
        val connection = carConnection
        // Only a projection connection counts as Android Auto; other connection types log the
        // ordinary start event. The type is known while onCreate's observer keeps it updated.
        return connection.type.value == CarConnection.CONNECTION_TYPE_PROJECTION
    }

    /**
     * Each call builds a new progressive source over HTTP whose user agent is derived from the app
     * name. onPlay uses it to replace whatever ExoPlayer held before.
     */
    private fun getMediaSource(): MediaSource {
        // Create a data source factory.
        val dataSourceFactory: DataSource.Factory =
            DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))
        val item = getStreamUri()
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)
    }


    /**
     * True only when the song is not a generic item, has no stored vote (liked is null) and
     * functional cookies are enabled. For example, after liked becomes true, this returns false
     * and the like buttons disappear.
     */
    val canLikeDislike: Boolean
        get() = !StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig)
                && streamItem?.liked == null && cookiesManager.functionalEnabled

    /**
     * Unlike canLikeDislike, this ignores any vote; getCustomActions then uses isFavorite to
     * choose add or remove.
     */
    val canBeFavourite: Boolean
        get() = !StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig)
                && cookiesManager.functionalEnabled


    /**
     * False when there is no current item or when isFavourite is false.
     */
    val isFavorite: Boolean
        get() = streamItem?.isFavourite == true

    /**
     * The order matters. The media session and connector must exist before switchToPlayer uses
     * sessionConnector, and the notification manager must be forced only after mediaSession is
     * assigned.
     */
    override fun onCreate() {
        mDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
        val castExecutor = Executors.newSingleThreadExecutor()
        // Resolves asynchronously, so castPlayer may still be null when switchToPlayer runs below.
        // In that case ExoPlayer is chosen, and CastSessionAvailabilityListener switches over
        // later.
        CastContext.getSharedInstance(
            this,
            castExecutor
        )
            .addOnSuccessListener(OnSuccessListener { context: CastContext? ->
                val player = CastPlayer(
                    context!!,
                    MusicMediaItemConverter()
                )
                player.addListener(playerListener)
                player.setSessionAvailabilityListener(CastSessionAvailabilityListener())
                castPlayer = player
            }
            )
        // The executor ends its thread once the Cast context it was given has resolved.
        castExecutor.shutdown()
        createNotificationChannel()
        // Set up the media session and route media button events to it.
        val mediaButtonReceiver = ComponentName(this, MediaButtonReceiver::class.java)
        val mediaButtonIntent =
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                this,
                PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
        // The receiver component and pending intent route hardware media buttons to this session.
        // onStartCommand passes them on through MediaButtonReceiver.handleIntent.
        mediaSession = MediaSessionCompat(
            baseContext, packageName, mediaButtonReceiver, mediaButtonIntent
        )
        mediaSession.setMediaButtonReceiver(mediaButtonIntent)
        mediaSession.setSessionActivity(
            PendingIntent.getActivity(
                this,
                1,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        mediaSession.isActive = true
        // Publishing the token here is what lets MediaBrowser clients connect to the session.
        sessionToken = mediaSession.sessionToken

        sessionConnector = MediaSessionConnector(mediaSession)
        // Builds the metadata from the current streamItem each time the connector refreshes.
        // invalidate triggers that refresh after every song change.
        sessionConnector.setMediaMetadataProvider {
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, streamItem?.img)
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, streamItem?.title)
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, streamItem?.title)
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST, streamItem?.artist)
                .build()
        }
        // Every prepare path goes through onPlay or onPause. The media id and search query are
        // ignored because there is only one stream.
        sessionConnector.setPlaybackPreparer(object : MediaSessionConnector.PlaybackPreparer {
            override fun getSupportedPrepareActions(): Long {
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_STOP
            }

            // Starts the stream and, when it should not play, pauses it straight away. This leaves
            // it loaded but silent.
            override fun onPrepare(playWhenReady: Boolean) {
                onPlay()
                if (!playWhenReady) {
                    onPause()
                }
            }

            override fun onPrepareFromMediaId(
                mediaId: String,
                playWhenReady: Boolean,
                extras: Bundle?
            ) {
                if (playWhenReady) {
                    onPlay()
                } else {
                    onPause()
                }
            }

            override fun onPrepareFromSearch(
                query: String,
                playWhenReady: Boolean,
                extras: Bundle?
            ) {
                if (playWhenReady) {
                    onPlay()
                } else {
                    onPause()
                }
            }

            override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {}
            override fun onCommand(
                player: Player,
                command: String,
                extras: Bundle?,
                cb: ResultReceiver?
            ): Boolean {
                return false
            }
        })
        // The previous player is null, so nothing is stopped or resumed. Only currentPlayer and
        // the connector's player are set.
        switchToPlayer(
            null,
            if (castPlayer != null && castPlayer!!.isCastSessionAvailable) castPlayer!! else exoPlayer
        )

        playerNotificationManager = playerNotificationManagerInternal
        likeDb.registerDbObserver(likeDbObserver)
        favouriteDb.registerDbObserver(favouriteDbObserver)
        // The empty observer keeps the car connection LiveData active for this service's
        // lifecycle, so its value stays current for isAndroidAutoConnected.
        carConnection.type.observe(this) {}
    }

    /**
     * Clients from this package get the "stream" root directly. Any other client, for example a
     * car head unit, gets "root", which holds one browsable folder. Both cases start observing the
     * playlist.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        startRepeatingTask()
        return if (clientPackageName == packageName) {
            MediaBrowserServiceCompat.BrowserRoot("stream", null)
        } else MediaBrowserServiceCompat.BrowserRoot("root", null)
    }

    /**
     * The single playable entry for the current song; its media id is the channel id and its icon
     * is parsed from the image URL.
     */
    private fun getMediaItem(): MediaBrowserCompat.MediaItem{
        return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(streamConfig.channelNameId)
                .setTitle(streamItem?.title)
                .setSubtitle(streamItem?.artist)
                .setIconUri(streamItem?.img?.let { Uri.parse(it) }).build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
        )
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        when (parentId) {
            "root" -> {
                result.sendResult(listOf(
                    MediaBrowserCompat.MediaItem(MediaDescriptionCompat.Builder()
                        .setMediaId("stream")
                        .setTitle("Stream").build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
                ).toMutableList())
            }
            "stream" -> {
                // invalidate calls notifyChildrenChanged("stream"), so clients reload this entry
                // whenever the song changes.
                result.sendResult(listOf(getMediaItem()).toMutableList())
            }
        }
    }

    /**
     * Forwards media-button intents to the session, and begins observing the playlist. With
     * START_STICKY the system recreates the service after it is killed, possibly with a null
     * intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mDispatcher.onServicePreSuperOnStart()
        super.onStartCommand(intent, flags, startId)
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        startRepeatingTask()
        return START_STICKY
    }

    /**
     * Unbinds the notification before the players are released, then releases the session and both
     * players and unregisters the database observers.
     */
    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        playerNotificationManager.setPlayer(null)
        mediaSession.release()
        exoPlayer.release()
        castPlayer?.release()
        isStarted = false
        likeDb.unregisterDbObserver(likeDbObserver)
        favouriteDb.unregisterDbObserver(favouriteDbObserver)
        super.onDestroy()
    }

    /**
     * Hands playback over to [newPlayer] and resumes it if the previous player was playing.
     */
    private fun switchToPlayer(previousPlayer: Player?, newPlayer: Player) {
        // Switching to the player already in use does nothing, so a repeated availability callback
        // leaves playback untouched.
        if (previousPlayer == newPlayer) {
            return
        }
        // Read before the old player is stopped below, which would otherwise make it false.
        val wasPlaying = previousPlayer?.isPlaying ?: false
        currentPlayer = newPlayer

        // Media session connector. Its play, pause and stop go through this service, so every play
        // reloads the stream and tracking follows playback.
        sessionConnector.setPlayer(object : ForwardingPlayer(newPlayer) {
            override fun play() = onPlay()
            override fun pause() = onPause()
            override fun stop() = onStop(false)
        })
        // Player state management.
        if (previousPlayer != null) {
            // Stopping and clearing the old player releases its stream. For example, when a Cast
            // session ends, the receiver stops before ExoPlayer takes over.
            previousPlayer.stop()
            previousPlayer.clearMediaItems()
        }
        if (wasPlaying) {
            // currentPlayer already points to newPlayer, so onPlay loads the stream into the new
            // player.
            onPlay()
        }
    }

    /**
     * When the app's task is swiped away, playback continues if the player is set to play;
     * otherwise the idle player is stopped.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (!currentPlayer.playWhenReady) {
            currentPlayer.stop()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        mDispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onStart(intent: Intent?, startId: Int) {
        mDispatcher.onServicePreSuperOnStart()
        @Suppress("DEPRECATION")
        super.onStart(intent, startId)
    }

    override fun getLifecycle(): Lifecycle {
        return mDispatcher.lifecycle
    }

    /**
     * Create the Notification Channel
     */
    private fun createNotificationChannel() {
        // Setup the channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel uses IMPORTANCE_LOW with no badge. Channels exist only from Android O,
            // so older versions skip this step.
            val notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)
            if (notificationManager != null) {
                val channel = NotificationChannel(
                    streamConfig.channelNameId,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW
                )
                channel.setShowBadge(false)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * The first call after a start or pause starts the foreground service and binds the
     * notification. Every call then reloads the stream on the active player. For example, a resume
     * after a pause rebuilds the ExoPlayer source and joins the live stream afresh.
     */
    private fun onPlay() {
        if (!isStarted) {
            ContextCompat.startForegroundService(this, Intent(this, StreamService::class.java))
            playerNotificationManager.setPlayer(currentPlayer)
            isStarted = true
        }
        // Compares by identity to tell the two players apart. currentPlayer is always one of them,
        // because only switchToPlayer sets it.
        if (currentPlayer === exoPlayer) {
            exoPlayer.setMediaSource(getMediaSource())
            exoPlayer.prepare()
        } else if (currentPlayer === castPlayer) {
            val castPlayerConfig = streamConfig.castPlayerConfig
            // Cast always uses the STREAM_128 entry, whatever the quality preference says. The
            // metadata comes from the config resources, and the mime type satisfies
            // MusicMediaItemConverter's check.
            castPlayer!!.setMediaItem(
                MediaItem.Builder()
                    .setUri(streamUrls.first { it.quality == StreamQuality.STREAM_128}.url)
                    .setMimeType(MimeTypes.BASE_TYPE_AUDIO)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setArtist(getString(castPlayerConfig.titleResId))
                            .setTitle(getString(castPlayerConfig.subtitleResId))
                            .setDisplayTitle(getString(castPlayerConfig.displayTitleResId))
                            .setArtworkUri(Uri.parse(castPlayerConfig.artWorkUrl))
                            .build()
                    ).build()
            )
        }
        currentPlayer.playWhenReady = true
        // Tracking starts only with functional consent; onPause and onStop stop it either way.
        if(cookiesManager.functionalEnabled) {
            tracker.startTracking()
        }
    }

    /**
     * The source stays prepared. PlayerEventListener sees ready and not playing, and drops
     * foreground status.
     */
    private fun onPause() {
        tracker.stopTracking()
        currentPlayer.playWhenReady = false
    }

    /**
     * Unbinds the notification and stops the player; the next onPlay prepares a new source.
     */
    private fun onStop(reset: Boolean) {
        tracker.stopTracking()
        playerNotificationManager.setPlayer(null)
        currentPlayer.stop()
    }

    /**
     * Observed with this service as lifecycle owner, so it ends at onDestroy. Only the first
     * playlist entry counts. An empty list or an item equal to the current one is skipped, so
     * invalidate is not triggered without a change.
     */
    private fun startRepeatingTask() {
        app.loadPlaylistLiveData.observe(this) {
            it.firstOrNull()?.let { item ->
                if (streamItem == item) {
                    null
                } else item
            }?.let {
                streamItem = it
            }
        }
    }

    /**
     * Runs on every streamItem assignment. It rebuilds the notification and its custom actions,
     * refreshes the session metadata and playback state, and reloads the "stream" browse children.
     */
    fun invalidate() {
        playerNotificationManager.invalidate()
        sessionConnector.invalidateMediaSessionMetadata()
        sessionConnector.invalidateMediaSessionPlaybackState()
        notifyChildrenChanged("stream")
    }

    /**
     * Only with functional consent. It writes the vote locally, then sends it to the server on the
     * IO dispatcher. runCatching discards any network or HTTP failure, so the local vote stays
     * either way. The item used is the one current when the action arrived.
     */
    fun likeItem(like: Boolean) {
        if(cookiesManager.functionalEnabled){
            streamItem?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    likeDb.createLike(it, like)
                    runCatching {
                        radioRepository.likeStreamItem(
                            it.title,
                            it.artist,
                            if (like) "like" else "dislike"
                        ).execute()
                    }
                }
            }
        }
    }

    /**
     * Adding a favourite is logged to analytics even without consent. The database write or delete
     * happens only with functional consent and runs on the calling thread.
     */
    fun favoriteItem(favourite: Boolean) {
        if(favourite) {
            streamItem?.let { analyticsUtils.logPridatDoOblubenych(it) }
        }
        if(cookiesManager.functionalEnabled) {
            streamItem?.let {
                if (favourite) {
                    favouriteDb.createFavourite(it)
                } else {
                    favouriteDb.deleteStreamItem(it)
                }
            }
        }
    }

    /**
     * The action strings are both the keys of createCustomActions' map and the intent actions of
     * the broadcasts.
     */
    companion object {

        private const val NOTIFICATION_ID = 1
        private const val ACTION_LIKE = "Like"
        private const val ACTION_DISLIKE = "DisLike"
        private const val ACTION_FAVORITE_ADD = "FavoriteAdd"
        private const val ACTION_FAVORITE_REMOVE = "FavoriteRemove"
    }
}
