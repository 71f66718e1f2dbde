/*
 * Callback that the host implements to react to the Alarm choice.
 */
package org.fenrovik.radiolib.interfaces

interface OnAlarmSelectedListener {
    fun onAlarmSelected()
}
