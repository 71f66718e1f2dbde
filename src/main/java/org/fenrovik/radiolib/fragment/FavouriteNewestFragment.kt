/*
 * Displays favourite stream items from FavouriteDbHelper, as a list on phones or a grid on
 * tablets. Items are reloaded on a background AsyncTask each time the fragment resumes and
 * whenever the database reports a change. The fragment acts as a DatabaseObserver only between
 * onResume and onPause, and onStop cancels the latest load if it is still running. The tab
 * position in the arguments selects the sort order. Tapping an item opens TrackDetailActivity on
 * phones or a TrackDetailFragment dialog on tablets, and closing that dialog triggers the optional
 * refresh listener.
 */
package org.fenrovik.radiolib.fragment

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.TrackDetailActivity
import org.fenrovik.radiolib.adapters.FavouriteAdapter
import org.fenrovik.radiolib.adapters.FavouriteGridAdapter
import org.fenrovik.radiolib.adapters.FavouriteListAdapter
import org.fenrovik.radiolib.databinding.FavouriteTabFragmentBinding
import org.fenrovik.radiolib.db.DatabaseObserver
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.FavouriteDbHelper.SortColumn
import org.fenrovik.radiolib.db.FavouriteDbHelper.SortOrder
import org.fenrovik.radiolib.interfaces.CloseListener
import org.fenrovik.radiolib.interfaces.RefreshListener
import org.fenrovik.radiolib.model.StreamItem

class FavouriteNewestFragment : BaseFragment(), DatabaseObserver {

    private val favouriteDbHelper: FavouriteDbHelper by inject()
    /**
     * Built on first access in onCreateView, so the list-or-grid choice and its click handler stay
     * fixed for the life of this fragment instance.
     */
    private val favouriteAdapter: FavouriteAdapter<*> by lazy {
        if (isSmartphone())
            FavouriteListAdapter().apply { customItemClickListener = ::onStreamClick }
        else
            FavouriteGridAdapter().apply { customItemClickListener = ::onStreamClickTablet }
    }
    private var _binding: FavouriteTabFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    private var loadItemsAsync: LoadStreamItemsAsyncTask? = null
    private var refreshListener: RefreshListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FavouriteTabFragmentBinding.inflate(layoutInflater, container, false)
        binding.favouriteProgress.visibility = View.GONE
        binding.favouriteList.adapter = favouriteAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        fillList()
        favouriteDbHelper.registerDbObserver(this)
    }

    override fun onPause() {
        super.onPause()
        favouriteDbHelper.unregisterDbObserver(this)
    }

    fun fillList() {
        // Null or empty arguments give position 0. A non-empty bundle without the key also yields
        // 0 from getInt, while {position=1} gives 1.
        val position = if (arguments?.isEmpty != false) {
            0
        } else {
            requireArguments().getInt(POSITION)
        }
        // Each call starts a fresh task and replaces the reference, so onStop can cancel only the
        // most recent load.
        loadItemsAsync = LoadStreamItemsAsyncTask()
        loadItemsAsync?.execute(position)
    }

    private inner class LoadStreamItemsAsyncTask : AsyncTask<Int?, Void?, List<StreamItem>?>() {
        override fun onPreExecute() {
            binding.favouriteProgress.visibility = View.VISIBLE
        }

        // Tab 1 sorts by song title, every other tab by newest first
        override fun doInBackground(vararg tabs: Int?): List<StreamItem> {
            return when (tabs.first()) {
                // Position 0 and any unmatched position, such as 5, both give newest-first by
                // date.
                0 -> {
                    favouriteDbHelper.getAllStreamItems(
                        SortColumn.DATE,
                        SortOrder.DESC
                    )
                }
                1 -> {
                    favouriteDbHelper.getAllStreamItems(
                        SortColumn.SONG_TITLE,
                        SortOrder.ASC
                    )
                }
                else -> {
                    favouriteDbHelper.getAllStreamItems(
                        SortColumn.DATE,
                        SortOrder.DESC
                    )
                }
            }
        }

        override fun onPostExecute(result: List<StreamItem>?) {
            // A null result keeps the current adapter data but still hides the progress indicator;
            // a cancelled task skips this method.
            result?.let { favouriteAdapter.setData(it) }
            binding.favouriteProgress.visibility = View.GONE
        }
    }
    
    private fun onStreamClick(item: StreamItem) {
        // Does nothing when the fragment is detached. Otherwise the item's fields go in as extras,
        // with the favourite menu id under activeMenu.
        context?.let {
            val intent = Intent(it, TrackDetailActivity::class.java)
            val b = Bundle()
            b.putBoolean("ARG_BACKTOSTREAM", false)
            b.putBoolean("ARG_JUMPFROMFAV", true)
            b.putString("title", item.title)
            b.putString("text", item.artist)
            b.putString("image", item.img)
            b.putString("url", item.video)
            intent.putExtra("activeMenu", R.id.favourite)
            intent.putExtras(b)
            startActivity(intent)
        }
    }

    private fun onStreamClickTablet(item: StreamItem) {
        showDialog(item)
        binding.favouriteProgress.visibility = View.GONE
    }

    private fun showDialog(item: StreamItem) {
        val dialog = TrackDetailFragment()
        val bundle = Bundle()
        bundle.putString("title", item.title)
        bundle.putString("text", item.artist)
        bundle.putString("image", item.img)
        bundle.putString("url", item.video)
        dialog.arguments = bundle
        // On close the dialog asks the registered refresh listener, if any, to refresh.
        dialog.setCloseListener(object : CloseListener {
            override fun onClose() {
                if (refreshListener != null) refreshListener?.onRefresh()
            }
        })
        dialog.show(requireActivity().supportFragmentManager, "dialog")
    }

    override fun onStop() {
        super.onStop()
        // cancel(true) may interrupt the background query; the check avoids cancelling a task that
        // is already cancelled.
        if (loadItemsAsync?.isCancelled?.not() == true) loadItemsAsync?.cancel(true)
    }

    fun setRefreshListener(refreshListener: RefreshListener) {
        this.refreshListener = refreshListener
    }

    override fun onDbChanged() {
        // Only reached while resumed, since the observer is registered in onResume and removed in
        // onPause.
        fillList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed, while the
        // fragment itself may live on.
        _binding = null
    }

    companion object {
        private const val POSITION = "position"
    }
}
