/*
 * Callbacks for progress values, progress end, animation reset and indeterminate-mode changes.
 */
package org.fenrovik.radiolib.interfaces

interface CircularProgressViewListener {

    fun onProgressUpdate(currentProgress: Float)

    fun onProgressUpdateEnd(currentProgress: Float)

    fun onAnimationReset()

    fun onModeChanged(isIndeterminate: Boolean)
}
