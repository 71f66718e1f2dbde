/*
 * Shows the streaming settings: a two-button stream quality switch, running totals of listening
 * time and data read from prefs, a reset of those totals, and notices shown when functional
 * cookies are not enabled. Choosing a quality stores it in prefs, tells UsedDataTimeTracker,
 * restyles the buttons and restarts playback through DrawerActivity. The totals are written once
 * in onViewCreated and then kept current by a SharedPreferences listener, which must be
 * unregistered in onDestroyView before the binding is cleared. The cookie notices are re-evaluated
 * on every onResume.
 */
package org.fenrovik.radiolib.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.get
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.DrawerActivity
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.databinding.SettStreamingFragBinding
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.utils.LinkedText
import org.fenrovik.radiolib.utils.StreamUtils
import org.fenrovik.radiolib.utils.UsedDataTimeTracker
import org.fenrovik.radiolib.utils.setPartiallyLinkedText

class SettingsStreamingFragment : BaseFragment() {

    private var _binding: SettStreamingFragBinding? = null
    private val binding
        get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsUtils.logLaunchNastaveniaStream()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SettStreamingFragBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spanStr = SpannableString(getString(R.string.reset))
        // Underlines the whole reset label, from index 0 to its length.
        spanStr.setSpan(UnderlineSpan(), 0, spanStr.length, 0)
        binding.streamingReset.text = spanStr

        setBackgrounds(prefs.streamQuality)

        binding.streamQuality96.setOnClickListener {
           // Tapping the already selected quality does nothing, so playback is not restarted
           // needlessly.
           if (prefs.streamQuality != StreamQuality.STREAM_96) {
               updateStreamQuality(StreamQuality.STREAM_96)
           }
        }
        binding.streamQuality128.setOnClickListener {
           if (prefs.streamQuality != StreamQuality.STREAM_128) {
               updateStreamQuality(StreamQuality.STREAM_128)
           }
        }
        // The totals are reset only when the dialog's positive button is pressed.
        binding.streamingReset.setOnClickListener { view ->
            AlertDialog.Builder(view.context)
                .setTitle(R.string.reset_dialog_title)
                .setMessage(R.string.question_reset_data)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.reset) { _, _ ->
                    get<UsedDataTimeTracker>().resetTimeData()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        binding.streamTime.text = toTime(prefs.totalTime)
        binding.streamDataTransfer.text = toData(prefs.totalData)
        prefs.registerOnSharedPreferenceChangeListener(dataTimeChangeListener)
    }

    /**
     * Lazy so register and unregister receive the same listener instance; a new lambda would never
     * be removed. Keys other than totalData and totalTime are ignored.
     */
    private val dataTimeChangeListener: SharedPreferences.OnSharedPreferenceChangeListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { s, key ->
            when(key){
                "totalData" -> binding.streamDataTransfer.text = toData(s.getLong("totalData", 0))
                "totalTime" -> binding.streamTime.text = toTime(s.getLong("totalTime", 0))
            }
        }
    }

    private fun updateStreamQuality(streamQuality: StreamQuality) {
        prefs.streamQuality = streamQuality
        get<UsedDataTimeTracker>().updateStreamQuality(streamQuality)
        setBackgrounds(streamQuality)
        (activity as? DrawerActivity)?.resetStreamIfPlaying()
        // Sets the shared StreamUtils.isHideWifiAlertDialog flag to true on every quality change.
        StreamUtils.isHideWifiAlertDialog = true
        if (!cookiesManager.functionalEnabled) {
            showCookiesAlertDialog(R.string.cookies_not_accepted_stream_quality)
        }
    }

    private fun setBackgrounds(streamQuality: StreamQuality) {
        // Any quality other than STREAM_96 is styled as if STREAM_128 were selected.
        if (streamQuality == StreamQuality.STREAM_96) {
            binding.streamQuality96.setBackgroundResource(R.drawable.button_switch_orange)
            binding.streamQuality128.setBackgroundResource(R.drawable.button_switch_white)
            binding.streamQuality96.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            binding.streamQuality128.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_777))
        } else {
            binding.streamQuality96.setBackgroundResource(R.drawable.button_switch_white)
            binding.streamQuality128.setBackgroundResource(R.drawable.button_switch_orange)
            binding.streamQuality128.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            binding.streamQuality96.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grey_777))
        }
    }

    private fun toTime(milliseconds: Long): String {
        // For example 3_725_000 ms gives 3725 s, formatted as "1:02:05"; under an hour it shows as
        // "MM:SS".
        return DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(milliseconds))
    }

    private fun toData(kb: Long): String {
        // The input is divided by 8 with integer division, then by 1024; for example 8_388_608
        // gives 1024.0, which is not below 1024, so the result is "1.00 GB".
        val mb = (kb / 8) / 1024.0f
        val gb = mb / 1024.0f
        return if (mb < 1024.0f) {
            String.format(Locale.getDefault(), "%.2f MB", mb)
        } else {
            String.format(Locale.getDefault(), "%.2f GB", gb)
        }
    }

    private fun showCookiesAlertDialog(alertText: Int) {
        // The safe calls make this a no-op when the layout in use lacks these views, since view
        // binding then makes the fields nullable.
        binding.settStreamingCookiesNotAccepted?.cookiesAlertLayoutTitle?.setPartiallyLinkedText(arrayOf(
            LinkedText(alertText),
            LinkedText(R.string.cookies_settings, {
                startActivity(CookiesActivity.buildIntent(requireContext(), fromSettings = true))
            })
        ))
        binding.settStreamingCookiesNotAccepted?.cookiesNotAcceptedLayout?.visibility = View.VISIBLE
    }

    private fun showCookiesStreamDataAlertDialog(alertText: Int) {
        binding.streamDataCookiesAlertLayoutTitle?.setPartiallyLinkedText(arrayOf(
            LinkedText(alertText),
            LinkedText(R.string.cookies_settings, {
                startActivity(CookiesActivity.buildIntent(requireContext(), fromSettings = true))
            })
        ))
        binding.streamDataCookiesNotAcceptedLayout?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The stream-quality notice is hidden on every resume and is shown again only by a later
        // quality change.
        binding.settStreamingCookiesNotAccepted?.cookiesNotAcceptedLayout?.visibility = View.GONE
        if (!cookiesManager.functionalEnabled) {
            showCookiesStreamDataAlertDialog(R.string.cookies_not_accepted_consumption)
        } else {
            binding.streamDataCookiesNotAcceptedLayout?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Unregistering before _binding is nulled stops a pending change from reaching the
        // listener, whose binding access would throw after the view is gone.
        prefs.unregisterOnSharedPreferenceChangeListener(dataTimeChangeListener)
        _binding = null
        super.onDestroyView()
    }

}
