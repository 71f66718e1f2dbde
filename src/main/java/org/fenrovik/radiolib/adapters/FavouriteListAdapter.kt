/*
 * Binds favourite stream items into track rows, the list counterpart of the grid adapter, where
 * both the row and its detail button send the item to customItemClickListener.
 */
package org.fenrovik.radiolib.adapters

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import org.fenrovik.radiolib.databinding.TrackListRowBinding
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.utils.BuildUtils

class FavouriteListAdapter : FavouriteAdapter<FavouriteListAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = TrackListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int, streamItem: StreamItem) {
        val binding = holder.binding
        binding.trackTitle.visibility = View.VISIBLE
        binding.trackInterpret.visibility = View.VISIBLE
        binding.trackImage.visibility = View.VISIBLE

        // An empty or null image URL clears the drawable instead of leaving the recycled row's old
        // image.
        if (streamItem.img.isNullOrEmpty()) {
            binding.trackImage.setImageDrawable(null)
        } else {
            Picasso.get().load(streamItem.img).into(binding.trackImage)
        }
        binding.trackTitle.text = streamItem.title
        binding.trackInterpret.text = streamItem.artist

        holder.binding.ltRoot.setOnClickListener {
            customItemClickListener?.invoke(streamItem)
        }
        // The detail button raises the same callback as the row, so both act on one item.
        holder.binding.showDetail.setOnClickListener {
            customItemClickListener?.invoke(streamItem)
        }
    }

    class ItemHolder(val binding: TrackListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The background is removed once per holder at creation, on API 16 to 20 only, rather than
         * on each bind.
         */
        init {
            if (BuildUtils.equalOrHigher(Build.VERSION_CODES.JELLY_BEAN) && !BuildUtils.equalOrHigher(Build.VERSION_CODES.LOLLIPOP)) {
                binding.showDetail.background = null
            }
        }
    }
}
