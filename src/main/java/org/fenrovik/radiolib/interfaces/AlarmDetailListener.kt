/*
 * Callback for asking the listener to display a detail.
 */
package org.fenrovik.radiolib.interfaces

interface AlarmDetailListener  {

    fun displayDetail()
}
