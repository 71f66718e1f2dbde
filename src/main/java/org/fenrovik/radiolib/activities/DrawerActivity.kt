/*
 * Abstract base activity that connects a right-edge navigation drawer, a toolbar and a set of
 * play/pause toggle buttons to the stream service through a media browser. onCreate builds the
 * MediaBrowserCompat for StreamService, onStart connects it, and onConnected attaches a
 * MediaControllerCompat to the activity, pushes its current state into the buttons and registers a
 * callback; onStop unregisters it and disconnects. Subclasses call initLayout or initLayoutNoTitle
 * once the layout is in place, which looks up views, fills the menu and sets click handlers.
 * Playback state changes check or uncheck every button and may raise a mobile-data dialog, while
 * connectivity broadcasts, received only between onResume and onPause, enable or disable the
 * buttons.
 */
package org.fenrovik.radiolib.activities

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.MenuAdapter
import org.fenrovik.radiolib.application.RadioApp
import org.fenrovik.radiolib.databinding.WifiAlertDialogBinding
import org.fenrovik.radiolib.enums.ConnectionType
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.services.StreamService
import org.fenrovik.radiolib.utils.AnalyticsUtils
import org.fenrovik.radiolib.utils.StreamUtils
import org.fenrovik.radiolib.utils.openFacebookPage
import org.fenrovik.radiolib.utils.openInstagramPage
import org.fenrovik.radiolib.utils.openPodmazPage
import org.fenrovik.radiolib.utils.openYoutubePage
import org.fenrovik.radiolib.getActiveNetworkType
import org.fenrovik.radiolib.isNetworkAvailable

/**
 * Activity for navigation drawer
 */
abstract class DrawerActivity : BaseActivity() {

    // specifies if back button can be shown in current activity
    protected var canDisplayBack = false

    // specifies if stream player can be initialized for current activity
    protected var canInitPlayerService = false

    // specifies if user is allowed to jump to stream activity
    protected var canJumpToExpres = false

    // toolbar for activity
    private var toolbar: Toolbar? = null

    // now playing bar (toolbar) fields
    private var toolbarSong: TextView? = null

    // navigation drawer layout
    protected var drawer: DrawerLayout? = null

    // current selected menu item id
    var activeMenuItem: Int = R.id.stream

    /**
     * Read once when the activity object is constructed, so radioConfig must already be usable
     * then; each nullable entry decides below whether its drawer button is made visible.
     */
    private val socialMediaConfig = radioConfig.socialMediaConfig

    /**
     * Created on first use; a tapped menu row is routed to listMenuItemSelected.
     */
    private val adapterMenu by lazy {
        MenuAdapter({ listMenuItemSelected(it) }, radioConfig)
    }

    /**
     * Assigned in onCreate; onStart, onStop, onConnected and onConnectionChange all read it, so
     * none of them may run earlier.
     */
    private lateinit var mediaBrowser: MediaBrowserCompat

    private var toolbarPlayerButton: ToggleButton? = null

    private var wifiAlertDialog: AlertDialog? = null

    /**
     * When this resource is true, init skips the toolbar player button and song text, and the back
     * button can be shown.
     */
    protected val isSmartphone: Boolean
        get() = resources.getBoolean(R.bool.portrait_only)

    protected val app: RadioApp
        get() = application as RadioApp

    /**
     * Gets player buttons of the activity, overridden by subclasses
     */
    protected open val audioControlButtons: MutableList<ToggleButton> get() = mutableListOf()

    // player buttons including toolbar button (non smartphone)
    private val audioControlButtonsInternal: MutableList<ToggleButton> get() = audioControlButtons.apply {
        // Each access calls the subclass getter again and appends the toolbar button when missing;
        // the contains check only prevents duplicates when the subclass hands back the same list
        // instance each time.
        toolbarPlayerButton?.also {
            if (!contains(it)) add(it)
        }
    }

    /**
     * Null until onConnected has attached a controller to this activity.
     */
    private val mediaController: MediaControllerCompat?
        get() = MediaControllerCompat.getMediaController(this)

    private val connectionCallbacks = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnectionSuspended() {
            // Disables every button while the service link is suspended; buildTransportControls
            // re-enables them after a new connection.
            audioControlButtonsInternal.forEach { it.isEnabled = false }
        }

        override fun onConnectionFailed() {}

        override fun onConnected() {
            // The session token is only valid after connecting; the controller must be attached
            // before buildTransportControls, which reads it through mediaController.
            mediaBrowser.sessionToken.also { token ->
                MediaControllerCompat(this@DrawerActivity, token).also {
                    MediaControllerCompat.setMediaController(this@DrawerActivity, it)
                }
                buildTransportControls()
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so network changes only update the
     * buttons while the activity is resumed.
     */
    private val connectionChange = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onConnectionChange(context.getActiveNetworkType())
        }
    }

    /**
     * Registered in buildTransportControls and removed in onStop; a null state is ignored rather
     * than treated as stopped.
     */
    private var controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {}

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.also { onPlayingChange(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No root hints are passed; the connection is not opened until onStart.
        mediaBrowser = MediaBrowserCompat(
                this,
                ComponentName(this, StreamService::class.java),
                connectionCallbacks,
                null
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnect in onStop, so each started period holds exactly one connection.
        mediaBrowser.connect()
    }

    /**
     * Updates currently selected menu
     */
    override fun onResume() {
        super.onResume()
        // Zero stands for no selection and leaves the adapter unchanged.
        if (activeMenuItem != 0) {
            adapterMenu.setSelectedId(activeMenuItem)
        }

        registerReceiver(connectionChange, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // Hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onStop() {
        super.onStop()
        // The callback is removed before disconnecting; mediaController is null if the browser
        // never connected, in which case nothing is unregistered.
        mediaController?.unregisterCallback(controllerCallback)
        mediaBrowser.disconnect()
    }

    /**
     * Sets content view on activity with no title in toolbar
     */
    protected fun initLayoutNoTitle() {
        // Unlike initLayout, the toolbar is not installed as the support action bar here.
        toolbar = findViewById(R.id.toolbar)
        init()
    }

    /**
     * Sets content view on activity with title in toolbar
     */
    protected fun initLayout(toolbarTitle: String) {
        // The title goes into the custom TextView; the built-in action bar title is switched off
        // below so it is not shown as well.
        toolbar = findViewById<Toolbar>(R.id.toolbar)?.also {
            it.findViewById<TextView>(R.id.toolbar_title)?.apply {
                text = toolbarTitle
            }
        }

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        init()
    }

    /**
     * Hides the "Go To Homescreen" button in toolbar
     */
    protected fun initHomeUp() {
        // Only has an effect after initLayout has installed the toolbar as the support action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Reads canDisplayBack and canJumpToExpres once, so subclasses must set them before calling
     * initLayout or initLayoutNoTitle.
     */
    private fun init() {
        if (!isSmartphone) {
            toolbarPlayerButton = findViewById(R.id.toolbar_play_button)
            toolbarSong = findViewById(R.id.toolbar_player_song)
        }

        drawer = findViewById(R.id.drawer_layout)

        // Sets navigation drawer listener
        val toggle = ActionBarDrawerToggle(
            this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        // The toggle is only registered as a drawer listener; opening and closing at the END edge
        // is done by the buttons below.
        drawer?.addDrawerListener(toggle)

        // Sets menu list adapter
        activeMenuItem = intent.getIntExtra(
            "activeMenu",
            R.id.stream
        )
        // The menu item comes from the "activeMenu" extra, defaulting to stream; every item except
        // traffic_info and podcast is highlighted here.
        findViewById<RecyclerView>(R.id.listMenu)?.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapterMenu
            if (!listOf(
                    R.id.traffic_info,
                    R.id.podcast
                ).contains(activeMenuItem)
            ) {
                adapterMenu.setSelectedId(activeMenuItem)
            }

        }

        // Toggle menu button listener
        toolbar?.findViewById<ImageButton>(R.id.rightToggle)?.also {
            // Toggles the drawer at the END edge: closes it when open, otherwise opens it.
            it.setOnClickListener {
                drawer?.also {
                    if (it.isDrawerOpen(GravityCompat.END)) {
                        it.closeDrawer(GravityCompat.END)
                    } else {
                        it.openDrawer(GravityCompat.END)
                    }
                }
            }
        }

        // Close button on drawer
        drawer?.findViewById<ImageButton>(R.id.button_drawer_close)?.also {
            // Same toggle as the toolbar button, so tapping it on a closed drawer would open it.
            it.setOnClickListener {
                drawer?.also {
                    if (it.isDrawerOpen(GravityCompat.END)) {
                        it.closeDrawer(GravityCompat.END)
                    } else {
                        it.openDrawer(GravityCompat.END)
                    }
                }
            }
        }

        // Facebook button
        drawer?.findViewById<ImageView>(R.id.fbBtn)?.takeIf { socialMediaConfig.facebookConfig != null }?.also {
            // Only reached when the Facebook config is present; otherwise the view keeps its
            // layout visibility.
            it.visibility = View.VISIBLE
            // Re-reads the nullable config to get a non-null value for the listener; each click
            // logs the outbound link, opens the page and closes the drawer.
            socialMediaConfig.facebookConfig?.also { facebookConfig ->
                it.setOnClickListener {
                    analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_FACEBOOK)
                    openFacebookPage(
                        facebookConfig.facebook,
                        facebookConfig.facebookPageId
                    )

                    drawer?.closeDrawer(GravityCompat.END)
                }
            }
        }

        // Instagram button
        drawer?.findViewById<ImageView>(R.id.instBtn)?.takeIf { socialMediaConfig.instagram != null }?.also {
            // Same pattern as Facebook: shown only when an Instagram value is configured.
            it.visibility = View.VISIBLE
            socialMediaConfig.instagram?.also { instagram ->
                it.setOnClickListener {
                    analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_INSTAGRAM)
                    openInstagramPage(instagram)
                    drawer?.closeDrawer(GravityCompat.END)
                }
            }
        }

        // YouTube button
        drawer?.findViewById<ImageView>(R.id.ytBtn)?.takeIf { socialMediaConfig.youtube != null }?.also {
            // Shown only when a YouTube value is configured; a click logs, opens it and closes the
            // drawer.
            it.visibility = View.VISIBLE
            socialMediaConfig.youtube?.also { youtube ->
                it.setOnClickListener {
                    analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_YOUTUBE)
                    openYoutubePage(youtube)
                    drawer?.closeDrawer(GravityCompat.END)
                }
            }
        }

        // PodMaz button
        drawer?.findViewById<ImageView>(R.id.podmazCloudBtn)?.takeIf { socialMediaConfig.podmaz != null }?.also {
            // Shown only when a podmaz value is configured; the click is logged as a podcast
            // launch from the menu.
            it.visibility = View.VISIBLE
            socialMediaConfig.podmaz?.also { podmaz ->
                it.setOnClickListener {
                    analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_PODCAST_IN_MENU)
                    openPodmazPage(podmaz)
                    drawer?.closeDrawer(GravityCompat.END)
                }
            }
        }

        // Help icon
        findViewById<ImageButton>(R.id.action_help)?.also {
            // Opens SettingAboutActivity with activeMenu set to about, so that screen highlights
            // the About row.
            it.setOnClickListener {
                Intent(this, SettingAboutActivity::class.java).also { intent ->
                    intent.putExtra("activeMenu", R.id.about)
                    startActivity(intent)
                }
            }
        }

        // Back button
        findViewById<ImageButton>(R.id.imgBack)?.also {
            // Smartphone with canDisplayBack: visible with a click handler; smartphone without it:
            // INVISIBLE, keeping its space; otherwise GONE.
            if (isSmartphone) {
                if (canDisplayBack) {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        // With canJumpToExpres the stream screen is restarted as a new task
                        // instead of simply finishing this activity.
                        if (canJumpToExpres) {
                            goBackToStream()
                        } else {
                            finish()
                        }
                    }
                } else {
                    it.visibility = View.INVISIBLE
                }
            } else {
                it.visibility = View.GONE
            }
        }

        // Logo
        findViewById<ImageView>(R.id.app_bar_app_logo)?.setImageResource(radioConfig.appConfig.appLogoImageResId)

        // init toolbar content
        if (!isSmartphone && audioControlButtonsInternal.isNotEmpty()) {
            // Installed only on non-smartphone layouts with at least one player button; the first
            // playlist entry is shown, e.g. title "A" and artist "B" give "A - B", and a null or
            // empty list leaves the text unchanged.
            app.loadPlaylistLiveData.observe(this) {
                it?.firstOrNull()?.also {
                    toolbarSong?.text = "${it.title} - ${it.artist}"
                }
            }
        }
    }

    private fun showWifiAlertDialog() {
        val binding = WifiAlertDialogBinding.inflate(layoutInflater)
        val view = binding.root

        // Create AlertDialog Builder class
        val builder = AlertDialog.Builder(this)
            .setView(view)
        val dialog: AlertDialog = builder.create()
        // Kept so showAlertDialogIfNeeded can tell whether a dialog is already on screen.
        wifiAlertDialog = dialog

        val checkboxAlertDialog = binding.checkboxAlertDialog
        val settingsAlertDialog = binding.settingsAlertDialog
        val cancelAlertDialog = binding.cancelAlertDialog

        // Writes the permanent preference on every toggle, before any button is pressed.
        checkboxAlertDialog.setOnCheckedChangeListener { _, isChecked ->
            prefs.isHideWifiAlertDialogPermanently = isChecked
        }

        // Opens streaming settings, reusing an existing instance in the task through CLEAR_TOP,
        // and closes the dialog.
        settingsAlertDialog.setOnClickListener {
            val intent = Intent(this, SettingStreamingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            dialog.dismiss()
        }

        cancelAlertDialog.setOnClickListener {
            // Sets the StreamUtils flag rather than prefs, so only the checkbox writes a stored
            // preference.
            StreamUtils.isHideWifiAlertDialog = true
            dialog.dismiss()
        }

        // Avoids showing a dialog window for an activity that is already closing.
        if (!isFinishing)
            dialog.show()
    }

    /**
     * Changes the activity use on user's selection
     */
    private fun listMenuItemSelected(item: MenuAdapter.AdapterItem) {
        // Closes the drawer and sends a "drawerItemSelected" broadcast before the item starts its
        // own screen.
        drawer?.closeDrawer(GravityCompat.END)

        sendBroadcast(Intent("drawerItemSelected").putExtra("drawerItemSelected", true))

        item.startActivity(this, radioConfig, analyticsUtils)
    }

    /**
     * Start activity for stream
     */
    protected fun goBackToStream() {
        // CLEAR_TASK together with NEW_TASK empties the task, so MainActivity becomes its only
        // activity, with stream as the active menu.
        activeMenuItem = R.id.stream
        Intent(this, MainActivity::class.java).apply {
            putExtra("activeMenu", activeMenuItem)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also {
            startActivity(it)
        }
    }

    /**
     * Setups currently selected menu item
     */
    fun updateCheckedItem(itemId: Int) {
        // Stores the id and highlights it at once, so a later onResume reapplies the same item.
        activeMenuItem = itemId
        adapterMenu.setSelectedId(activeMenuItem)
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws when the receiver is not registered; runCatching discards that
        // failure so onPause still completes.
        runCatching { unregisterReceiver(connectionChange) }
    }

    private fun showAlertDialogIfNeeded(isPlaying: Boolean) {
        // Runs on every playback state change, so once closed the dialog can reappear on a later
        // play or buffer event until one of the hide flags is set; an open one is not shown again.
        if (isPlaying
            && wifiAlertDialog?.isShowing != true
            && getActiveNetworkType() == ConnectionType.CELLULAR
            && prefs.streamQuality == StreamQuality.STREAM_128
            && !StreamUtils.isHideWifiAlertDialog
            && !prefs.isHideWifiAlertDialogPermanently
        ) {
            showWifiAlertDialog()
        }
    }

    /**
     * Sets the checked state of every button, toolbar button included, to the same value.
     */
    private fun changePlayState(shouldBeChecked: Boolean) {
        audioControlButtonsInternal.forEach {
            it.isChecked = shouldBeChecked
        }
    }

    /**
     * The lambda must return the transaction, e.g. inTransaction { replace(id, fragment) };
     * commit() throws if called after the activity state has been saved.
     */
    protected fun inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        supportFragmentManager.beginTransaction()
            .func()
            .commit()
    }

    /**
     * If stream is playing, reset and play it again.
     */
    fun resetStreamIfPlaying() {
        // Acts only in STATE_PLAYING, not while buffering, and just calls play() again; any
        // restart is left to the session's play handling.
        mediaController?.takeIf { it.playbackState.state == PlaybackStateCompat.STATE_PLAYING }?.also {
            it.transportControls?.play()
        }
    }

    private fun onConnectionChange(networkType: ConnectionType) {
        audioControlButtonsInternal.forEach {
            // A button is enabled only when the browser is connected and the network type reports
            // that the net is available.
            it.isEnabled = mediaBrowser.isConnected && networkType.isNetAvailable
        }
    }

    /**
     * Current state is applied before the callback is registered, so the buttons match playback
     * even if no change event follows.
     */
    private fun buildTransportControls() {
        mediaController?.also {
            onPlayingChange(it.playbackState)
            it.registerCallback(controllerCallback)
        }

        audioControlButtonsInternal.forEach {
            // Here enabling depends only on isNetworkAvailable, not on the browser state.
            it.isEnabled = isNetworkAvailable()
            it.setOnClickListener {
                // BUFFERING or PLAYING pauses; any other state, e.g. PAUSED or STOPPED, leaves
                // takeIf null so the elvis branch plays; with no controller nothing happens.
                mediaController?.takeIf {
                    it.playbackState.state.let {
                        listOf(STATE_BUFFERING, STATE_PLAYING).contains(it)
                    }
                }?.also {
                    it.transportControls.pause()
                } ?: mediaController?.also {
                    it.transportControls.play()
                }
            }
        }
    }

    private fun onPlayingChange(state: PlaybackStateCompat) {
        // Buffering counts as playing, so buttons show checked while the stream loads and the
        // mobile-data dialog can already appear.
        val isPlaying = listOf(STATE_BUFFERING, STATE_PLAYING)
            .contains(state.state)

        changePlayState(isPlaying)
        showAlertDialogIfNeeded(isPlaying)
    }
}
