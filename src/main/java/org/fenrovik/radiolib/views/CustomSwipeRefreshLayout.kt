/*
 * A SwipeRefreshLayout with only the context and attributes constructors and no behaviour of its
 * own.
 */
package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
