/*
 * Keeps the cookie consent choices and the intro-shown flag as booleans in SharedPreferences, each
 * read with a default of false. Every setter writes through the private edit helper. deleteAll
 * wipes stored likes, favourites and usage totals without touching those consent keys. Enabling
 * functional consent also updates the first-time flag in RadioPreferences. Listener registration
 * is passed straight through to the same SharedPreferences, so listeners hear changes to these
 * keys.
 */
package org.fenrovik.radiolib.cookies

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import org.fenrovik.radiolib.RadioPreferences
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper

class CookiesManager constructor(
    private val sharedPreferences: SharedPreferences,
    private val likeDbHelper: LikeDbHelper,
    private val favouriteDbHelper: FavouriteDbHelper,
    private val radioPreferences: RadioPreferences
) {

    companion object {
        private const val INTRO_SHOWN = "INTRO_SHOWN"
        private const val FUNCTIONAL_ENABLED = "FUNCTIONAL_ENABLED"
        private const val MARKETING_ENABLED = "MARKETING_ENABLED"
        private const val ANALYTICAL_ENABLED = "ANALYTICAL_ENABLED"
    }

    /**
     * The zero-argument edit() call inside resolves to the SharedPreferences member, not to this
     * helper. apply() updates the in-memory values at once and writes to disk in the background,
     * so a getter called right after a setter sees the new value.
     */
    private fun SharedPreferences.edit(function: (SharedPreferences.Editor) -> Unit) {
        val editor: SharedPreferences.Editor = this.edit()
        function.invoke(editor)
        editor.apply()
    }

    /**
     * Returns true until introShown has been stored as true, including on a fresh install where
     * the key is absent.
     */
    fun getShouldShowIntro(): Boolean {
        return !introShown
    }

    var introShown: Boolean
        get() = sharedPreferences.getBoolean(INTRO_SHOWN, false)
        set(value) {
            sharedPreferences.edit { editor ->
                editor.putBoolean(INTRO_SHOWN, value)
            }
        }

    var functionalEnabled: Boolean
        get() = sharedPreferences.getBoolean(FUNCTIONAL_ENABLED, false)
        set(value) {
            // isFirstTime is changed only when consent is being turned on and isFirstTimeTemporary
            // is true. For example, value = true with isFirstTimeTemporary = true sets isFirstTime
            // to false, then stores the key. value = false skips this step entirely.
            if (value) {
                if (radioPreferences.isFirstTimeTemporary) {
                    radioPreferences.isFirstTime = false
                }
            }
            sharedPreferences.edit { editor ->
                editor.putBoolean(FUNCTIONAL_ENABLED, value)
            }
        }

    var marketingEnabled: Boolean
        get() = sharedPreferences.getBoolean(MARKETING_ENABLED, false)
        set(value) {
            sharedPreferences.edit { editor ->
                editor.putBoolean(MARKETING_ENABLED, value)
            }
        }

    var analyticalEnabled: Boolean
        get() = sharedPreferences.getBoolean(ANALYTICAL_ENABLED, false)
        set(value) {
            sharedPreferences.edit { editor ->
                editor.putBoolean(ANALYTICAL_ENABLED, value)
            }
        }

    /**
     * Leaves the consent keys and introShown as they are. It resets the usage totals to 0 and sets
     * isFirstTime back to true.
     */
    fun deleteAll() {
        likeDbHelper.apply {
            deleteAllLikes()
        }
        favouriteDbHelper.apply {
            deleteAllStreamItems()
        }

        radioPreferences.apply {
            this.totalData = 0
            this.totalTime = 0
            this.isFirstTime = true
        }
    }

    /**
     * Any exception from registration is discarded, so the caller gets no sign that it failed.
     * SharedPreferences keeps listeners only weakly, so the caller must hold its own reference.
     */
    fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        runCatching {
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        runCatching {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
