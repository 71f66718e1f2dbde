package org.fenrovik.radiolib.utils

import android.content.Context

import org.fenrovik.radiolib.config.StreamConfig
import org.fenrovik.radiolib.model.StreamItem

object StreamUtils {

    fun getStreamImage(isSmartphone: Boolean, streamItem: StreamItem?): String {
        return if (streamItem != null) {
            if (isSmartphone) {
                // A non-empty img is used as is; otherwise the fallback returns img when it is
                // empty, or "" when it is null.
                streamItem.img?.takeIf { s: String -> s.isNotEmpty() } ?: findAltStreamImage(streamItem)
            } else {
                streamItem.img?.takeIf { s: String -> s.isNotEmpty() } ?: findAltStreamImage(streamItem)
            }
        } else {
            ""
        }
    }

    private fun findAltStreamImage(streamItem: StreamItem): String {
        return streamItem.img ?: ""
    }

    /**
     * Compared after lowercasing both sides; a null item or null title yields false.
     */
    fun isGenericItem(streamItem: StreamItem?, context: Context, streamConfig: StreamConfig): Boolean {
        return streamItem?.title?.lowercase() ==
                context.getString(streamConfig.castPlayerConfig.displayTitleResId).lowercase()
    }

    var isHideWifiAlertDialog: Boolean = false
}
