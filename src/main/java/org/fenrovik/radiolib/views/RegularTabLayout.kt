/*
 * A TabLayout with only the context and attributes constructors and no behaviour of its own.
 */
package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class RegularTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs)
