/*
 * Track entry read by Gson that is Java-Serializable. id, likedTime, liked and isFavourite are not
 * in the JSON mapping and are set by the app.
 */
package org.fenrovik.radiolib.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class StreamItem(var id: Long? = null,
                      @SerializedName("title")
                      val title: String,
                      @SerializedName("artist")
                      val artist: String,
                      @SerializedName("img")
                      val img: String? = null,
                      @SerializedName("time")
                      val time: Int? = null,
                      @SerializedName("video")
                      val video: String? = null,
                      var likedTime: Date? = null,
                      var liked: Boolean? = null,
                      var isFavourite: Boolean? = null) : Serializable {

    /**
     * Equality uses only title, artist, img, time and video, and ignores id and the like and
     * favourite fields. So the same track with a different like state counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StreamItem

        if (artist != other.artist) return false
        if (img != other.img) return false
        if (time != other.time) return false
        if (title != other.title) return false
        if (video != other.video) return false

        return true
    }

    /**
     * Hashes the same five fields as equals, with nulls counted as 0, so equal items always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = artist.hashCode()
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }

}
