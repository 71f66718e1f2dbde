/*
 * Shows the settings menu rows (streaming, cookies, alarm) and forwards streaming and alarm
 * choices to the host activity. onAttach takes the host as both listeners before the view exists.
 * setData then wires the clicks, and updateSelection records the current row. When isSmartphone()
 * is false, updateSelection also marks the chosen row with a pressed background. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package org.fenrovik.radiolib.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.cookies.CookiesActivity
import org.fenrovik.radiolib.databinding.SettingsTitlesFragmentBinding
import org.fenrovik.radiolib.enums.SettType
import org.fenrovik.radiolib.interfaces.OnAlarmSelectedListener
import org.fenrovik.radiolib.interfaces.OnStreamingSelectedListener

class SettingsTitlesFragment : BaseFragment() {

    private var _binding: SettingsTitlesFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private var streamingSelectedListener: OnStreamingSelectedListener? = null
    private var alarmSelectedListener: OnAlarmSelectedListener? = null

    private var settType: SettType = SettType.Streaming
    private var isAlarmDetailDisplayed: Boolean = false
    /**
     * Read once when the fragment object is built, so later changes to the alarm config are not
     * seen.
     */
    private val alarmConfig = radioConfig.alarmConfig


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsTitlesFragmentBinding.inflate(layoutInflater, container, false)
        setData()
        return binding.root

    }

    private fun setData() {
        binding.settingsStreaming.setOnClickListener {
            // On smartphones every tap is forwarded. Otherwise a tap on the row that is already
            // selected does nothing.
            if (isSmartphone() || settType != SettType.Streaming) {
                streamingSelectedListener?.onStreamingSelected()
                updateSelection(SettType.Streaming)

            }
        }

        binding.settingsCookies.setOnClickListener {
            startActivity(CookiesActivity.buildIntent(requireContext(), true))
        }

        binding.settingsAlarm.setOnClickListener {
            if (isSmartphone()) {
                alarmSelectedListener?.onAlarmSelected()
                updateSelection(SettType.Alarm)
            } else if (isAlarmDetailDisplayed || settType != SettType.Alarm) {
                alarmSelectedListener?.onAlarmSelected()
                updateSelection(SettType.Alarm)

            }
        }
        binding.settingsAlarm.visibility = if (alarmConfig.isAlarmAvailable) View.VISIBLE else View.GONE
        alarmConfig.alarmTextsConfig?.let {
            binding.settingsAlarmDesc.text = resources.getText(it.settingsTitle)
        }
        // Sets the starting highlight without calling the listener, so the host picks its own
        // first detail.
        updateSelection(SettType.Streaming)
    }

    /**
     * Also clears isAlarmDetailDisplayed, so each alarmDetailDisplayed() call allows at most one
     * repeat Alarm tap.
     */
    private fun updateSelection(type: SettType) {
        settType = type
        isAlarmDetailDisplayed = false
        if (!isSmartphone()) {
            if (type == SettType.Streaming) {
                binding.settingsStreaming.setBackgroundResource(R.drawable.bg_semi_pressed)
                binding.settingsAlarm.setBackgroundResource(R.drawable.bg_semi)
            } else if (type == SettType.Alarm) {
                binding.settingsStreaming.setBackgroundResource(R.drawable.bg_semi)
                binding.settingsAlarm.setBackgroundResource(R.drawable.bg_semi_pressed)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails attach with ClassCastException unless the host implements both listener
        // interfaces.
        if (activity is OnStreamingSelectedListener) {
            streamingSelectedListener = activity
        } else {
            throw ClassCastException("$activity must implement ItemsListFragment.OnListItemSelectedListener")
        }

        if (activity is OnAlarmSelectedListener) {
            alarmSelectedListener = activity
        } else {
            throw ClassCastException("$activity must implement ItemsListFragment.OnListItemSelectedListener")
        }
    }

    fun alarmDetailDisplayed() {
        isAlarmDetailDisplayed = true
    }

    /**
     * Forwards to the alarm listener and selects Alarm whatever the current selection is.
     */
    fun displayAlarms() {
        alarmSelectedListener?.onAlarmSelected()
        updateSelection(SettType.Alarm)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object

}
