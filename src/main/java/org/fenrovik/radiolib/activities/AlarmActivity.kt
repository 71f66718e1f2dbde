/*
 * Screen that shows AlarmHowToFragment inside the drawer activity's layout. It enables the back
 * arrow, marks the settings menu item as active, and finishes when the user presses back or up.
 */
package org.fenrovik.radiolib.activities

import android.os.Bundle

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.ActivityAlarmHowtoBinding
import org.fenrovik.radiolib.fragment.AlarmHowToFragment

class AlarmActivity: DrawerActivity() {

    /**
     * NONE skips synchronization. The binding is first created when setContentView reads
     * binding.root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAlarmHowtoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before canDisplayBack, initLayout and initHomeUp run.
        setContentView(binding.root)
        canDisplayBack = true
        initLayout(getString(R.string.nastavenie_zvonenia))
        super.initHomeUp()
        setFragment()
    }

    private fun setFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val alarmHowToFragment = AlarmHowToFragment()
        // replace drops any fragment already in the container, such as one restored after
        // recreation, and puts a new instance in its place.
        ft.replace(binding.fragmentLayout.id, alarmHowToFragment)
        ft.commit()
    }

    override fun onResume() {
        // Assigned before super.onResume(), so the inherited resume logic already sees the
        // settings item.
        activeMenuItem = R.id.settings
        super.onResume()
    }

    override fun onBackPressed() {
        // Finishes directly without calling super.onBackPressed.
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
