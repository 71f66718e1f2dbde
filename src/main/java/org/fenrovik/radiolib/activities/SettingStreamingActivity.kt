/*
 * Hosts SettingsStreamingFragment in the sett_streaming_frame container of a DrawerActivity titled
 * with the streaming string, marks settings as the active drawer item on resume, and routes Up
 * through onBackPressed.
 */
package org.fenrovik.radiolib.activities

import android.os.Bundle
import android.view.Window
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.fragment.SettingsStreamingFragment

class SettingStreamingActivity : DrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_setting_streaming)
        canDisplayBack = true
        super.initLayout(getString(R.string.streaming))
        super.initHomeUp()

        // Skipped after recreation, since the fragment manager brings back the fragment already
        // placed.
        if (savedInstanceState == null) {
            inTransaction { replace(R.id.sett_streaming_frame, SettingsStreamingFragment()) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        activeMenuItem = R.id.settings
        super.onResume()
    }
}
