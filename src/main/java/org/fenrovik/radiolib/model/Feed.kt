/*
 * Feed entry read by Gson, with title and url required. The JSON key img fills the image field.
 */
package org.fenrovik.radiolib.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Feed(
    @SerializedName("title")
    val title: String,
    @SerializedName("excerpt")
    val excerpt: String? = null,
    @SerializedName("date")
    val date: Date? = null,
    @SerializedName("url")
    val url: String,
    @SerializedName("img")
    val image: String? = null
)
