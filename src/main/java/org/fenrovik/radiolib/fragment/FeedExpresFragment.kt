/*
 * Serves the base feed screen pages of the FEED_NOVINKY feed: each request asks for the current
 * page, and each processed response adds its items and moves to the next page until reset returns
 * to 1.
 */
package org.fenrovik.radiolib.fragment

import org.fenrovik.radiolib.Config
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.model.Feed
import org.fenrovik.radiolib.model.News

import retrofit2.Call

class FeedExpresFragment : FeedFragment<List<Feed>>() {

    private var page = 1

    override fun getApiCall(): Call<List<Feed>> {
        return radioRepository.getFeed(Config.PAGE_COUNT, page)
    }

    override fun getFeedType(): FeedType = FeedType.FEED_NOVINKY

    override fun processResponse(body: List<Feed>, news: MutableList<News?>) {
        page++
        body.map { news.add(News(it.title, it.date, it.url, it.image)) }
    }

    override fun reset() {
        page = 1
    }
}
