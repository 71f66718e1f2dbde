package org.fenrovik.radiolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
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
    /**
     * Set in onCreateView. Reading binding before that throws.
     */
    private val binding get() = _binding!!
    /**
     * Remembers the last highlighted view so its highlight can be cleared on the next click.
     */
    private var lastSelectedItem: View? = null
    private var progress: CustomProgressBar? = null
    private val favouriteListAdapter: FavouriteListAdapter by lazy { FavouriteListAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FavVideoTabFragmentBinding.inflate(layoutInflater, container, false)
        binding.favouriteProgress.visibility = View.GONE
        binding.favouriteList.adapter = favouriteListAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineScope(Dispatchers.Main).launch {
            progress?.visibility = View.VISIBLE
            // Favourites are read from the database off the main thread, newest first
            val list = withContext(Dispatchers.IO) {
                // This runs on the IO dispatcher. setData below runs back on Main only after the
                // read returns.
                getKoinScope().get<FavouriteDbHelper>().getAllStreamItems(FavouriteDbHelper.SortColumn.DATE, FavouriteDbHelper.SortOrder.DESC)
            }
            favouriteListAdapter.setData(list)
            favouriteListAdapter.customItemClickListener = {
                // The new view turns grey before the remembered one is reset to white, and then it
                // replaces the remembered one.
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_f2f))
                lastSelectedItem?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                lastSelectedItem = view
            }
            progress?.visibility = View.GONE
        }
    }
}
