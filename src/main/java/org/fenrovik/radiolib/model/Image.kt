/*
 * Image reference read by Gson: a url plus an optional width and height.
 */
package org.fenrovik.radiolib.model

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("url")
    var url: String,
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null
)
