package org.fenrovik.radiolib.adapters

import androidx.recyclerview.widget.RecyclerView

import org.fenrovik.radiolib.databinding.ItemMenuBinding

/**
 * Row of the drawer menu. MenuAdapter reads the row's views through binding.
 */
class MenuViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root)
