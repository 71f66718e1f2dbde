/*
 * Wraps the list of menu entries, keeping them in the order given.
 */
package org.fenrovik.radiolib.config

data class MenuConfig(
    val menuItems: List<MenuConfigItem>
)
