/*
 * Shows the first cookie consent screen, where the user accepts all, declines all or opens
 * detailed settings. onCreateView reads the settings flag from navigation arguments, marks the
 * intro as shown and wires the views. Each choice is written to the shared cookiesManager and
 * logged. The flag then decides how the screen is left: opened from settings, the activity
 * finishes; otherwise a fresh task is started.
 */
package org.fenrovik.radiolib.cookies

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import kotlin.properties.Delegates

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.IntroActivity
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.databinding.FragmentCookiesIntroBinding
import org.fenrovik.radiolib.fragment.BaseFragment
import org.fenrovik.radiolib.utils.LinkedText
import org.fenrovik.radiolib.utils.openUrlInBrowser
import org.fenrovik.radiolib.utils.setPartiallyLinkedText

class CookiesIntroFragment : BaseFragment() {

    private var _binding: FragmentCookiesIntroBinding? = null
    private val binding get() = _binding!!
    private val navArgs: CookiesIntroFragmentArgs by navArgs()
    /**
     * Has no value until onCreateView assigns it, and reading it earlier throws.
     */
    private var isFromSettings by Delegates.notNull<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCookiesIntroBinding.inflate(layoutInflater, container, false)

        isFromSettings = navArgs.isFromSettings

        // Set as soon as the view is created, before the user picks anything.
        cookiesManager.introShown = true

        if (isFromSettings) {
            analyticsUtils.logLaunchNastaveniaCookies()
        }

        setData()

        return binding.root
    }

    private fun setData() = with(binding) {
        cookiesIntroLogo.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), radioConfig.introConfig.logoDrawableResId)
        )

        cookiesIntroPrivacyPolicy.configureHyperlinks()

        cookiesIntroDescTextview.setPartiallyLinkedText(
            texts = arrayOf(
                LinkedText(R.string.cookies_intro_desc),
                LinkedText(R.string.cookies_intro_desc_link,
                    clickListener = {
                        requireContext().openUrlInBrowser("https://publisher.example/ochrana-osobnych-udajov-aplikacia/") })
            ),
            linkColor = R.color.colorAccent,
            false
        )

        // Accepting enables all three categories and clears MainActivity.likedSongs before
        // leaving.
        cookiesButtonIntroAcceptAll.setOnClickListener {
            cookiesManager.functionalEnabled = true
            cookiesManager.marketingEnabled = true
            cookiesManager.analyticalEnabled = true
            analyticsUtils.logConsentSaved()
            MainActivity.likedSongs.clear()

            if (isFromSettings) requireActivity().finish()
            else showIntro()
        }

        cookiesButtonIntroDeclineAll.setOnClickListener {
            cookiesManager.functionalEnabled = false
            cookiesManager.marketingEnabled = false
            cookiesManager.analyticalEnabled = false
            // Declining turns all three categories off and also calls deleteAll, while the liked
            // songs list is left as it is.
            cookiesManager.deleteAll()
            analyticsUtils.logConsentSaved()

            if (isFromSettings) requireActivity().finish()
            else showIntro()
        }

        // Forwards the settings flag to the settings fragment as a navigation argument.
        cookiesIntroPrivacySetup.setOnClickListener {
            findNavController().navigate(
                CookiesIntroFragmentDirections.actionCookiesIntroFragmentToCookiesSettingsFragment(isFromSettings)
            )
        }
    }

    private fun showIntro() {
        // Goes to MainActivity only when functional cookies are on and this is not the first
        // launch, and to IntroActivity otherwise. For example, declining all on a first run leads
        // to IntroActivity.
        val activityIntent = Intent(
            requireContext(),
            if (cookiesManager.functionalEnabled && prefs.isFirstTime.not()) MainActivity::class.java else IntroActivity::class.java
        )
        activityIntent.putExtra("activeMenu", R.id.stream)
        // Using CLEAR_TASK together with NEW_TASK drops the current task, so Back does not return
        // to the consent screen.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(activityIntent)
    }

    /**
     * Lets links in the text respond to taps and underlines the whole text.
     */
    private fun TextView.configureHyperlinks() {
        movementMethod = LinkMovementMethod.getInstance()
        paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the view can be destroyed while the fragment lives on, so binding
        // must not be used after this point.
        _binding = null
    }
}
