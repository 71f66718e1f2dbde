/*
 * Settings screen that adapts to the device: on devices other than smartphones it shows a titles
 * list beside a detail frame and swaps streaming, alarm or alarm how-to fragments into that frame,
 * while on smartphones choosing an item starts a separate settings activity. determinePaneLayout
 * must run during onCreate before anything reads isTwoPane, because it is the only place that sets
 * the flag. The kept reference to the titles fragment is how the how-to screen reports back to the
 * list.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.os.Bundle
import android.view.Window

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.fragment.AlarmHowToFragment
import org.fenrovik.radiolib.fragment.SettingsAlarmFragment
import org.fenrovik.radiolib.fragment.SettingsStreamingFragment
import org.fenrovik.radiolib.fragment.SettingsTitlesFragment
import org.fenrovik.radiolib.interfaces.AlarmDetailListener
import org.fenrovik.radiolib.interfaces.CloseListener
import org.fenrovik.radiolib.interfaces.OnAlarmSelectedListener
import org.fenrovik.radiolib.interfaces.OnStreamingSelectedListener

class SettingsActivity : DrawerActivity(), OnStreamingSelectedListener, OnAlarmSelectedListener,
    AlarmDetailListener {
    /**
     * Stays false on smartphones, so both select callbacks start activities instead of replacing
     * fragments.
     */
    private var isTwoPane = false
    private var settingsTitlesFragment: SettingsTitlesFragment? = null

    override fun onAlarmSelected() {
        if (isTwoPane) {
            val alarmFragment = SettingsAlarmFragment()
            // The alarm fragment gets this activity as its detail listener, so its request to show
            // details arrives at displayDetail below.
            alarmFragment.setAlarmDetailListener(this)
            supportFragmentManager.beginTransaction().run {
                replace(R.id.settings_frame, alarmFragment)
                commit()
            }
        } else {
            val intent = Intent(this, SettingAlarmActivity::class.java)
            intent.putExtra("activeMenu", activeMenuItem)

            startActivity(intent)
        }
    }

    override fun onStreamingSelected() {
        if (isTwoPane) {
            val streamFragment = SettingsStreamingFragment()
            supportFragmentManager.beginTransaction().run {
                replace(R.id.settings_frame, streamFragment)
                commit()
            }
        } else {
            val intent = Intent(this, SettingStreamingActivity::class.java)
            intent.putExtra("activeMenu", activeMenuItem)

            startActivity(intent)
        }
    }

    override fun onResume() {
        // Set before super.onResume so the base class already sees settings as the active drawer
        // item.
        activeMenuItem = R.id.settings
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_settings)

        super.initLayout(getString(R.string.settings))

        canJumpToExpres = true
        // Must come before the isTwoPane check below, since this call is what sets the flag.
        determinePaneLayout()
        analyticsUtils.logLaunchNastaveniaInMenu()

        if (isTwoPane) {
            // The two-pane layout opens with the streaming settings in the detail frame.
            onStreamingSelected()
        }
    }

    override fun onBackPressed() {
        // Back always goes to the stream screen, so fragments swapped into the detail frame are
        // not stepped back through one by one.
        goBackToStream()
    }

    private fun determinePaneLayout() {
        if (!isSmartphone) {
            isTwoPane = true

            val fragmentTitles = SettingsTitlesFragment()
            inTransaction {
                replace(R.id.settings_titles_frag, fragmentTitles)
            }
            settingsTitlesFragment = fragmentTitles
        }
    }

    /**
     * Shows the alarm how-to in the detail frame, and closing it asks the titles list to show
     * alarms again; on smartphones the titles reference is null, so both calls on it are skipped.
     */
    override fun displayDetail() {
        val howToFragment = AlarmHowToFragment()
        howToFragment.setOnCloseListener(object : CloseListener {
            override fun onClose() {
                settingsTitlesFragment?.displayAlarms()
            }
        })
        inTransaction {
            replace(R.id.settings_frame, howToFragment)
        }

        settingsTitlesFragment?.alarmDetailDisplayed()
    }
}
