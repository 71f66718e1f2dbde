/*
 * Binds favourite stream items into grid cells inflated from FavouriteListRowBinding, showing
 * title, artist and image and sending cell clicks to customItemClickListener.
 */
package org.fenrovik.radiolib.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import org.fenrovik.radiolib.databinding.FavouriteListRowBinding
import org.fenrovik.radiolib.model.StreamItem

class FavouriteGridAdapter : FavouriteAdapter<FavouriteGridAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = FavouriteListRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int, streamItem: StreamItem) {
        val binding = holder.binding
        // All three views are set visible on every bind, so a recycled cell shows them whatever
        // its earlier state.
        binding.trackTitle.visibility = View.VISIBLE
        binding.trackInterpret.visibility = View.VISIBLE
        binding.trackImage.visibility = View.VISIBLE

        // With no image URL the drawable is cleared, so a recycled cell does not keep the previous
        // item's picture.
        if (streamItem.img.isNullOrEmpty()) {
            binding.trackImage.setImageDrawable(null)
        } else {
            Picasso.get().load(streamItem.img).into(binding.trackImage)
        }
        binding.trackTitle.text = streamItem.title
        binding.trackInterpret.text = streamItem.artist

        // The listener is read when the click happens, not at bind time, so setting it later still
        // takes effect.
        holder.binding.ltRoot.setOnClickListener {
            customItemClickListener?.invoke(streamItem)
        }
    }

    class ItemHolder(val binding: FavouriteListRowBinding) : RecyclerView.ViewHolder(binding.root)
}
