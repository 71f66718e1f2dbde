/*
 * Builds the navigation action from the cookies intro screen to the cookies settings screen. The
 * action carries one boolean, which the settings screen reads back through
 * CookiesSettingsFragmentArgs.
 */
package org.fenrovik.radiolib.cookies

import android.os.Bundle
import androidx.navigation.NavDirections
import org.fenrovik.radiolib.R

/**
 * The private constructor leaves the companion factory as the only way to get this action.
 */
class CookiesIntroFragmentDirections private constructor() {
    private data class ActionCookiesIntroFragmentToCookiesSettingsFragment(
        val isFromSettings: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_cookiesIntroFragment_to_cookiesSettingsFragment

        /**
         * The key "isFromSettings" must match the one that CookiesSettingsFragmentArgs.fromBundle
         * reads, or the flag falls back to false there.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isFromSettings", this.isFromSettings)
            return result
        }
    }

    companion object {
        /**
         * @param isFromSettings Default value: false
         */
        public fun actionCookiesIntroFragmentToCookiesSettingsFragment(isFromSettings: Boolean =
                false): NavDirections = ActionCookiesIntroFragmentToCookiesSettingsFragment(isFromSettings)
    }
}
