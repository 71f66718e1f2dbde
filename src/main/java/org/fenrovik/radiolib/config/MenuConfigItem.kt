/*
 * Pairs a menu adapter item with a title resource id; entries are visible unless told otherwise.
 */
package org.fenrovik.radiolib.config

import org.fenrovik.radiolib.adapters.MenuAdapter

data class MenuConfigItem(
    val menuItem: MenuAdapter.AdapterItem,
    val titleResId: Int,
    val isVisible: Boolean = true
)
