/*
 * Binds feed entries into a RecyclerView, creating either an ad row or a news row depending on the
 * view type. onCreateViewHolder inflates the binding for that type and wraps it in AdViewHolder or
 * ItemHolder. onBindViewHolder then fills it: a news row gets its title, date, image and share and
 * web buttons from feeds[position], and an ad row calls bind to request a banner. The ad request
 * is built once in the init block when ads are enabled, and every ad holder shares it. When it is
 * null, ad holders create no ad view and stay hidden.
 */
package org.fenrovik.radiolib.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.squareup.picasso.Picasso

import java.util.Locale

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.config.AppConfig
import org.fenrovik.radiolib.databinding.AdLayoutBinding
import org.fenrovik.radiolib.databinding.FeedListRowBinding
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.AutoLinkMode
import org.fenrovik.radiolib.utils.com.luseen.autolinklibrary.AutoLinkTextView
import org.fenrovik.radiolib.views.RegularTextView
import org.fenrovik.radiolib.views.WrapContentDraweeView

import timber.log.Timber

class FeedListAdapter(
        context: Context,
        feedType: FeedType,
        private val isSmartphone: Boolean,
        appConfig: AppConfig) : FeedAdapter<RecyclerView.ViewHolder>(context, feedType) {
    /**
     * Shared by all ad holders. It stays null when ads are disabled, and ad rows then remain empty
     * and hidden.
     */
    private var adRequest: AdManagerAdRequest? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 is an ad row
            VIEW_TYPE_AD -> {
                val adLayoutBinding = AdLayoutBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                // Each ad holder receives the same request object, and isSmartphone later picks
                // the banner size in bind.
                AdViewHolder(adLayoutBinding.root, isSmartphone, adRequest, adLayoutBinding)
            }
            else -> {
                val feedListRowBinding = FeedListRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                ItemHolder(feedListRowBinding)
            }
        }
    }

    class AdViewHolder(view: View, private val smartphone: Boolean, private val adRequest: AdRequest?, binding: AdLayoutBinding)
        : RecyclerView.ViewHolder(view) {
        var publisherAdView: AdManagerAdView? = null
        /**
         * The cast expects the ad layout's root to be a ViewGroup and throws ClassCastException
         * otherwise. The root is the container the loaded ad view is put into.
         */
        val publisherAdViewHolder: ViewGroup = view as ViewGroup;

        init {
            val context = view.getContext();
            if (adRequest != null) {
                // The ad view is only created when a request exists, so with ads off
                // publisherAdView stays null and every call on it in bind is skipped.
                publisherAdView = AdManagerAdView(context).apply {
                    adUnitId = context.getString(R.string.banner_dpf_ad_unit_id)
                }
            }
            binding.ltDivider?.visibility = View.VISIBLE
        }

        fun bind() {
            // The row is hidden first, so a recycled holder shows nothing until a new ad loads. A
            // failed load, for example, leaves it GONE.
            publisherAdViewHolder.visibility = View.GONE
            // Phones ask for AdSize.LARGE_BANNER and other devices for AdSize.MEDIUM_RECTANGLE.
            if (smartphone) publisherAdView?.setAdSizes(AdSize.LARGE_BANNER)
            else publisherAdView?.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            // The listener is replaced on every bind, so only the latest one reacts to a load
            // result.
            publisherAdView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Clearing first detaches the ad view if a rebound holder already shows it,
                    // because addView throws when the view still has a parent.
                    publisherAdViewHolder.removeAllViews()
                    publisherAdViewHolder.addView(publisherAdView)
                    publisherAdViewHolder.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    publisherAdViewHolder.visibility = View.GONE
                }
            }
            if (adRequest != null) publisherAdView?.loadAd(adRequest)
        }
    }

    /**
     * Keeps the row's views from the binding so that each bind reaches them directly.
     */
    class ItemHolder(val binding: FeedListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val ltRoot: LinearLayout = binding.ltRoot
        val titleTextView: AutoLinkTextView = binding.feedTitle
        val timeTextView: RegularTextView = binding.feedTime
        val imageView: WrapContentDraweeView = binding.feedImage
        val shareButton: LinearLayout = binding.layoutFeedShare
        val showWebButton: LinearLayout = binding.layoutFeedWeb
        val ltDivider: LinearLayout? = binding.ltDivider
        val divider1: View = binding.divider1
        val divider2: View = binding.divider2

        /**
         * Runs once per holder rather than per bind. The divider container is made visible here,
         * and URLs in the title become links.
         */
        init {
            ltDivider?.visibility = View.VISIBLE
            titleTextView.addAutoLinkMode(AutoLinkMode.MODE_URL)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_NEWS -> {
                // A null entry in feeds is skipped, which leaves a recycled row showing whatever
                // it was last bound with.
                val news = feeds[position]

                news?.let {
                    val itemHolder = holder as ItemHolder
                    Timber.d("${feedType} - url: ${news.url}")
                    if (!news.title.isNullOrEmpty()) {
                        itemHolder.titleTextView.visibility = View.VISIBLE
                        setTitle(itemHolder.titleTextView, news.title)
                        prepareUrlClick(itemHolder.titleTextView, news.url)
                    } else itemHolder.titleTextView.visibility = View.GONE

                    // A null date sets the text to null, which clears a date left over from a
                    // recycled row.
                    itemHolder.timeTextView.text =
                            news.date?.let { date -> DATE_FORMAT.format(date) }

                    if (!news.image.isNullOrEmpty()) {
                        Picasso.get().load(news.image).into(itemHolder.imageView)
                        itemHolder.imageView.visibility = View.VISIBLE
                    } else itemHolder.imageView.visibility = View.GONE

                    // Without a URL both buttons are hidden; with one, both are shown.
                    if (!news.url.isNullOrEmpty()) {
                        initShareIntent(itemHolder.shareButton, news.title, news.url)
                        itemHolder.shareButton.visibility = View.VISIBLE
                        initShowWebIntent(itemHolder.showWebButton, news.url)
                        itemHolder.showWebButton.visibility = View.VISIBLE
                    } else {
                        itemHolder.shareButton.visibility = View.GONE
                        itemHolder.showWebButton.visibility = View.GONE
                    }

                    // Dividers are hidden when neither button is visible, and shown otherwise.
                    checkFeedBtns(itemHolder)
                    // adapterPosition is read at click time, so the listener reports the row's
                    // current position after items move. It gives RecyclerView.NO_POSITION (-1) if
                    // the row was removed.
                    itemHolder.ltRoot.setOnClickListener {
                        customItemClickListener?.onItemClick(holder.adapterPosition)
                    }
                }
            }
            VIEW_TYPE_AD -> {
                (holder as AdViewHolder).bind()
            }
        }
    }

    /**
     * Chooses between setAutoLinkText and a plain text assignment by hasDetail, and uppercases
     * with the default locale when enableTitleUpperCase is set. For example, with uppercase on and
     * hasDetail false, a title of News goes through setAutoLinkText as NEWS. A null title stays
     * null in every branch.
     */
    private fun setTitle(titleTextView: AutoLinkTextView, title: String?) {
        val hasDetail = hasDetail()
        if (enableTitleUpperCase) {
            if (!hasDetail) titleTextView.setAutoLinkText(title?.uppercase(Locale.getDefault()))
            else titleTextView.text = title?.uppercase(Locale.getDefault())
        } else if (!hasDetail) titleTextView.setAutoLinkText(title)
        else titleTextView.text = title
    }

    private fun checkFeedBtns(holder: ItemHolder) {
        if (holder.shareButton.visibility != View.VISIBLE && holder.showWebButton.visibility != View.VISIBLE) {
            holder.divider1.visibility = View.GONE
            holder.divider2.visibility = View.GONE
        } else {
            holder.divider1.visibility = View.VISIBLE
            holder.divider2.visibility = View.VISIBLE
        }
    }

    override fun displayDetail(position: Int) {
        // Nothing

    }

    override fun hideDetail() {
        // Nothing
    }

    /**
     * Placed after the adRequest property so that this assignment is not overwritten by the
     * property's null initializer, because Kotlin runs initializers in textual order. It runs once
     * per adapter, before any holder is created.
     */
    init {
        if (appConfig.isAdsEnabled) adRequest = AdManagerAdRequest.Builder().build()
    }
}
