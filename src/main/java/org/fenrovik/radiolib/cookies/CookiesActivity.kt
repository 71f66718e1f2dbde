/*
 * Hosts the cookie consent navigation flow and tells it whether it was opened from settings.
 * Callers build the launch intent with buildIntent. onCreate reads the flag back under the same
 * extra key and starts the navigation graph with it as the intro fragment's arguments.
 */
package org.fenrovik.radiolib.cookies

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.BaseActivity

class CookiesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cookies)

        // A missing extra or no extras at all both yield false.
        val isFromSettings = intent.extras?.getBoolean(IS_FROM_SETTINGS, false) ?: false

        val navFragment = supportFragmentManager.findFragmentById(R.id.cookies_nav_fragment) as? NavHostFragment
        navFragment?.navController?.setGraph(
            R.navigation.cookies_nav_graph,
            CookiesIntroFragmentArgs(isFromSettings).toBundle()
        )

    }

    companion object {

        private const val IS_FROM_SETTINGS = "IS_FROM_SETTINGS"

        fun buildIntent(context: Context, fromSettings: Boolean): Intent {
            return Intent(context, CookiesActivity::class.java).apply {
                putExtra(IS_FROM_SETTINGS, fromSettings)
            }
        }
    }
}
