package org.fenrovik.radiolib.utils

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces for the app's text. The app ships no font files, so these are the system sans-serif
 * families. The context is accepted for callers that may pass a null activity; it is not read.
 */
@Suppress("UNUSED_PARAMETER")
object FontUtils {

    private val regularTypeface: Typeface by lazy { Typeface.create("sans-serif", Typeface.NORMAL) }
    private val lightTypeface: Typeface by lazy { Typeface.create("sans-serif-light", Typeface.NORMAL) }
    private val boldTypeface: Typeface by lazy { Typeface.create("sans-serif", Typeface.BOLD) }

    fun getRegularTypeface(context: Context?): Typeface = regularTypeface

    fun getLightTypeface(context: Context?): Typeface = lightTypeface

    fun getBoldTypeface(context: Context?): Typeface = boldTypeface
}
