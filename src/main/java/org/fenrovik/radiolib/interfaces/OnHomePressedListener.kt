/*
 * Callbacks for short and long presses of a home control.
 */
package org.fenrovik.radiolib.interfaces

interface OnHomePressedListener {

    fun onHomePressed()
    fun onHomeLongPressed()

}
