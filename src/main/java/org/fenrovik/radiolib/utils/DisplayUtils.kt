package org.fenrovik.radiolib.utils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts dp to whole pixels for the context's display, rounding to the nearest pixel. For
 * example, 5f on a density of 2.0 gives 10.
 */
fun dpToPx(context: Context, dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        .roundToInt()
}
