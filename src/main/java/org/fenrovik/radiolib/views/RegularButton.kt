package org.fenrovik.radiolib.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

import org.fenrovik.radiolib.utils.FontUtils

/**
 * Button in the app's regular typeface. A textStyle set in XML (bold or italic) is kept.
 *
 * The constructors mirror AppCompatButton's one by one, so the two-argument form used by XML
 * inflation keeps the theme's button style instead of a zero defStyleAttr.
 */
class RegularButton : AppCompatButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setTypeface(FontUtils.getRegularTypeface(context), typeface?.style ?: Typeface.NORMAL)
    }
}
