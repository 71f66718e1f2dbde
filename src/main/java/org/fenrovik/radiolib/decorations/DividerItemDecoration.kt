package org.fenrovik.radiolib.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws a 1px horizontal divider between the rows of a vertical list. No divider is drawn below the
 * last row. The divider uses the theme's android:listDivider drawable, or a light grey when the theme
 * has none.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = resolveDivider(context)
    private val bounds = Rect()

    /**
     * Every row reserves the divider's pixel, the last one too. Offsets are cached per view, so a
     * row that was last before an append would otherwise keep no room for its divider.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, DIVIDER_HEIGHT_PX)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerBelow(child, parent, state)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            divider.setBounds(left, bottom - DIVIDER_HEIGHT_PX, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    /**
     * True for every row except the last one and rows that are not bound to a position. It is
     * checked on every draw, so it follows appends and removals.
     */
    private fun hasDividerBelow(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && position < state.itemCount - 1
    }

    private fun resolveDivider(context: Context): Drawable {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val drawable = try {
            attributes.getDrawable(0)
        } finally {
            attributes.recycle()
        }
        return drawable ?: ColorDrawable(DEFAULT_DIVIDER_COLOR)
    }

    companion object {
        private const val DIVIDER_HEIGHT_PX = 1
        private const val DEFAULT_DIVIDER_COLOR = 0xFFDDDDDD.toInt()
    }
}
