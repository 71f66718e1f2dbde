/*
 * Holds a string resource and an optional click listener for one text part.
 */
package org.fenrovik.radiolib.utils

import android.view.View

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class LinkedText(
    @StringRes val textRes: Int,
    val clickListener: View.OnClickListener? = null
)
