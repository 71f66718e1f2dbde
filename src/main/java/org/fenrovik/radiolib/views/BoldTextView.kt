package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

import org.fenrovik.radiolib.utils.FontUtils

/**
 * TextView in the app's bold typeface, whatever textStyle the XML sets.
 */
class BoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = FontUtils.getBoldTypeface(context)
    }
}
