/*
 * Shows the stored favourite stream items as a list and highlights the row tapped last.
 * onCreateView inflates the layout, hides the progress bar and attaches the adapter. onViewCreated
 * then starts a coroutine tied to the view's lifecycle. It shows the progress bar, loads every
 * item through the Koin-provided database helper on the IO dispatcher, hands the list to the
 * adapter, installs the tap listener and hides the progress bar again. The tap listener keeps the
 * highlighted row in lastSelectedItem from one tap to the next.
 */
package org.fenrovik.radiolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.FavouriteListAdapter
import org.fenrovik.radiolib.databinding.FavVideoTabFragmentBinding
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.views.CustomProgressBar

class FavouriteVideoFragment : Fragment() {
    private var _binding: FavVideoTabFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Row view that is currently grey. It is null before the first tap, and also when the last
     * tapped row had no bound view holder.
     */
    private var lastSelectedItem: View? = null
    private var progress: CustomProgressBar? = null
    /**
     * Built lazily on first access and kept for the fragment's lifetime, so a recreated view gets
     * the same adapter instance.
     */
    private val favouriteListAdapter: FavouriteListAdapter by lazy { FavouriteListAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FavVideoTabFragmentBinding.inflate(layoutInflater, container, false)
        binding.favouriteProgress.visibility = View.GONE
        progress = binding.favouriteProgress
        binding.favouriteList.adapter = favouriteListAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launching in the view lifecycle scope cancels the load when the view is destroyed, so
        // setData and the listener are never applied to a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            progress?.visibility = View.VISIBLE
            // Favourites are read from the database off the main thread, newest first
            val list = withContext(Dispatchers.IO) {
                getKoinScope().get<FavouriteDbHelper>().getAllStreamItems(FavouriteDbHelper.SortColumn.DATE, FavouriteDbHelper.SortOrder.DESC)
            }
            favouriteListAdapter.setData(list)
            // The tapped item is looked up by its index in the adapter's current list. If it is
            // not there (index -1) or its row is not bound, item is null. The old row is still
            // reset to white, nothing turns grey, and lastSelectedItem becomes null.
            favouriteListAdapter.customItemClickListener = {
                // The remembered row is reset to white before the tapped row turns grey, and then
                // the tapped row replaces the remembered one.
                val item = binding.favouriteList.findViewHolderForAdapterPosition(favouriteListAdapter.currentList.indexOf(it))?.itemView
                lastSelectedItem?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                item?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_f2f))
                lastSelectedItem = item
            }
            progress?.visibility = View.GONE
        }
    }
}
