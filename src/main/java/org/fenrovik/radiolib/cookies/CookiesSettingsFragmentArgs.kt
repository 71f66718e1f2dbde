/*
 * Holds the settings screen's single navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isFromSettings". When the key is absent, the value falls back to
 * false.
 */
package org.fenrovik.radiolib.cookies

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CookiesSettingsFragmentArgs(
    val isFromSettings: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromSettings", this.isFromSettings)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFromSettings"] = this.isFromSettings
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookiesSettingsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.setClassLoader(CookiesSettingsFragmentArgs::class.java.getClassLoader())
            val __isFromSettings : Boolean
            if (bundle.containsKey("isFromSettings")) {
                __isFromSettings = bundle.getBoolean("isFromSettings")
            } else {
                __isFromSettings = false
            }
            return CookiesSettingsFragmentArgs(__isFromSettings)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CookiesSettingsFragmentArgs {
            // The type is nullable because a SavedStateHandle can store null under the key. A
            // stored null throws IllegalArgumentException rather than defaulting, while a missing
            // key gives false.
            val __isFromSettings : Boolean?
            if (savedStateHandle.contains("isFromSettings")) {
                __isFromSettings = savedStateHandle["isFromSettings"]
                if (__isFromSettings == null) {
                    throw IllegalArgumentException("Argument \"isFromSettings\" of type boolean does not support null values")
                }
            } else {
                __isFromSettings = false
            }
            return CookiesSettingsFragmentArgs(__isFromSettings)
        }
    }
}
