package org.fenrovik.radiolib.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

import org.fenrovik.radiolib.utils.FontUtils

/**
 * TextView in the app's regular typeface. A textStyle set in XML (bold or italic) is kept.
 */
class RegularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTypeface(FontUtils.getRegularTypeface(context), typeface?.style ?: Typeface.NORMAL)
    }
}
