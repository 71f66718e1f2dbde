/*
 * Runs the live radio screen: it shows the song now playing with cover art, like, dislike,
 * favourite and video buttons, and lists the rest of the stream below. onCreate assigns the views,
 * wires the listeners and sets up ads and the Cast button. The observed playlist then feeds each
 * update through loadStream, and that feeds initLikeDislikeButtons. The streamItem field holds the
 * song on screen and is read by every button handler. Between onResume and onPause the activity is
 * registered as a DatabaseObserver, so changes to the like or favourite tables redraw the buttons.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.isNetworkAvailable
import org.fenrovik.radiolib.adapters.ExpresStreamAdapter
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.databinding.ActivityMainBinding
import org.fenrovik.radiolib.db.DatabaseObserver
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.fragment.TrackDetailFragment
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.services.StreamService
import org.fenrovik.radiolib.utils.LinkedText
import org.fenrovik.radiolib.utils.StreamUtils
import org.fenrovik.radiolib.utils.YoutubeUtils
import org.fenrovik.radiolib.utils.playYoutubeVideo
import org.fenrovik.radiolib.utils.setPartiallyLinkedText
import org.fenrovik.radiolib.views.CustomProgressBar

/**
 * Live stream player screen with the playlist
 * uses DrawerActivity for the hamburger menu
 */
class MainActivity : DrawerActivity(), DatabaseObserver {
    /**
     * Returns list of buttons that result in audio playback control
     *
     * @return List<ToggleButton>
     */
    override val audioControlButtons: MutableList<ToggleButton>
        get() = mutableListOf(playButton)
    /**
     * Built on first use by setContentView in onCreate. NONE is used because nothing outside the
     * main thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Created on first access, which is the adapter assignment in setData. That runs after
     * adRequest is built, so the adapter receives the ad request when ads are enabled and null
     * when they are not.
     */
    private val playlistAdapter by lazy {
        ExpresStreamAdapter(isSmartphone, adRequest) { streamItem: StreamItem ->
            if (isSmartphone) {
                val detailIntent = Intent(this, TrackDetailActivity::class.java)
                val extras = Bundle()
                extras.putString("title", streamItem.title)
                extras.putString("text", streamItem.artist)
                extras.putString("image", streamItem.img)
                extras.putString("url", streamItem.video)
                // Passes along the menu entry that is highlighted, which onResume sets to
                // R.id.stream.
                extras.putInt("activeMenu", activeMenuItem)
                detailIntent.putExtras(extras)
                startActivity(detailIntent)
            } else {
                showDialog(streamItem)
            }
        }
    }

    /**
     * The lateinit views below are assigned only in findViews, so reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ltLoader: SwipeRefreshLayout
    private lateinit var ltLike: LinearLayout
    private lateinit var ltDislike: LinearLayout
    private lateinit var ltLikeDislike: LinearLayout
    private lateinit var ltLikeDislikeClick: LinearLayout
    private lateinit var cookiesNotAcceptedLayout: ConstraintLayout
    private lateinit var cookiesNotAcceptedTextView: TextView
    private lateinit var songTitle: TextView
    private lateinit var songArtist: TextView
    private lateinit var likeButton: Button
    private lateinit var dislikeButton: Button
    private lateinit var likeActiveButton: Button
    private lateinit var dislikeActiveButton: Button
    private lateinit var favouritesButton: Button
    private lateinit var favouritesAddedButton: Button
    private lateinit var dividerLine: View
    private lateinit var cookiesDivider: View
    private lateinit var progress: CustomProgressBar
    private lateinit var playButton: ToggleButton
    private lateinit var playYtButton: Button
    private lateinit var playerImage: SimpleDraweeView
    private lateinit var gradientImage: ImageView
    private lateinit var contentFail: TextView
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var publisherAdViewHolder: ViewGroup
    private lateinit var playlistRecycler: RecyclerView
    /**
     * Stays null when ads are disabled; every lifecycle call on it is guarded by a null check.
     */
    private var publisherAdView: AdManagerAdView? = null
    private val likeDbHelper: LikeDbHelper by inject()
    internal val favouriteDbHelper: FavouriteDbHelper by inject()
    private val appConfig = radioConfig.appConfig

    /**
     * Set by a first back press and cleared 3000 ms later; a second press inside that window stops
     * the stream service and closes the screen.
     */
    private var exit = false
    /**
     * The last item passed to loadStream, compared by title to decide whether the view needs
     * redrawing.
     */
    private var currentStreamItem: StreamItem? = null
    /**
     * Like state of the shown song as read from the like database: -1 means not rated, 1 liked, 0
     * disliked.
     */
    private var liked = -1
    /**
     * The song on screen that every button handler acts on. initLikeDislikeButtons may replace it
     * with the row stored in the favourites database.
     */
    private var streamItem: StreamItem? = null
    internal var adRequest: AdManagerAdRequest? = null
    /**
     * The user's latest choice, true for like and false for dislike; it is read by sendLike and
     * passed to the detail dialog.
     */
    internal var buttonLiked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // The Cast context is resolved asynchronously on this single thread, and setCast runs only
        // when that succeeds.
        val castExecutor = Executors.newSingleThreadExecutor()
        val castContextTask = CastContext.getSharedInstance(this, castExecutor)
        // The executor ends its thread once the Cast context it was given has resolved.
        castExecutor.shutdown()
        castContextTask.addOnSuccessListener { castContext -> setCast(castContext) }
        // findViews must come first because setListeners, setData and showCurrentSongButtons all
        // read the lateinit views it assigns.
        findViews()
        super.initLayoutNoTitle()
        setListeners()
        setData()
        // streamItem is still null here, so the buttons reflect the state before any song has
        // loaded until loadStream runs.
        showCurrentSongButtons(streamItem)
        analyticsUtils.logLaunchLiveInMenu()
    }

    /**
     * Binds the media route button to Cast, shows it only if devices are reachable now, and then
     * keeps its visibility in step with later Cast state changes.
     */
    private fun setCast(castContext: CastContext) {
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)

        if (castContext.castState != CastState.NO_DEVICES_AVAILABLE) mediaRouteButton.visibility = View.VISIBLE

        castContext.addCastStateListener { castState ->
            if (castState == CastState.NO_DEVICES_AVAILABLE) {
                mediaRouteButton.visibility = View.GONE
            } else if (mediaRouteButton.visibility == View.GONE) {
                mediaRouteButton.visibility = View.VISIBLE
            }
        }
    }

    private fun setData() {
        // The cover art and the rotating overlay stay hidden until loadStream receives the first
        // song.
        playerImage.visibility = View.GONE
        gradientImage.visibility = View.INVISIBLE
        cookiesDivider.visibility = View.GONE
        // --------------------------------
        val playerConfig = appConfig.playerConfig
        gradientImage.setImageResource(playerConfig.homePlayerBackgroundResId)
        playButton.background = ContextCompat.getDrawable(this, playerConfig.homePlayerButtonIconResId)
        //
        if (appConfig.isAdsEnabled) {
            // create an in-content banner ad.
            publisherAdView = AdManagerAdView(this)
            publisherAdView!!.adUnitId = getString(R.string.banner_dpf_ad_unit_id)

            adRequest = AdManagerAdRequest.Builder().build()
        }

        // The adapter receives adRequest in both layouts, but only the non-smartphone layout loads
        // publisherAdView into the holder here.
        if (!isSmartphone && publisherAdView != null) {
            // We wait for layout to inflate to get view dimension on screen
            publisherAdViewHolder.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @Suppress("DEPRECATION")
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the ad size is picked and the ad
                    // loaded only once, at the first layout pass.
                    publisherAdViewHolder.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // measuredWidth is in pixels. For example, a width of 600 gives FULL_BANNER,
                    // 800 gives LEADERBOARD and 300 gives BANNER.
                    if (469 <= publisherAdViewHolder.measuredWidth &&
                            728 > publisherAdViewHolder.measuredWidth) {
                        publisherAdView!!.setAdSizes(AdSize.FULL_BANNER)
                    } else if (publisherAdViewHolder.measuredWidth >= 728) {
                        publisherAdView!!.setAdSizes(AdSize.LEADERBOARD)
                    } else {
                        publisherAdView!!.setAdSizes(AdSize.BANNER)
                    }
                    publisherAdView!!.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            // The ad is placed in the holder only with marketing consent. Without
                            // it the holder is emptied and stays GONE even though an ad loaded.
                            publisherAdViewHolder.removeAllViews()
                            if (cookiesManager.marketingEnabled) {
                                publisherAdViewHolder.addView(publisherAdView)
                                publisherAdViewHolder.visibility = View.VISIBLE
                            }
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            publisherAdViewHolder.visibility = View.GONE
                        }
                    }

                    // The holder stays hidden until onAdLoaded decides whether to show it.
                    publisherAdViewHolder.visibility = View.GONE
                    adRequest?.let { publisherAdView!!.loadAd(it) }
                }
            })
        }

        // flaky internet connection handle - show fail message
        contentFail.visibility = if (isNetworkAvailable()) View.GONE else View.VISIBLE
        // flaky internet connection handle - hide list
        playlistRecycler.visibility = if (isNetworkAvailable()) View.VISIBLE else View.GONE
        // Assigning the adapter here creates it, which is why this line comes after adRequest is
        // set.
        playlistRecycler.adapter = playlistAdapter

        dividerLine.visibility = if (isSmartphone) View.VISIBLE else View.GONE

        // When offline, rating and favouriting are disabled; initLikeDislikeButtons enables the
        // like and dislike buttons again once a new song is loaded and found unrated.
        if (!isNetworkAvailable()) {
            likeButton.isEnabled = false
            dislikeButton.isEnabled = false
            favouritesButton.isEnabled = false
        }

        //-------------------------------

        favouritesButton.setOnClickListener {
            // Generic items and the empty state cannot be favourited. Without functional cookie
            // consent, the inline cookie notice is shown instead.
            if (StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig) || streamItem == null)
                return@setOnClickListener
            if (!cookiesManager.functionalEnabled) {
                showCookiesAlertDialog(R.string.cookies_not_accepted_favorites)
            } else {
                val item = streamItem!!
                analyticsUtils.logPridatDoOblubenych(item)

                // The insert runs off the main thread, and the buttons are switched at once
                // without waiting for it to finish.
                val coroutineScope = CoroutineScope(Dispatchers.Default)
                coroutineScope.launch {
                    favouriteDbHelper.createFavourite(item)
                }

                favouritesButton.visibility = View.GONE
                favouritesAddedButton.visibility = View.VISIBLE
            }
        }

        favouritesAddedButton.setOnClickListener {
            // Mirrors the add handler: it deletes the stored favourite in the background and shows
            // the add button again.
            if (streamItem == null) return@setOnClickListener
            if (!cookiesManager.functionalEnabled) {
                showCookiesAlertDialog(R.string.cookies_not_accepted_favorites)
                return@setOnClickListener
            }
            if (StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig))
                return@setOnClickListener
            val item = streamItem!!
            val coroutineScope = CoroutineScope(Dispatchers.Default)
            coroutineScope.launch {
                favouriteDbHelper.deleteStreamItem(item)
            }

            favouritesButton.visibility = View.VISIBLE
            favouritesAddedButton.visibility = View.GONE
        }

        // liked is still -1 unless initLikeDislikeButtons has already found the song in the like
        // database; only then are the two rows left without these listeners.
        if (liked != 0 && liked != 1) {
            ltLike.setOnClickListener {
                if (StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig)) return@setOnClickListener
                if (streamItem == null) return@setOnClickListener
                // likedSongs is process-wide, so the analytics event fires once per title. Both
                // the event and the entry are recorded before the cookie check, so a click stopped
                // by the notice still counts.
                if (!likedSongs.contains(streamItem!!.title)) {
                    analyticsUtils.logLikeDislike(streamItem!!, "like")
                    likedSongs.add(streamItem!!.title)
                }
                if (!cookiesManager.functionalEnabled) {
                    showCookiesAlertDialog(R.string.cookies_not_accepted_like)
                    return@setOnClickListener
                }
                // buttonLiked must be set before sendLike, which reads it both for the stored row
                // and for the server call.
                buttonLiked = true
                sendLike()
            }
            ltDislike.setOnClickListener {
                if (StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig))
                    return@setOnClickListener
                if (streamItem == null) return@setOnClickListener

                if (!likedSongs.contains(streamItem!!.title)) {
                    analyticsUtils.logLikeDislike(streamItem!!, "dislike")
                    likedSongs.add(streamItem!!.title)
                }
                if (!cookiesManager.functionalEnabled) {
                    showCookiesAlertDialog(R.string.cookies_not_accepted_like)
                    return@setOnClickListener
                }
                buttonLiked = false
                sendLike()
            }
        }
    }

    /**
     * Called while registered, between onResume and onPause. It redraws the buttons for the song
     * on screen whenever either database reports a change.
     */
    override fun onDbChanged() {
        initLikeDislikeButtons(streamItem)
    }

    private fun findViews() {
        // drawer belongs to the base class and is assigned before initLayoutNoTitle runs in
        // onCreate.
        drawer = binding.drawerLayout

        ltLoader = binding.playerContent.ltLoader
        songTitle = binding.playerContent.playerSongTitle
        songArtist = binding.playerContent.playerSongArtist
        ltLikeDislike = binding.playerContent.ltLikeDislike
        ltLikeDislikeClick = binding.playerContent.ltLikeDislikeClick
        dividerLine = binding.playerContent.divider

        ltLike = binding.playerContent.ltLike
        ltDislike = binding.playerContent.ltDislike
        likeButton = binding.playerContent.buttonLike
        dislikeButton = binding.playerContent.buttonDislike
        likeActiveButton = binding.playerContent.buttonLiked
        dislikeActiveButton = binding.playerContent.buttonDisliked
        favouritesButton = binding.playerContent.playerFavouritesButton
        favouritesAddedButton = binding.playerContent.playerFavouritesAdded

        progress = binding.playerContent.progress
        playButton = binding.playerContent.playButton
        playYtButton = binding.playerContent.playerPlayYt
        playerImage = binding.playerContent.playerSongImage
        gradientImage = binding.playerContent.playerSongImageOverlay

        contentFail = binding.playerContent.contentFail
        mediaRouteButton = binding.appBarPlayerLayout.mediaRoute
        publisherAdViewHolder = binding.playerContent.publisherAdViewHolder.root
        playlistRecycler = binding.playerContent.playlistRecycler

        cookiesNotAcceptedLayout = binding.playerContent.playerCookiesNotAccepted.root
        cookiesNotAcceptedTextView = binding.playerContent.playerCookiesNotAccepted.cookiesAlertLayoutTitle
        cookiesDivider = binding.playerContent.playerCookiesNotAccepted.cookiesDivider

        // The playlist needs a layout manager before any data arrives from the observer.
        playlistRecycler.layoutManager = LinearLayoutManager(this)
    }

    private fun setListeners() {

        // ---------------------
        // shown until the first stream item is loaded
        progress.visibility = View.VISIBLE

        // launch youtube video play button
        playYtButton.setOnClickListener {
            // A generic item is treated like no item, so the video button does nothing for it.
            val streamItem = if (StreamUtils.isGenericItem(
                            streamItem, this, radioConfig.streamConfig)) null else streamItem
            if (streamItem != null && streamItem.video != null) {
                playYoutubeVideo(this, YoutubeUtils.parseYoutubeId(streamItem.video!!))
            }
        }

        //
        // handle loading new playlist info on screen refresh
        //
        ltLoader.setOnRefreshListener {
            // Shows the spinner and asks for a new playlist right away; the observer below turns
            // the spinner off when the data arrives.
            setRefreshing(ltLoader, true) // start to refresh
            app.loadPlaylistLiveData.reloadImmediately()
        }

        //
        // handle update of playlist info
        //
        val loadPlaylistLiveData = app.loadPlaylistLiveData
        // The observer is tied to this activity's lifecycle. Each emission is a list whose first
        // element is the current song and whose remaining elements form the playlist.
        loadPlaylistLiveData.observe(this) { stream ->
            // flaky internet connection handle - hide fail message
            contentFail.visibility = View.GONE
            // flaky internet connection handle - show list
            playlistRecycler.visibility = View.VISIBLE

            // set data for playlist
            val playlist: List<StreamItem> = stream.drop(1)
            // For a list of five items the adapter gets the last four. An empty list clears the
            // playlist, leaves the current song unchanged and still stops the spinner.
            playlistAdapter.setData(playlist)

            // first item is the current song
            stream.firstOrNull()?.let { loadStream(it) }
            // done everything, remove loader
            setRefreshing(ltLoader, false)
        }

    }


    /**
     * Displays TrackDetailFragment for some StreamItem
     * sets information to TrackDetailFragment
     *
     * @param streamItem chosen SteamItem
     */
    private fun showDialog(streamItem: StreamItem?) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // screen stays open.
        try {
            val dialogFragment = TrackDetailFragment()
            val args = Bundle()
            // With no item given, the dialog receives the current song as a serialized object plus
            // the last like choice; otherwise it receives the item's fields as strings.
            if (streamItem == null) {
                args.putSerializable("ARG_STREAMITEM", this.streamItem)
                args.putBoolean("ARG_TRACKLIKEDSHARED", buttonLiked)
            } else {
                args.putString("title", streamItem.title)
                args.putString("text", streamItem.artist)
                args.putString("image", streamItem.img)
                args.putString("url", streamItem.video)
            }
            dialogFragment.arguments = args
            dialogFragment.show(supportFragmentManager, "dialog")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Initializes like and dislike buttons, by checking if song is in DB, and like/dislike it has
     *
     * @param streamItem which SteamItem has been selected
     */
    private fun initLikeDislikeButtons(streamItem: StreamItem?) {
        // Reads the like database by title and artist and shows one of three states. A song not
        // found gets both plain buttons enabled and liked = -1. A liked song gets the active like
        // button and liked = 1. A disliked song gets the active dislike button and liked = 0. A
        // rated song disables both rows so it cannot be rated twice.
        streamItem ?: return

        val dbStreamItem = likeDbHelper.getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)
        if (dbStreamItem == null) { // Song is not in DB
            likeButton.visibility = View.VISIBLE
            dislikeButton.visibility = View.VISIBLE
            likeActiveButton.visibility = View.GONE
            dislikeActiveButton.visibility = View.GONE

            likeButton.isEnabled = true
            dislikeButton.isEnabled = true
            ltDislike.isClickable = true
            ltDislike.isLongClickable = true
            ltDislike.isEnabled = true
            ltLike.isClickable = true
            ltLike.isLongClickable = true
            ltLike.isEnabled = true
            liked = -1
        } else { // Song is in DB

            if (dbStreamItem.liked == true) { // Song is liked
                // disable like button
                likeButton.visibility = View.GONE
                likeActiveButton.visibility = View.VISIBLE
                likeButton.visibility = View.GONE
                dislikeActiveButton.visibility = View.GONE
                likeButton.isEnabled = false

                // disable dislike button
                dislikeButton.visibility = View.VISIBLE
                dislikeButton.isEnabled = false
                ltLike.isEnabled = false
                ltLike.isClickable = false
                ltLike.isLongClickable = false
                ltDislike.isEnabled = false
                ltDislike.isClickable = false
                ltDislike.isLongClickable = false
                liked = 1
            } else { // Song is disliked
                // disable like button
                dislikeButton.visibility = View.GONE
                dislikeActiveButton.visibility = View.VISIBLE
                likeButton.visibility = View.VISIBLE
                likeActiveButton.visibility = View.GONE
                likeButton.isEnabled = false

                // disable dislike button
                dislikeButton.visibility = View.GONE
                dislikeButton.isEnabled = false
                ltLike.isEnabled = false
                ltLike.isClickable = false
                ltLike.isLongClickable = false
                ltDislike.isEnabled = false
                ltDislike.isClickable = false
                ltDislike.isLongClickable = false
                liked = 0
            }
        }

        // Generic items hide both favourite buttons and skip the favourites lookup, but their like
        // state above is still applied.
        if (StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig)) {
            favouritesButton.visibility = View.INVISIBLE
            favouritesAddedButton.visibility = View.INVISIBLE
            return
        }
        val dbStreamItemInFavourites = favouriteDbHelper.getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)
        if (dbStreamItemInFavourites == null) { // Song is not in DB
            favouritesButton.visibility = View.VISIBLE
            favouritesAddedButton.visibility = View.GONE
        } else { // Song is in DB
            // From here on the favourites row stands in for the loaded item, so later clicks act
            // on the stored record.
            this.streamItem = dbStreamItemInFavourites
            favouritesButton.visibility = View.GONE // hide the favorite button if the song is in db and added it to favorite
            favouritesAddedButton.visibility = View.VISIBLE
        }
    }


    public override fun onResume() {
        super.onResume()

        // Marks the stream entry in the drawer menu as the active one.
        activeMenuItem = R.id.stream

        if (publisherAdView != null) {
            // Resume the AdView.
            publisherAdView!!.resume()
        }

        // These registrations pair with the unregister calls in onPause, so database callbacks
        // arrive only while the screen is in front.
        likeDbHelper.registerDbObserver(this)
        favouriteDbHelper.registerDbObserver(this)

        // Clears any cookie notice, for example after the user returns from CookiesActivity, and
        // matches the ad's visibility to the current marketing consent.
        cookiesNotAcceptedLayout.visibility = View.GONE
        if (publisherAdView != null)
            publisherAdView!!.visibility = if (cookiesManager.marketingEnabled) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Pause the AdView.
        if (publisherAdView != null) publisherAdView!!.pause()

        likeDbHelper.unregisterDbObserver(this)
        favouriteDbHelper.unregisterDbObserver(this)
    }

    override fun onDestroy() {
        // Destroy the AdView.
        if (publisherAdView != null) publisherAdView!!.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // An open drawer on the END side takes the back press and is closed instead of starting
        // the exit sequence.
        drawer?.let {
            if (it.isDrawerOpen(GravityCompat.END)) {
                it.closeDrawer(GravityCompat.END)
                return
            }
        }
        if (exit) {
            stopService(Intent(this, StreamService::class.java))
            finish() // finish activity
        } else {
            Toast.makeText(this, R.string.back_button_pressed_message, Toast.LENGTH_SHORT).show()
            exit = true
            // The exit flag is cleared on the main looper after 3 * 1000 = 3000 ms.
            Handler(Looper.getMainLooper()).postDelayed({ exit = false }, 3 * 1000.toLong())
        }
    }

    /**
     * Runs on the main thread. It saves the rating locally and redraws the buttons at once, then
     * sends the rating to the server on the IO dispatcher. Failures there are swallowed by
     * runCatching, so the local rating stays even when the request fails. Finally it copies the
     * choice onto the in-memory item.
     */
    private fun sendLike() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            // item is a snapshot of the song at launch time, used for the server request.
            val item = streamItem ?: return@launch

            val likeDbHelper = getKoinScope().get<LikeDbHelper>()
            likeDbHelper.createLike(streamItem, buttonLiked)
            initLikeDislikeButtons(streamItem)
            withContext(Dispatchers.IO) {
                val likeStreamItemCall = getKoinScope().get<RadioRepository>()
                        .likeStreamItem(item.title, item.artist, if (buttonLiked) "like" else "dislike")
                runCatching { likeStreamItemCall.execute() }
            }
            streamItem?.liked = buttonLiked
        }
    }

    /**
     * Loading of some StreamItem when clicked on
     *
     * @param streamItem which SteamItem has been selected
     */
    private fun loadStream(streamItem: StreamItem) {
        // remember it in all cases, refresh / details button will use it
        this.streamItem = streamItem

        // if new, load
        if (currentStreamItem?.title != streamItem.title) {
            showCurrentSongButtons(streamItem)
            // Loads the cover only when StreamUtils returns a non-empty address, so an empty one
            // keeps the previous image.
            StreamUtils.getStreamImage(isSmartphone, streamItem)
                    .takeIf { it.isNotEmpty() }
                    ?.let { Picasso.get().load(it).into(playerImage) }

            songTitle.text = streamItem.title
            songArtist.text = streamItem.artist
            initLikeDislikeButtons(streamItem)

            playerImage.visibility = View.VISIBLE
            gradientImage.visibility = View.VISIBLE
            // The progress bar shown by setListeners is hidden once the first song has been drawn.
            progress.visibility = View.GONE

            val pivotX = gradientImage.pivotX
            val pivotY = gradientImage.pivotY
            // Turns the overlay through one full 360-degree turn in 5000 ms around the view's own
            // pivot point; with no repeat count set it plays once per new song.
            val animation: Animation = RotateAnimation(0.0f, 360.0f, pivotX, pivotY).apply {
                duration = 5000L
            }
            gradientImage.startAnimation(animation)
        }
        currentStreamItem = streamItem
    }

    /**
     * A generic or missing item hides the favourite, video and rating controls with INVISIBLE,
     * which keeps their space in the layout. A real song shows them, and the video button appears
     * only when the item has a video.
     */
    private fun showCurrentSongButtons(streamItem: StreamItem?) {
        val genericItem = StreamUtils.isGenericItem(streamItem, this, radioConfig.streamConfig)
        if (genericItem) {
            favouritesButton.visibility = View.INVISIBLE
            playYtButton.visibility = View.INVISIBLE
            ltLikeDislike.visibility = View.INVISIBLE
            ltLikeDislikeClick.visibility = View.INVISIBLE
        } else {
            favouritesButton.visibility = View.VISIBLE
            playYtButton.visibility = if (streamItem?.video != null) View.VISIBLE else View.INVISIBLE
            ltLikeDislike.visibility = View.VISIBLE
            ltLikeDislikeClick.visibility = View.VISIBLE
        }
    }

    private fun showCookiesAlertDialog(@StringRes alertText: Int) {
        // The notice text has two parts; the second opens CookiesActivity marked as started from
        // settings. The notice is an inline layout, which onResume hides again.
        cookiesNotAcceptedTextView.setPartiallyLinkedText(arrayOf(
                LinkedText(textRes = alertText),
                LinkedText(textRes = R.string.cookies_settings, clickListener = { startActivity(CookiesActivity.buildIntent(this, fromSettings = true)) })))
        cookiesNotAcceptedLayout.visibility = View.VISIBLE
    }


    companion object {
        /**
         * These lists live in the companion object, so they are shared across instances and last
         * for the whole process; the like handlers use likedSongs to log each title only once.
         */
        val likedSongs: MutableList<String> = ArrayList()
        val favoritedSongs: MutableList<String> = ArrayList()
    }
}
