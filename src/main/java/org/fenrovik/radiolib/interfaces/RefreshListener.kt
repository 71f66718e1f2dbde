/*
 * Single callback asking the listener to refresh its content.
 */
package org.fenrovik.radiolib.interfaces

interface RefreshListener {
    fun onRefresh()
}
