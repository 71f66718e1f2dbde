/*
 * Reports a clicked item by its position to the listener.
 */
package org.fenrovik.radiolib.interfaces

interface CustomItemClickListener {

    fun onItemClick(position: Int)

}
