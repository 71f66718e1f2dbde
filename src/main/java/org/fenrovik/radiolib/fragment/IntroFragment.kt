/*
 * Shows one intro page whose title, text, image resource and position come from the fragment
 * arguments. On the page at position 0 it also shows a cookie notice card with a link to the
 * cookie settings screen, but only while functional cookies are not enabled. The check runs in
 * onResume, so returning from the settings screen updates the card.
 */
package org.fenrovik.radiolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.databinding.IntroTabFragmentBinding
import org.fenrovik.radiolib.utils.LinkedText
import org.fenrovik.radiolib.utils.setPartiallyLinkedText

class IntroFragment : BaseFragment() {

    private var _binding: IntroTabFragmentBinding? = null
    private val binding: IntroTabFragmentBinding
        get() = _binding!!

    /**
     * Stays -1 when there are no arguments, so the cookie card is then never shown; a bundle
     * without a position key gives 0.
     */
    private var position: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IntroTabFragmentBinding.inflate(layoutInflater, container, false)

        binding.introCookiesNotAccepted.cookiesDivider.visibility = View.GONE
        binding.introCookiesNotAccepted.cookiesAlertLayoutTitle.setPartiallyLinkedText(
            texts = arrayOf(
                LinkedText(R.string.cookies_not_accepted_intro),
                LinkedText(
                    textRes = R.string.cookies_settings,
                    clickListener = {
                        startActivity(CookiesActivity.buildIntent(requireContext(), true))
                    }
                )
            )
        )

        arguments?.let {
            val title = it.getString("title")
            val text = it.getString("text")
            val image = it.getInt("image")
            position = it.getInt("position")

            binding.introTitle.text = title
            binding.introText.text = text
            // The image argument is read as an int and passed to Picasso as a resource id.
            Picasso.get().load(image).into(binding.introImage)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val shouldDisplayCookiesCardview = !cookiesManager.functionalEnabled && position == 0
        binding.introCookiesCardview.visibility =
            if (shouldDisplayCookiesCardview) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
