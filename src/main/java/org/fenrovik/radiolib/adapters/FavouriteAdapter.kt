/*
 * Base for the favourites list and grid: it feeds submitted stream items to a three-argument bind
 * that subclasses implement, and keeps one optional click callback they call; while it is null,
 * clicks do nothing.
 */
package org.fenrovik.radiolib.adapters

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.utils.SimpleDiffItemCallback

abstract class FavouriteAdapter<VH : RecyclerView.ViewHolder> : ListAdapter<StreamItem, VH>(SimpleDiffItemCallback()) {

    var customItemClickListener: (((StreamItem) -> Unit)?) = null

    fun setData(array: List<StreamItem>) {
        submitList(array)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        onBindViewHolder(holder, position, item)
    }

    protected abstract fun onBindViewHolder(holder: VH, position: Int, streamItem: StreamItem)
}
