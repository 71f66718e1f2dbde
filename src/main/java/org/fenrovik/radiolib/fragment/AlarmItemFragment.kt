/*
 * Shows one page of the alarm how-to: a title, plus an image that Picasso loads from a drawable
 * resource id. newInstance stores both values in the fragment's arguments under the keys "title"
 * and "image", and onCreateView reads them back. The fragment must therefore be built through
 * newInstance or be given an equivalent Bundle. requireArguments throws if no arguments were set.
 */
package org.fenrovik.radiolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.squareup.picasso.Picasso
import org.fenrovik.radiolib.databinding.AlarmTabFragmentBinding

class AlarmItemFragment : BaseFragment() {

    private var _binding: AlarmTabFragmentBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlarmTabFragmentBinding.inflate(inflater, container, false)

        // These keys must match the ones written in newInstance.
        val title       = this.requireArguments().getString("title")
        // A missing "image" key gives 0 here rather than an error.
        val imageDrawId = this.requireArguments().getInt("image")

        binding.introTitle.text = title
        Picasso
            .get()
            .load(imageDrawId)
            .into(binding.introImage)

        val root: View = binding.root
        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Storing the values in arguments instead of fields lets them be read again when the
         * fragment is recreated from saved state.
         */
        fun newInstance(title: String, imageDrawableId: Int): AlarmItemFragment {
            return AlarmItemFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "image" to imageDrawableId
                )
            }
        }
    }
}
