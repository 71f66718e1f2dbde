package org.fenrovik.radiolib.decorations

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration as RecyclerDivider

/**
 * A divider line between the rows of a vertical list.
 */
class DividerItemDecoration(context: Context) : RecyclerDivider(context, RecyclerDivider.VERTICAL)
