package org.fenrovik.radiolib.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

import org.fenrovik.radiolib.utils.FontUtils

/**
 * TabLayout whose tab labels use the app's regular typeface. Tabs added by setupWithViewPager and
 * TabLayoutMediator go through addTab too, so they are covered.
 *
 * The constructors mirror TabLayout's one by one, so XML inflation keeps the theme's tab style.
 */
class RegularTabLayout : TabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addTab(tab: TabLayout.Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        applyTypeface(tab.view)
    }

    private fun applyTypeface(view: View?) {
        when (view) {
            is TextView -> view.typeface = FontUtils.getRegularTypeface(context)
            is ViewGroup -> for (i in 0 until view.childCount) applyTypeface(view.getChildAt(i))
        }
    }
}
