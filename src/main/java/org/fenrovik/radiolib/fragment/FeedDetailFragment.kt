/*
 * Shows one feed entry built entirely from the fragment's arguments: image, title, date, body
 * text, and buttons to open, share or view the link. onCreateView inflates the layout and reads
 * the ytFeed flag once into ytVideo. Each onResume reapplies all argument-driven view state
 * through prepareData, which ends by calling setData to attach the video handlers. The feed type
 * chooses the styling: FEED_NOVINKY and FEED_SUTAZE get a light all-caps title, an HTML body and
 * the open button, while other types get a bold title and plain text. FEED_YOUTUBE also hides the
 * like and date rows.
 */
package org.fenrovik.radiolib.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.FeedDetailFragmentBinding
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.utils.FontUtils
import org.fenrovik.radiolib.utils.YoutubeUtils
import org.fenrovik.radiolib.utils.openUrlInCustomTabs
import org.fenrovik.radiolib.utils.playYoutubeVideo
import org.fenrovik.radiolib.utils.com.jaedongchicken.ytplayer.YoutubePlayerView
import org.fenrovik.radiolib.utils.com.jaedongchicken.ytplayer.model.YTParams

class FeedDetailFragment : BaseFragment() {
    private var _binding: FeedDetailFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Fixed once in obtainArguments. It decides whether the play button shows and whether the
     * image and play button start a YouTube video.
     */
    private var ytVideo = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FeedDetailFragmentBinding.inflate(layoutInflater, container, false)
        obtainArguments()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment rereads the arguments and reinstalls
        // all listeners on the current views.
        prepareData()
    }

    private fun prepareData() {
        val args = requireArguments()
        // A missing feed type falls back to FEED_NOVINKY, so an entry without one is styled as
        // news.
        var feedType = args.getSerializable("INTENT_EXTRA_FEED_TYPE")
        if (feedType == null) {
            feedType = FeedType.FEED_NOVINKY
        }
        if (args.getString("image") != null) {
            binding.feedImage.visibility = View.VISIBLE
            // The play button is shown only if the image loads and the feed is a YouTube one. A
            // failed load always hides it. A load that ends after the view is gone changes nothing.
            val target: Callback = object : Callback {
                override fun onSuccess() {
                    _binding?.imgPlayButton?.visibility = if (ytVideo) View.VISIBLE else View.GONE
                }

                override fun onError(e: Exception) {
                    _binding?.imgPlayButton?.visibility = View.GONE
                }
            }
            // Picasso loads the image asynchronously. The play button's visibility is settled only
            // in the callback, after prepareData has already returned.
            Picasso.get().load(args.getString("image")).into(binding.feedImage, target)
        } else {
            // With no image, visibility depends only on ytVideo. With ytFeed true and no image,
            // the play button shows while feedImage is gone.
            binding.imgPlayButton.visibility = if (ytVideo) View.VISIBLE else View.GONE
            binding.feedImage.visibility = View.GONE
        }
        binding.feedTitle.text = args.getString("title")
        if (feedType == FeedType.FEED_NOVINKY || feedType == FeedType.FEED_SUTAZE) {
            binding.feedTitle.typeface = FontUtils.getLightTypeface(activity)
            binding.feedTitle.isAllCaps = true
        } else {
            binding.feedTitle.typeface = FontUtils.getBoldTypeface(activity)
            binding.feedTitle.isAllCaps = false
        }
        binding.feedTime.text = args.getString("date")
        val text = args.getString("text")
        // isEmpty is true for both null and "". Either one hides the content view, which makes the
        // text!! below reachable only with non-null text.
        if (!TextUtils.isEmpty(text)) {
            if (feedType == FeedType.FEED_NOVINKY || feedType == FeedType.FEED_SUTAZE) {
                // The regex tries \r\n before \r and \n. So "a\r\nb" becomes "a<br />b" with one
                // break, not two.
                val html = text!!.replace("(\r\n|\n|\r)".toRegex(), "<br />")
                Linkify.addLinks(binding.feedContent, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                binding.feedContent.text = Html.fromHtml(html)
                // LinkMovementMethod lets taps on links inside the HTML-built text be handled.
                binding.feedContent.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.feedContent.text = text
            }
        } else {
            binding.feedContent.visibility = View.GONE
        }
        if (feedType == FeedType.FEED_NOVINKY || feedType == FeedType.FEED_SUTAZE) binding.feedContent.setTextColor(resources.getColor(R.color.feed_detail_desc)) else binding.feedContent.setTextColor(
            resources.getColor(R.color.feed_detail_yt_desc)
        )
        // The touch handler is installed only when a url exists, so openLink never parses a null
        // url.
        if (args.getString("url") != null) {
            // Returning true on ACTION_DOWN is what makes the view deliver the later UP or CANCEL
            // to this handler. Those consumed events also keep any click listener from firing.
            // Other actions, such as a move, return false.
            binding.buttonDetailWeb.setOnTouchListener { _, motionevent ->
                when (motionevent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        btnPressed()
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        btnNormal()
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_UP -> {
                        btnNormal()
                        openLink()
                        return@setOnTouchListener true
                    }
                }
                false
            }
        }
        // Title and url are captured now, at each resume, not read again when the share button is
        // tapped.
        binding.layoutFeedDetailShare.setOnClickListener(initShareIntent(args.getString("title"), args.getString("url")))
        // A missing url is passed on as an empty string.
        binding.layoutFeedDetailWeb.setOnClickListener(initShowWebIntent(args.getString("url") ?: ""))
        // Both display flags default to true when the key is absent.
        binding.ltLike.visibility = if (args.getBoolean("INTENT_EXTRA_DISPLAY_LIKE", true)) View.VISIBLE else View.GONE
        binding.feedTime.visibility = if (args.getBoolean("INTENT_EXTRA_DISPLAY_DATE", true)) View.VISIBLE else View.GONE
        // The open button is visible only for news and contest feeds, and even then only if
        // INTENT_EXTRA_DISPLAY_OPEN is not false.
        if (feedType == FeedType.FEED_NOVINKY || feedType == FeedType.FEED_SUTAZE) {
            if (args.getBoolean("INTENT_EXTRA_DISPLAY_OPEN", true)) {
                binding.buttonDetailWeb.visibility = View.VISIBLE
            } else {
                binding.buttonDetailWeb.visibility = View.GONE
            }
        } else {
            binding.buttonDetailWeb.visibility = View.GONE
        }
        // YouTube feeds hide the like and date rows whatever the display flags say, because this
        // runs after those flags were applied.
        if (feedType == FeedType.FEED_YOUTUBE) {
            binding.ltLike.visibility = View.GONE
            binding.feedTime.visibility = View.GONE
        }
        setData()
    }

    private fun setData() {
        // Runs after prepareData; the image stays hidden when the no-image branch hid it.
        if (requireArguments().getString("image") != null) binding.feedImage.visibility = View.VISIBLE
        // For YouTube feeds, both the image and the play button parse the video id from the url
        // argument at tap time. They start playback only while an activity is attached.
        if (ytVideo) {
            binding.feedImage.setOnClickListener {
                val youtubeId = YoutubeUtils.parseYoutubeId(requireArguments().getString("url"))
                activity?.let { playYoutubeVideo(it, youtubeId) }
            }
            binding.imgPlayButton.setOnClickListener {
                val youtubeId = YoutubeUtils.parseYoutubeId(requireArguments().getString("url"))
                activity?.let { playYoutubeVideo(it, youtubeId) }
            }
        }
    }

    private fun obtainArguments() {
        // True only when the key is present and its value is true.
        ytVideo = requireArguments().containsKey("ytFeed") && requireArguments().getBoolean("ytFeed")
    }

    private fun initYtView(youtubePlayerView: YoutubePlayerView?, videoOverlay: View?, videoEmbedUrl: String?) {
        if (youtubePlayerView != null) {
            val ytParams = YTParams()
            ytParams.showinfo = 0
            ytParams.rel = 0
            ytParams.controls = 1
            if (isSmartphone()) youtubePlayerView.autoPlayerHeight = requireActivity().resources.getDimensionPixelSize(R.dimen.youtube_height_portrait) else youtubePlayerView.autoPlayerHeight = requireActivity().resources.getDimensionPixelSize(R.dimen.youtube_height_landscape)
            youtubePlayerView.initialize(
                YoutubeUtils.parseYoutubeId(requireArguments().getString("url")),
                object : YoutubePlayerView.YouTubeListener {
                    override fun onReady() {}
                    override fun onStateChange(state: YoutubePlayerView.STATE) {
                        if ((state == YoutubePlayerView.STATE.UNSTARTED || state == YoutubePlayerView.STATE.BUFFERING) && !isNetworkAvailable()) {
                            youtubePlayerView.pause()
                        }
                    }

                    override fun onPlaybackQualityChange(arg: String) {}
                    override fun onPlaybackRateChange(arg: String) {}
                    override fun onError(error: String) {}
                    override fun onApiChange(arg: String) {}
                    override fun onCurrentSecond(second: Double) {}
                    override fun onDuration(duration: Double) {}
                    override fun logs(log: String) {}
                }
            )
            youtubePlayerView.play()
        }
    }

    private fun btnNormal() {
        // The container, its icon and its label switch pressed state together, so all three look
        // pressed or released as one.
        binding.buttonDetailWeb.isPressed = false
        binding.imgOpen.isPressed = false
        binding.txtOpen.isPressed = false
    }

    private fun btnPressed() {
        binding.buttonDetailWeb.isPressed = true
        binding.imgOpen.isPressed = true
        binding.txtOpen.isPressed = true
    }

    private fun openLink() {
        // Reached only from the touch handler, which exists only when the url argument is
        // non-null.
        val browse = Intent(Intent.ACTION_VIEW)
        browse.data = Uri.parse(requireArguments().getString("url"))
        startActivity(browse)
    }

    private fun initShareIntent(title: String?, url: String?): View.OnClickListener {
        // The subject and the title both use the same share_description string, while the body
        // carries the entry's title and url.
        return View.OnClickListener { v ->
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, v.context.getString(R.string.share_description))
            shareIntent.putExtra(Intent.EXTRA_TITLE, v.context.getString(R.string.share_description))
            // A missing url is shared as an empty string: title "A" with a null url shares "A \n ".
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$title \n ${url ?: ""}")
            val chooser = Intent.createChooser(shareIntent, "Zdie\u013ea\u0165 prostredn\u00edctvom")
            startActivity(chooser)
        }
    }

    private fun initShowWebIntent(url: String): View.OnClickListener {
        return View.OnClickListener { v ->
            openUrlInCustomTabs(v.context, url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets late Picasso callbacks, which use _binding?., do nothing once
        // the view is gone.
        _binding = null
    }
}
