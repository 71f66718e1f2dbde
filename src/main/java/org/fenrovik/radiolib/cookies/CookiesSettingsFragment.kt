/*
 * Shows three consent checkboxes preloaded from cookiesManager. On save, it writes them back, then
 * either wipes stored data or clears the in-memory liked songs, depending on functional consent.
 * It then logs the save and leaves the screen. The isFromSettings navigation argument, read in
 * onCreateView, decides whether leaving means finishing the activity or restarting the intro flow.
 * cookiesManager and analyticsUtils come from BaseFragment.
 */
package org.fenrovik.radiolib.cookies

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlin.properties.Delegates
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.IntroActivity
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.databinding.FragmentCookiesSettingsBinding
import org.fenrovik.radiolib.fragment.BaseFragment
import org.fenrovik.radiolib.utils.LinkedText
import org.fenrovik.radiolib.utils.openUrlInBrowser
import org.fenrovik.radiolib.utils.setPartiallyLinkedText

class CookiesSettingsFragment : BaseFragment() {

    private var _binding: FragmentCookiesSettingsBinding? = null
    /**
     * Throws if it is read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private val navArgs: CookiesSettingsFragmentArgs by navArgs()
    /**
     * Delegates.notNull throws IllegalStateException if it is read before being assigned. The only
     * reader is the save click listener, which runs after onCreateView has set it.
     */
    private var isFromSettings by Delegates.notNull<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCookiesSettingsBinding.inflate(inflater, container, false)
        isFromSettings = navArgs.isFromSettings
        setData()
        return binding.root
    }

    private fun setData() {
        binding.apply {
            cookiesFunctionalCheckbox.isChecked = cookiesManager.functionalEnabled
            cookiesMarketingCheckbox.isChecked = cookiesManager.marketingEnabled
            cookiesAnalyticalCheckbox.isChecked = cookiesManager.analyticalEnabled
            configureHyperlinks(cookiesSettingsPrivacyPolicy)
            // The text is built from two parts: the plain description, then a link part whose tap
            // opens the privacy policy in the browser, with the link drawn in colorAccent.
            cookiesSettingsDesc.setPartiallyLinkedText(
                arrayOf(
                    LinkedText(R.string.cookies_settings_desc),
                    LinkedText(R.string.cookies_settings_desc_link) {
                        requireContext().openUrlInBrowser("https://privacy-policy.example/app/")
                    }),
                R.color.colorAccent,
                false
            )
            cookiesSettingsBackButton.setOnClickListener {
                findNavController().popBackStack()
            }
            cookiesSettingsSaveButton.setOnClickListener {
                cookiesManager.apply {
                    // Each assignment is stored immediately, so the reads of functionalEnabled
                    // below see the checkbox value just saved.
                    functionalEnabled = cookiesFunctionalCheckbox.isChecked
                    marketingEnabled = cookiesMarketingCheckbox.isChecked
                    analyticalEnabled = cookiesAnalyticalCheckbox.isChecked

                    // With functional consent off, deleteAll wipes likes, favourites and totals.
                    // With it on, only the in-memory MainActivity.likedSongs list is cleared, and
                    // the database is left intact.
                    if (!functionalEnabled) {
                        deleteAll()
                    } else {
                        MainActivity.likedSongs.clear()
                    }
                }

                analyticsUtils.logConsentSaved()

                // When opened from settings, finishing the hosting activity returns to the screen
                // before it. Otherwise, NEW_TASK combined with CLEAR_TASK removes every activity
                // in the current task before IntroActivity starts, so Back cannot return to the
                // consent screens.
                if (isFromSettings) {
                    requireActivity().finish()
                } else {
                    startActivity(Intent(requireContext(), IntroActivity::class.java).apply {
                        this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        }
    }

    /**
     * LinkMovementMethod lets clickable spans in the text react to taps. OR-ing in the underline
     * flag keeps the paint flags that are already set.
     */
    private fun configureHyperlinks(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
