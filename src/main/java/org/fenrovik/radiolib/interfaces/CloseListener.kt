/*
 * Single callback telling the listener that something has closed.
 */
package org.fenrovik.radiolib.interfaces

interface CloseListener {

    fun onClose()

}
