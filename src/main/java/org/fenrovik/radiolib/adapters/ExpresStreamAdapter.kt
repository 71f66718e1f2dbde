/*
 * Lists stream items with artist, title and image and, on smartphones, puts an ad banner row at
 * the top. setData prepends a null entry in that case so list positions match adapter positions,
 * getItemViewType then maps position 0 to the banner type, and onBindViewHolder routes each holder
 * to its own bind. The banner holder builds and loads a fresh ad view on each bind and reveals its
 * row only once the ad has loaded, while stream rows forward clicks to onItemClick.
 */
package org.fenrovik.radiolib.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.squareup.picasso.Picasso

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.BannerHolderBinding
import org.fenrovik.radiolib.databinding.TrackListRowBinding
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.utils.BuildUtils
import org.fenrovik.radiolib.utils.SimpleDiffItemCallback

class ExpresStreamAdapter(
    private val smartphone: Boolean,
    private val adRequest: AdRequest?,
    val onItemClick: (StreamItem) -> Unit
) :
    ListAdapter<StreamItem, RecyclerView.ViewHolder>(SimpleDiffItemCallback()) {

    companion object {
        private const val BANNER_VIEW_TYPE = 0
        private const val STREAM_ITEM_VIEW_TYPE = 1
    }

    /**
     * Only smartphone mode has a banner; on other devices every position, 0 included, is a stream
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (smartphone && position == 0) BANNER_VIEW_TYPE else STREAM_ITEM_VIEW_TYPE
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == BANNER_VIEW_TYPE) {
            val bannerBinding = BannerHolderBinding.inflate(inflater, parent, false)
            return BannerHolder(bannerBinding, smartphone, adRequest)
        } else {
            val trackBinding = TrackListRowBinding.inflate(inflater, parent, false)
            return StreamItemHolder(trackBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == BANNER_VIEW_TYPE) {
            (holder as BannerHolder).bind()
        } else {
            // Null entries are skipped; in smartphone mode the only null, at position 0, never
            // reaches this branch.
            getItem(position)?.let { (holder as StreamItemHolder).bind(it, onItemClick) }
        }
    }

    class BannerHolder(
        private val binding: BannerHolderBinding,
        private val smartphone: Boolean,
        private val adRequest: AdRequest?
    ) : RecyclerView.ViewHolder(binding.root) {

        private var publisherAdView: AdManagerAdView? = null

        fun bind() {
            // Hidden first so a recycled row or a failed load shows nothing until onAdLoaded runs.
            binding.root.visibility = View.GONE
            val ctx = binding.root.context
            adRequest?.let {
                // Each bind builds a new ad view and destroys the one of the previous bind.
                // Without an adRequest none is built, and the later calls on publisherAdView do
                // nothing.
                publisherAdView?.destroy()
                publisherAdView = AdManagerAdView(ctx).apply {
                    adUnitId = ctx.getString(R.string.banner_dpf_ad_unit_id)
                }
            }
            if (smartphone) {
                publisherAdView?.setAdSizes(AdSize.LARGE_BANNER)
            } else {
                // Tablet sizes follow the root's measured width in pixels: for example 600 gives
                // FULL_BANNER, 800 gives LEADERBOARD and 400 falls back to LARGE_BANNER.
                if (binding.root.measuredWidth in 469..727) publisherAdView?.setAdSizes(AdSize.FULL_BANNER)
                else if (binding.root.measuredWidth >= 728) publisherAdView?.setAdSizes(AdSize.LEADERBOARD)
                else publisherAdView?.setAdSizes(AdSize.LARGE_BANNER)
            }

            publisherAdView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // Clears the previous ad view before adding the new one so the container holds
                    // only one.
                    binding.root.removeAllViews()
                    binding.root.addView(publisherAdView)
                    binding.root.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    binding.root.visibility = View.GONE
                }
            }
            // The load runs only with an adRequest; the listener set above then decides whether
            // the row becomes visible.
            adRequest?.let { publisherAdView?.loadAd(it) }
        }
    }

    class StreamItemHolder(private val binding: TrackListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(streamItem: StreamItem, onItemClick: ((StreamItem) -> Unit)) {
            // On API 16 to 20 the detail button's background is removed.
            if (BuildUtils.equalOrHigher(Build.VERSION_CODES.JELLY_BEAN)
                && !BuildUtils.equalOrHigher(Build.VERSION_CODES.LOLLIPOP)
            ) {
                binding.showDetail.background = null
            }
            binding.trackInterpret.text = streamItem.artist
            binding.trackTitle.text = streamItem.title
            Picasso.get().load(streamItem.img).into(binding.trackImage)
            // The whole row and the detail button both pass the same item to onItemClick.
            binding.ltRoot.setOnClickListener {
                onItemClick(streamItem)
            }
            binding.showDetail.setOnClickListener {
                onItemClick(streamItem)
            }
        }
    }

    /**
     * In smartphone mode the list grows by one: three items become four entries, with the items at
     * positions 1 to 3.
     */
    fun setData(streamItems: List<StreamItem>) {
        if (smartphone) {
            // Placeholder entry at position 0 for the banner row
            val list: MutableList<StreamItem?> = streamItems.toMutableList()
            list.add(0, null)
            submitList(list as List<StreamItem>)
        } else {
            submitList(streamItems)
        }
    }
}
