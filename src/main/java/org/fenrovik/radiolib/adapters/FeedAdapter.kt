/*
 * Base RecyclerView adapter for news-style feeds. It keeps one list of items in which null entries
 * stand for ad slots, and it reports them as a separate view type. Subclasses bind the rows and
 * use the helpers here to wire share, web and link clicks. Hashtags in titles open a Twitter or
 * Instagram search for those feed types. Feeds without a detail view open the item URL instead.
 */
package org.fenrovik.radiolib.adapters

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest

import java.text.SimpleDateFormat
import java.util.Locale

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.enums.FeedType.*
import org.fenrovik.radiolib.interfaces.CustomItemClickListener
import org.fenrovik.radiolib.model.News
import org.fenrovik.radiolib.utils.openUrlInCustomTabs
import org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.AutoLinkMode
import org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.AutoLinkTextView

import timber.log.Timber

abstract class FeedAdapter<T : RecyclerView.ViewHolder>(val context: Context,
                                                 val feedType: FeedType) : RecyclerView.Adapter<T>() {

    companion object {
        const val VIEW_TYPE_AD = 0
        const val VIEW_TYPE_NEWS = 1

        /**
         * Day and month are printed without zero padding, in the default locale.
         */
        val DATE_FORMAT = SimpleDateFormat("d. M. yyyy", Locale.getDefault())
    }

    var customItemClickListener: CustomItemClickListener? = null
    set(value) { field = value }

    protected val adRequestBuilder = AdRequest.Builder()
    protected val feeds: MutableList<News?> = mutableListOf()
    /**
     * The when covers every FeedType, so only FEED_NOVINKY and FEED_SUTAZE titles are marked for
     * upper case.
     */
    protected val enableTitleUpperCase = when(feedType) {
        FEED_NOVINKY -> true
        FEED_SUTAZE -> true
        FEED_FACEBOOK -> false
        FEED_TWITTER -> false
        FEED_INSTAGRAM -> false
        FEED_YOUTUBE -> false
    }
    override fun getItemCount() = feeds.size

    // Null entries are ad slots
    override fun getItemViewType(position: Int): Int {
        return if (feeds[position] != null) {
            VIEW_TYPE_NEWS
        } else {
            VIEW_TYPE_AD
        }
    }

    fun resetData() {
        feeds.clear()
        notifyDataSetChanged()
    }

    /**
     * The old size is read before any clear, so an append starts its inserted range there: with 10
     * items, appending 5 notifies positions 10 to 14. A replace refreshes everything instead.
     */
    fun setData(array: List<News?>, append: Boolean) {
        val currentSize = feeds.size

        if(!append) {
            feeds.clear()
        }

        feeds.addAll(array)
        if (append) notifyItemRangeInserted(currentSize, array.size) else notifyDataSetChanged()
    }

    fun setOnItemClickListener(customItemClickListener: CustomItemClickListener) {
        this.customItemClickListener = customItemClickListener
    }

    fun get(position: Int): News? = feeds[position]

    private fun displayInstagram(instagramUrl: String?) {
        // Only non-empty text is trimmed and used. The first '#' is dropped, so "#radio" opens the
        // tag page for "radio". Failures to open the page are logged, not thrown.
        instagramUrl?.takeIf { it.isNotEmpty() }?.trim { it <= ' ' }?.let {
            try {
                val urlToOpen = "https://www.instagram.com/explore/tags/${it.replaceFirst(Regex("#"), "")}/"
                openUrlInCustomTabs(context, urlToOpen)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    private fun displayTwitter(twitterUrl: String?) {
        twitterUrl?.takeIf { it.isNotEmpty() }?.trim { it <= ' ' }?.let {
            try {
                var tag: String = it
                // A leading '#' becomes "%23" so it stays part of the query: "#radio" searches
                // q=%23radio.
                if(tag.startsWith("#")) {
                    tag = tag.replaceFirst(Regex("#"), "%23")
                }
                val urlToOpen = "https://mobile.twitter.com/search?q=$tag"
                openUrlInCustomTabs(context, urlToOpen)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    internal fun initShareIntent(shareButton: View, text: String?, link: String) {
        shareButton.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)

            shareIntent.type = "text/plain"

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareButton.context.getString(R.string.share_description))
            shareIntent.putExtra(Intent.EXTRA_TITLE, shareButton.context.getString(R.string.share_description))
            // Text and link are joined by a space, a newline and a space; with null text only the
            // link is shared.
            shareIntent.putExtra(Intent.EXTRA_TEXT, if (text != null) text + " \n " + link else link)

            context.startActivity(android.content.Intent.createChooser(shareIntent, context.getString(R.string.share_through)))
        }
    }

    internal fun initShowWebIntent(showWebButton: View, url: String) {
        showWebButton.setOnClickListener {
            openUrlInCustomTabs(context, url)
        }
    }

    /**
     * The feed types that get a detail view; every other type gets clickable title links through
     * prepareUrlClick.
     */
    internal fun hasDetail(): Boolean =
            feedType == FEED_NOVINKY ||
            feedType == FEED_SUTAZE ||
            feedType == FEED_YOUTUBE

    /**
     * No listener is set for feeds with a detail view. Otherwise a hashtag runs a platform search
     * for Twitter and Instagram, and any other match, or a hashtag in another feed, opens urlData.
     */
    internal fun prepareUrlClick(titleTextView: AutoLinkTextView, urlData: String) {
        if(!hasDetail()) {
            titleTextView.setAutoLinkOnClickListener { mode, matchedText ->
                when (mode) {
                    AutoLinkMode.MODE_HASHTAG -> {
                        when (feedType) {
                            FEED_TWITTER -> displayTwitter(matchedText)
                            FEED_INSTAGRAM -> displayInstagram(matchedText)
                            else -> openUrlInCustomTabs(context, urlData)
                        }
                    }
                    else -> openUrlInCustomTabs(context, urlData)
                }
            }
        }
    }

    /**
     * Subclasses decide how the item at this position is shown in detail.
     */
    abstract fun displayDetail(position: Int)

    abstract fun hideDetail()
}
