package org.fenrovik.radiolib.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares items with == for both identity and contents. With data classes an edited item counts
 * as a different item, so it is removed and inserted rather than changed in place.
 */
class SimpleDiffItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
