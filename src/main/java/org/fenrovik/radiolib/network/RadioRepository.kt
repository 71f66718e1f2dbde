/*
 * Turns the network config into full endpoint URLs once, at construction, and passes each one to
 * the matching RadioService call, so callers get ready Retrofit Calls without building URLs
 * themselves. Nothing is executed here; callers run or enqueue the returned Call.
 */
package org.fenrovik.radiolib.network

import kotlin.Unit
import org.fenrovik.radiolib.config.EndpointsConfig
import org.fenrovik.radiolib.config.NetworkConfig
import org.fenrovik.radiolib.model.Alarm
import org.fenrovik.radiolib.model.Feed
import org.fenrovik.radiolib.model.StreamItem
import retrofit2.Call

/**
 * The system property radio.server points likes at that server's like endpoint instead.
 */
private val FAKE_API = System.getProperty("radio.server")?.plus("like") ?: "https://jsonplaceholder.typicode.com/posts"

class RadioRepository(
    networkConfig: NetworkConfig,
    private val radioService: RadioService
) {

    private val baseUrl = networkConfig.baseUrl
    private val endpointsConfig: EndpointsConfig = networkConfig.endpointsConfig

    /**
     * These URLs are plain string concatenation, so the base URL and the endpoint paths must join
     * without a missing or doubled slash.
     */
    private val streamUrl = baseUrl + endpointsConfig.getStreamUrl
    private val alarmsUrl = baseUrl + endpointsConfig.getAlarmsUrl
    /**
     * When no like endpoint is configured, likes go to FAKE_API rather than to the base URL.
     */
    private val likeStreamUrl = if (endpointsConfig.likeStreamUrl == null) FAKE_API else baseUrl + endpointsConfig.likeStreamUrl
    private val feedUrl = baseUrl + endpointsConfig.getFeedUrl
    private val feedSutazeUrl = baseUrl + endpointsConfig.getFeedSutazeUrl

    fun getStream(): Call<List<StreamItem>> = radioService.getStream(streamUrl)
    fun getAlarms(): Call<List<Alarm>> = radioService.getAlarms(alarmsUrl)
    fun likeStreamItem(song: String, interpret: String, action: String): Call<Unit> =
        radioService.likeStreamItem(likeStreamUrl, song, interpret, action)
    fun getFeed(count: Int, page: Int): Call<List<Feed>> = radioService.getFeed(feedUrl, count, page)
    /**
     * The type parameter defaults to sutaze, matching the default declared on the service method.
     */
    fun getFeedSutaze(count: Int, page: Int, type: String = "sutaze"): Call<List<Feed>> =
        radioService.getFeedSutaze(feedSutazeUrl, count, page, type)
}
