/*
 * Converts dp to pixels, rounded to nearest: 3 dp at density 1.5 gives 5.
 */
package org.fenrovik.radiolib.utils

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
