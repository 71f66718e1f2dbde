/*
 * Shows a paged news list loaded through Retrofit, while subclasses supply the request, the feed
 * type and the conversion of the body. reloadData enqueues getApiCall; on success it hands the
 * body to processResponse, inserts null placeholders with fillFeeds and gives the list to the
 * adapter to replace or append. The scroll listener asks for the next page near the end of the
 * list while loadingInProcess and lastPageLoaded allow it. A pull to refresh or a new view calls
 * reset before loading again. Phones get one column with dividers, other devices a three column
 * staggered grid.
 */
package org.fenrovik.radiolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.gms.ads.admanager.AdManagerAdView

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope

import org.fenrovik.radiolib.Config
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.FeedListAdapter
import org.fenrovik.radiolib.databinding.FeedTabFragmentBinding
import org.fenrovik.radiolib.decorations.DividerItemDecoration
import org.fenrovik.radiolib.enums.FeedType
import org.fenrovik.radiolib.interfaces.CustomItemClickListener
import org.fenrovik.radiolib.model.Image
import org.fenrovik.radiolib.model.News
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.utils.openUrlInCustomTabs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

abstract class FeedFragment<T> : BaseFragment() {

    /**
     * binding throws between onDestroyView and the next onCreateView, so the network callbacks
     * check _binding before they use it.
     */
    private var _binding: FeedTabFragmentBinding? = null
    private val binding: FeedTabFragmentBinding
        get() = _binding!!

    /**
     * Set once a page arrives with fewer than Config.PAGE_COUNT entries; together with
     * loadingInProcess it stops the scroll listener from requesting more.
     */
    private var lastPageLoaded = false
    private var loadingInProcess = false

    /**
     * Kept as a field because the scroll listener and resetLayout need the concrete manager type
     * chosen in onCreateView.
     */
    private var ltListManager: RecyclerView.LayoutManager? = null
    private var publisherAdView: AdManagerAdView? = null

    protected val radioRepository: RadioRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<RadioRepository>()
    }
    protected val feedAdapter: FeedListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FeedListAdapter(requireContext(), getFeedType(), isSmartphone(), radioConfig.appConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FeedTabFragmentBinding.inflate(layoutInflater, container, false)

        feedAdapter.setOnItemClickListener(object : CustomItemClickListener {
            override fun onItemClick(position: Int) {
                feedAdapter.get(position)?.let { goToDetail(position, it) }
            }
        })

        if (isSmartphone()) {
            ltListManager = LinearLayoutManager(activity)
            binding.feedList.addItemDecoration(DividerItemDecoration(requireContext()))
        } else {
            ltListManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        }
        binding.feedList.layoutManager = ltListManager
        binding.feedList.adapter = feedAdapter
        // A refresh clears the end-of-feed flag and lets the subclass go back to its first page,
        // then loads without appending so the list is replaced.
        binding.ltLoader.setOnRefreshListener {
            lastPageLoaded = false
            reset()
            reloadData(false)
            binding.ltLoader.isRefreshing = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view starts again from the first page, as a refresh does.
        reset()
        reloadData(false)
    }

    protected abstract fun getApiCall(): Call<T>
    protected abstract fun getFeedType() : FeedType
    protected abstract fun processResponse(body: T, news: MutableList<News?>)
    protected abstract fun reset()

    private fun reloadData(append: Boolean) {
        loadingInProcess = true
        // The central progress bar stays hidden while the swipe indicator already shows loading.
        binding.progress.visibility = if (binding.ltLoader.isRefreshing) View.GONE else View.VISIBLE
        getApiCall().enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // An answer that arrives after the view is gone is dropped.
                if (_binding == null) return
                if (response.isSuccessful && response.body() != null) {
                    val news = mutableListOf<News?>()
                    // processResponse runs only on success, so a subclass page counter advances
                    // only when a page was actually received.
                    processResponse(response.body()!!, news)
                    fillFeeds(news)
                    feedAdapter.setData(news, append)
                    // Removing first keeps at most one copy of the listener registered, and it is
                    // added back only when the page was full.
                    binding.feedList.removeOnScrollListener(scrollListener)
                    // The size compared here includes the null entries that fillFeeds inserted.
                    if (news.size >= Config.PAGE_COUNT) {
                        binding.feedList.addOnScrollListener(scrollListener)
                        lastPageLoaded = false
                    } else {
                        lastPageLoaded = true
                    }
                    loadingInProcess = false
                    binding.feedFail.visibility = View.GONE
                    binding.feedList.visibility = View.VISIBLE
                } else {
                    binding.feedFail.visibility = View.VISIBLE
                    binding.feedList.visibility = View.GONE
                }
                binding.ltLoader.isRefreshing = false
                binding.progress.visibility = View.GONE
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // The error is logged before the binding check, so it is recorded even when the
                // view is already gone.
                Timber.e(t)
                if (_binding == null) return
                binding.feedList.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.feedFail.visibility = View.VISIBLE
                binding.ltLoader.isRefreshing = false
                loadingInProcess = false
            }
        })
    }

    private fun initWebViewFragment(url: String) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.detail_frame, FeedDetailWebViewFragment.newInstance(
                url
            )
        )
        fragmentTransaction.commit()
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // More is loaded once the first visible position plus the number of visible children
            // reaches the item count, e.g. 3 + 5 >= 8. The grid uses only the first span's
            // position, and a negative position, meaning nothing is visible, never triggers a
            // load.
            val visibleItemCount = ltListManager!!.childCount
            val totalItemCount = ltListManager!!.itemCount
            val firstVisibleItem: Int = if (isSmartphone()) {
                (ltListManager as LinearLayoutManager).findFirstVisibleItemPosition()
            } else {
                (ltListManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(
                    null
                )[0]
            }
            if (!loadingInProcess && !lastPageLoaded
                && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0
            ) {
                reloadData(true)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }

    /**
     * Subclasses may override this; by default it logs the tap with the feed type and opens the
     * item's url in a custom tab.
     */
    open fun goToDetail(position: Int, news: News) {
        analyticsUtils.logEventFeedDetail(news, getFeedType())
        openUrlInCustomTabs(requireContext(), news.url)
    }

    /**
     * Picks the fourth image on phones or the third on other devices when there are enough,
     * otherwise the last one. For example, a phone with 3 images gets images[2], and a null or
     * empty list gives null.
     */
    protected fun getFeedImage(images: List<Image>?): String? {
        return if (!images.isNullOrEmpty()) {
            if (!isSmartphone() && images.size >= 3) {
                images[2].url
            } else if (isSmartphone() && images.size >= 4) {
                images[3].url
            } else {
                images[images.size - 1].url
            }
        } else {
            null
        }
    }

    /**
     * Inserts null placeholders into the list at positions 1, 5, 9, ...
     */
    private fun fillFeeds(feeds: MutableList<News?>) {
        // indices is fixed before the loop, so insertions shift later items but positions past the
        // original size are never visited; with 10 items, nulls land at 1, 5 and 9, giving 13
        // entries.
        for (i in feeds.indices) {
            if (i == 0 || i == 2) {
                continue
            }
            if (i == 1 || (i - 5) % 4 == 0) {
                feeds.add(i, null) // 1 a 5 plus 4
            }
        }
    }

    /**
     * Scrolls back to the top and, for the grid, restores three columns with no gap handling and
     * hides the optional detail layout.
     */
    fun resetLayout() {
        binding.feedList.scrollToPosition(0)
        if (ltListManager is StaggeredGridLayoutManager) {
            var staggeredGridLayoutManager = (ltListManager as StaggeredGridLayoutManager)
            staggeredGridLayoutManager.spanCount = 3
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            binding.feedList.layoutManager = staggeredGridLayoutManager
            binding.detailLayout?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The _binding checks in the callbacks rely on the binding being dropped here.
        _binding = null
    }
}
