/*
 * Hosts SettingsAlarmFragment inside the alarm content frame of a DrawerActivity titled with the
 * alarms string; resuming marks settings as the active drawer item, and Up closes the activity.
 */
package org.fenrovik.radiolib.activities

import android.os.Bundle
import android.view.Window
import kotlin.LazyThreadSafetyMode
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.ActivitySettingAlarmBinding
import org.fenrovik.radiolib.fragment.SettingsAlarmFragment

class SettingAlarmActivity: DrawerActivity() {
    private val binding : ActivitySettingAlarmBinding by lazy(LazyThreadSafetyMode.NONE){ActivitySettingAlarmBinding.inflate(layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        canDisplayBack = true
        super.initLayout(getString(R.string.alarms))
        super.initHomeUp()

        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so replacing again is skipped.
        if (savedInstanceState == null) {
            inTransaction {
                replace(binding.alarmContent.settAlarmFrame.id, SettingsAlarmFragment())
            }
        }
    }

    override fun onResume() {
        activeMenuItem = R.id.settings
        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this activity instead of heading to the stream screen.
        finish()
        return true
    }
}
