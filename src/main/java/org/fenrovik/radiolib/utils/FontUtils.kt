package org.fenrovik.radiolib.utils

import android.content.Context
import android.graphics.Typeface

/**
 * The app ships no font files: these are the system sans-serif families.
 */
object FontUtils {

    fun getRegularTypeface(context: Context?): Typeface = Typeface.create("sans-serif", Typeface.NORMAL)

    fun getLightTypeface(context: Context?): Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)

    fun getBoldTypeface(context: Context?): Typeface = Typeface.create("sans-serif", Typeface.BOLD)
}
