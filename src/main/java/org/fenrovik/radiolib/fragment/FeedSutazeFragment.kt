/*
 * Does the same paged loading as the other feed screens but through getFeedSutaze: page starts at
 * 1, grows by one per processed response, and reset restores it for a refresh or a new view.
 */
package org.fenrovik.radiolib.fragment

import org.fenrovik.radiolib.Config
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.model.Feed
import org.fenrovik.radiolib.model.News

import retrofit2.Call

class FeedSutazeFragment : FeedFragment<List<Feed>>() {

    private var page = 1

    override fun getApiCall(): Call<List<Feed>> {
        return radioRepository.getFeedSutaze(Config.PAGE_COUNT, page)
    }

    override fun getFeedType(): FeedType = FeedType.FEED_SUTAZE

    override fun processResponse(body: List<Feed>, news: MutableList<News?>) {
        page++
        body.map { news.add(News(it.title, it.date, it.url, it.image)) }
    }

    override fun reset() {
        page = 1
    }
}
