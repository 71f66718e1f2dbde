/*
 * Shows one track in a dialog, with its cover image, title, artist, an optional video button,
 * sharing, a favourite toggle and like or dislike controls. The track comes from a serialized
 * StreamItem argument, or is built from separate string arguments. onActivityCreated wires the
 * views after onCreateView inflates the binding, and onDestroyView clears it. Favourites live in a
 * database helper and are toggled in onCheckedChanged, which blocks repeat toggles for 100 ms.
 * Likes go through sendLike, which stores them locally, sends them to the repository off the main
 * thread, then redraws. Favourites and likes need functional cookie consent; without it an inline
 * notice links to cookie settings.
 */
package org.fenrovik.radiolib.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.databinding.TrackDetailFragmentBinding
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.interfaces.CloseListener
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.utils.LinkedText
import org.fenrovik.radiolib.utils.YoutubeUtils
import org.fenrovik.radiolib.utils.playYoutubeVideo
import org.fenrovik.radiolib.utils.setPartiallyLinkedText

class TrackDetailFragment: BaseDialogFragment(), CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Argument keys: a serialized StreamItem, a flag that the track's rating is already known,
         * and a flag that makes the video button only dismiss the dialog.
         */
        const val STREAMITEM = "ARG_STREAMITEM"
        const val TRACKLIKEDSHARED = "ARG_TRACKLIKEDSHARED"
        const val RELOADVIDEOONLY = "ARG_RELOADVIDEOONLY"
    }

    private var _binding: TrackDetailFragmentBinding? = null

    var streamItem: StreamItem? = null
    /**
     * Direction of the vote that sendLike sends: true for like, false for dislike.
     */
    var buttonLiked = false
    // -1 = not rated yet, 1 = liked, 0 = disliked
    private var liked = 0
    /**
     * False during the 100 ms window after a favourite toggle.
     */
    private var canChange = true
    /**
     * Runs on the main thread, so the delayed reattach in onCheckedChanged touches views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Told in onStop; setCloseListener keeps only the last one given.
     */
    private var listener: CloseListener? = null

    private val favouriteDbHelper: FavouriteDbHelper by inject()
    internal val likeDbHelper: LikeDbHelper by inject()
    internal val radioRepository: RadioRepository by inject()

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TrackDetailFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Both onActivityCreated and getSerializable(String) are deprecated in the Android APIs.
     */
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gives null when the key is absent, which selects the fallback below.
        streamItem = arguments?.getSerializable(STREAMITEM) as StreamItem?

        if (streamItem == null) {
            // The fallback requires "title" and "text", and throws if either is missing or if
            // there are no arguments at all. So past this block the arguments are known to exist,
            // and the later requireArguments calls cannot fail.
            val title = arguments?.getString("title")!!
            val text = arguments?.getString("text")!!
            val image = arguments?.getString("image")
            val url = arguments?.getString("url")
            streamItem = StreamItem(null, title, text, image, null, url)
        }

        // With no image URL the view is hidden; Picasso loads the image into the view
        // asynchronously.
        if (streamItem?.img != null) {
            binding.trackDetailImage.visibility = View.VISIBLE
            Picasso.get()
                .load(streamItem!!.img)
                .into(binding.trackDetailImage)
        }
        else
            binding.trackDetailImage.visibility = View.GONE

        binding.trackDetailTitle.text = streamItem?.title
        binding.trackDetailInterpret.text = streamItem?.artist

        // The video button is made visible and given a listener only when the item has a video;
        // nothing here touches it otherwise.
        streamItem?.video?.let { video ->
            binding.buttonPlayVideo.apply {
                visibility = View.VISIBLE
            }
            binding.buttonPlayVideo.setOnClickListener {
                // getBoolean defaults to false, so playback is the normal path and dismissal needs
                // the flag set explicitly.
                if (requireArguments().getBoolean(RELOADVIDEOONLY)) {
                    dismiss()
                }
                else {
                    val videoId = YoutubeUtils.parseYoutubeId(video)
                    this.activity?.let { activity -> playYoutubeVideo(activity, videoId) }
                }

            }
        }

        binding.buttonShare.setOnClickListener {
            // Subject and title are "title - artist". A null part is written as the text "null" by
            // Kotlin string concatenation. The shared text is the video link.
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(
                Intent.EXTRA_SUBJECT, streamItem?.title + " - " + streamItem?.artist
            )
            i.putExtra(
                Intent.EXTRA_TITLE, streamItem?.title + " - " + streamItem?.artist
            )
            i.putExtra(Intent.EXTRA_TEXT, streamItem?.video)
            startActivity(Intent.createChooser(i, requireActivity().resources.getString(R.string.share_title)))
        }

        binding.buttonFavoritesFake?.setOnClickListener {
            showCookiesFavouritesAlertDialog(R.string.cookies_not_accepted_favorites)
        }

        // The checked state is set before the listener is attached on the next lines, so restoring
        // it does not fire onCheckedChanged. The lookup also copies the database id onto
        // streamItem.
        if (favouritesContain(streamItem!!)) {
            binding.buttonFavourite.isChecked = true
            binding.buttonFavourite.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.btn_text_grey
                )
            )
            binding.buttonFavourite.setBackgroundResource(R.drawable.button_grey)
        }
        binding.buttonFavourite.setOnCheckedChangeListener(this)

        // A passed rating flag wins over the database lookup, even when the flag is false.
        if (requireArguments().containsKey(TRACKLIKEDSHARED))
            initLikeLayouts(requireArguments().getBoolean(TRACKLIKEDSHARED, false))
        else
            initLikeDislikeLayouts(streamItem!!)

        // Only the unrated state, -1, gets click handlers. That state comes only from
        // initLikeDislikeLayouts finding no stored like. A shared flag or a stored rating leaves
        // the buttons hidden and unwired.
        if (liked != 0 && liked != 1) {
            binding.ltLike.setOnClickListener {
                streamItem?.let {
                    // Analytics is logged at most once per title while MainActivity.likedSongs
                    // holds it. This happens before the consent check, so it is logged even when
                    // the vote is refused.
                    if (!MainActivity.likedSongs.contains(it.title)) {
                        analyticsUtils.logLikeDislike(it, "like")
                        MainActivity.likedSongs.add(it.title)
                    }
                    // Without consent the notice is shown and buttonLiked stays unchanged, so
                    // nothing is sent.
                    if (!cookiesManager.functionalEnabled) {
                        showCookiesAlertDialog(R.string.cookies_not_accepted_like)
                        return@setOnClickListener
                    } else buttonLiked = true
                    sendLike()
                }
            }

            binding.ltDislike.setOnClickListener {
                streamItem?.let {
                    if (!MainActivity.likedSongs.contains(it.title)) {
                        analyticsUtils.logLikeDislike(it, "dislike")
                        MainActivity.likedSongs.add(it.title)
                    }
                    if (!cookiesManager.functionalEnabled) {
                        showCookiesAlertDialog(R.string.cookies_not_accepted_like)
                        return@setOnClickListener
                    } else buttonLiked = false
                    sendLike()
                }
            }
        }

        binding.buttonDialogClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Picks one of three layouts from the stored like. The test is liked == true, so a stored item
     * whose liked is null or false shows as disliked.
     */
    private fun initLikeDislikeLayouts(streamItem: StreamItem) {
        val likedStreamItem = likeDbHelper.getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)

        if (likedStreamItem == null) {
            binding.likeButtonsLayout.visibility = View.VISIBLE
            binding.likeLayout.visibility = View.GONE
            binding.dislikeLayout.visibility = View.GONE
            liked = -1
        }
        else if (likedStreamItem.liked == true) {
            binding.likeButtonsLayout.visibility = View.GONE
            binding.likeLayout.visibility = View.VISIBLE
            binding.dislikeLayout.visibility = View.GONE
            liked = 1
        }
        else {
            binding.likeButtonsLayout.visibility = View.GONE
            binding.likeLayout.visibility = View.GONE
            binding.dislikeLayout.visibility = View.VISIBLE
            liked = 0
        }
    }

    /**
     * With a passed flag the like and dislike buttons are never shown: true shows the liked view,
     * false the disliked view.
     */
    private fun initLikeLayouts(alreadyLiked: Boolean) {
        if (alreadyLiked) {
            binding.likeButtonsLayout.visibility = View.GONE
            binding.likeLayout.visibility = View.VISIBLE
            binding.dislikeLayout.visibility = View.GONE
            liked = 1
        }
        else {
            binding.likeButtonsLayout.visibility = View.GONE
            binding.likeLayout.visibility = View.GONE
            binding.dislikeLayout.visibility = View.VISIBLE
            liked = 0
        }
    }

    override fun onResume() {
        super.onResume()

        binding.trackDetailCookiesNotAccepted.cookiesNotAcceptedLayout.visibility = View.GONE
        binding.trackDetailCookiesNotAcceptedLayout?.visibility = View.GONE

        binding.buttonFavourite.visibility = if (cookiesManager.functionalEnabled) View.VISIBLE else View.GONE
        binding.buttonFavoritesFake?.visibility = if (cookiesManager.functionalEnabled) View.GONE else View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Fires whenever the fragment stops, not only on dismissal.
        listener?.onClose()
    }

    /**
     * A hit also writes the stored id into the given item; deleteStreamItem later receives that
     * item.
     */
    private fun favouritesContain(streamItem: StreamItem): Boolean {
        val streamItemToCheck = favouriteDbHelper.getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)
        streamItemToCheck?.let {
            streamItem.id = it.id
        }
        return streamItemToCheck != null
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns without touching the database or analytics. The button keeps its new checked
        // state, because this only runs after the change.
        if (!cookiesManager.functionalEnabled) {
            showCookiesAlertDialog(R.string.cookies_not_accepted_favorites)
            return
        }

        // Logged on every accepted change, both adding and removing.
        analyticsUtils.logPridatDoOblubenych(streamItem!!)

        if (canChange) {
            canChange = false

            // Detaching the listener stops the toggles that arrive within 100 ms. canChange also
            // guards the case where a change gets through anyway.
            binding.buttonFavourite.setOnCheckedChangeListener(null)

            handler.postDelayed({
                canChange = true
                // Uses _binding so that nothing happens if the view was destroyed during the
                // delay.
                _binding?.buttonFavourite?.setOnCheckedChangeListener(this)
            }, 100)

            if (isChecked) {
                // Checking again keeps a second entry for the same title and artist from being
                // inserted.
                if (!favouritesContain(streamItem!!)) {
                    favouriteDbHelper.createFavourite(streamItem)
                    binding.buttonFavourite.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.btn_text_grey
                        )
                    )
                    binding.buttonFavourite.setBackgroundResource(R.drawable.button_grey)
                }
            } else {
                favouriteDbHelper.deleteStreamItem(streamItem!!)
                binding.buttonFavourite.setTextColor(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.btn_text
                    )
                )
                binding.buttonFavourite.setBackgroundResource(R.drawable.button_orange)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // no title bar
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Replaces any earlier listener.
     */
    fun setCloseListener(closeListener: CloseListener) {
        listener = closeListener
    }

    private fun sendLike() {
        // The database write and the blocking network call run on IO. The layout refresh returns
        // to Main afterwards, unless the view is gone by then. The local like is stored even if
        // the request fails.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                likeDbHelper.createLike(streamItem, buttonLiked)
                val call = radioRepository.likeStreamItem(streamItem!!.title, streamItem!!.artist, if (buttonLiked) "like" else "dislike")
                // the server response is not used, failures are ignored
                runCatching {
                    call.execute()
                }
            }

            // Back on the main thread. The redraw reads the like database again, so the shown
            // layout reflects what createLike stored; the unrated buttons disappear once it is
            // found.
            streamItem!!.liked = buttonLiked
            initLikeDislikeLayouts(streamItem!!)
        }
    }

    /**
     * Writes the alert text followed by a linked phrase that opens CookiesActivity with true. It
     * then shows the notice inside the included cookies layout.
     */
    private fun showCookiesAlertDialog(alertText: Int) {
        binding.trackDetailCookiesNotAccepted.cookiesAlertLayoutTitle.setPartiallyLinkedText(
            arrayOf(
                LinkedText(alertText),
                LinkedText(R.string.cookies_settings) {
                    startActivity(CookiesActivity.buildIntent(requireContext(), true))
                }
            )
        )
        binding.trackDetailCookiesNotAccepted.cookiesNotAcceptedLayout.visibility = View.VISIBLE
    }

    /**
     * Uses a separate, optional notice for favourites. If the layout lacks it, nothing is shown.
     */
    private fun showCookiesFavouritesAlertDialog(alertText: Int) {
        binding.trackDetailCookiesAlertLayoutTitle?.let {
            it.setPartiallyLinkedText(
                arrayOf(
                    LinkedText(alertText),
                    LinkedText(R.string.cookies_settings) {
                        startActivity(CookiesActivity.buildIntent(requireContext(), true))
                    }
                )
            )
        }

        binding.trackDetailCookiesNotAcceptedLayout?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws, which is why the delayed callback uses _binding.
        _binding = null
    }
}
