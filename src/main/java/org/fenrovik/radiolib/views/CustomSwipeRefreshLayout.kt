package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags to its children, so swiping a pager or
 * a horizontal list inside it doesn't start a refresh. Once a gesture has moved further sideways
 * than the touch slop, and more sideways than down, it is not intercepted until the next
 * ACTION_DOWN.
 */
class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalGesture = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalGesture = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (horizontalGesture) return false
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                if (dx > touchSlop && dx > dy) {
                    horizontalGesture = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
