package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that fills the width it is given and takes the height that keeps the drawable's
 * aspect ratio. Without a drawable, or when the width is unbounded, it measures as a plain
 * ImageView.
 */
class StretchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = drawable
        val intrinsicWidth = image?.intrinsicWidth ?: 0
        val intrinsicHeight = image?.intrinsicHeight ?: 0
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0 ||
            View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0)
        val height = contentWidth * intrinsicHeight / intrinsicWidth + paddingTop + paddingBottom
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec))
    }
}
