package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The app's loading indicator. It behaves as a plain ProgressBar; callers only toggle its
 * visibility.
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr)
