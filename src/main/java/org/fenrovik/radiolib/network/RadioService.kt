/*
 * Declares the Retrofit calls for the radio backend. Every method takes its full address through
 * @Url, which overrides the Retrofit base URL, so RadioRepository supplies each URL.
 */
package org.fenrovik.radiolib.network

import kotlin.Unit
import org.fenrovik.radiolib.model.Alarm
import org.fenrovik.radiolib.model.Feed
import org.fenrovik.radiolib.model.StreamItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RadioService {

    @GET
    fun getStream(@Url url: String): Call<List<StreamItem>>

    @GET
    fun getAlarms(@Url url: String): Call<List<Alarm>>

    /**
     * This POST sends no body; song, interpret and action travel as query parameters.
     */
    @POST
    fun likeStreamItem(@Url url: String,
                       @Query("song") song: String,
                       @Query("interpret") interpret: String,
                       @Query("action") action: String
    ): Call<Unit>

    @GET
    fun getFeed(@Url url: String,
                @Query("count") count: Int,
                @Query("page") page: Int): Call<List<Feed>>

    /**
     * The default applies only to Kotlin callers; Retrofit always receives whatever value is
     * passed.
     */
    @GET
    fun getFeedSutaze(@Url url: String,
                      @Query("count") count: Int,
                      @Query("page") page: Int,
                      @Query("type") type: String = "sutaze"): Call<List<Feed>>
}
