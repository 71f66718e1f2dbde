/*
 * Context helpers that hand work to other apps through intents: they launch an installed app by
 * package name, open URLs in a browser, a custom tab or a specific social app, show a store page,
 * and open this app's system settings. Several helpers fall back instead of failing.
 * startApplication shows the store page when no launcher activity matches or anything throws, and
 * the social-page helpers fall back to openUrlInBrowser, which shows a toast when no browser
 * exists. Two further helpers check whether a service runs in the foreground and whether an
 * alarm's audio file exists in the public alarms folder.
 */
package org.fenrovik.radiolib.utils

import android.app.ActivityManager
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.model.Alarm
import timber.log.Timber
import java.io.File

fun Context.startApplication(packageName: String) {

    try {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val activitiesList =
            packageManager.queryIntentActivities(intent, 0)// List of all activities which has IntentFilter {action:MAIN, category:LAUNCHER }
        for (info in activitiesList) {
            // Package names match case-insensitively, and the first matching launcher activity
            // wins, so an app with several launcher entries opens the first one listed.
            if (info.activityInfo.packageName.equals(packageName, ignoreCase = true)) {
                val activityPackageName = info.activityInfo.packageName
                val activityName = info.activityInfo.name

                launchComponent(activityPackageName, activityName)
                return
            }
        }
        // Reached when no launcher activity matches, for example when the package is not
        // installed.
        showInMarket(packageName)
    } catch (e: Exception) {
        showInMarket(packageName)
    }
}

fun Context.openUrlInBrowser(url: String) {
    try {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "Browser app not found")
        Toast.makeText(this, R.string.no_browser, Toast.LENGTH_LONG).show()
    }
}

fun openUrlInCustomTabs(context: Context, url: String) {
    val builder = CustomTabsIntent.Builder()
    val defaultColors = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
        .build()
    // Only the default color scheme is set, using the toolbar color colorPrimary.
    builder.setDefaultColorSchemeParams(defaultColors)
    val intent = builder.build()
    intent.launchUrl(context, Uri.parse(url))
}

fun Context.launchComponent(packageName: String, name: String) {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    intent.component = ComponentName(packageName, name)
    // NEW_TASK is needed when this Context is not an Activity, such as an application or service
    // context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

fun Context.showInMarket(packageName: String) {
    try {
        // The market URI needs an installed store app; if none exists, the exception is only
        // printed and the user sees nothing.
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Context.openAppSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI of this app makes the settings screen open on this app's own details
        // page.
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

fun Context.isServiceRunning(serviceClass: Class<out Service>): Boolean {
    val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matching is by fully qualified class name. The result is the foreground flag of the first
    // match, so a running service that is not in the foreground gives false. On recent Android
    // versions this list covers only the caller's own services.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return service.foreground
        }
    }
    return false
}

val Alarm.isDownloaded: Boolean
    get() {
        return try {
            // mkdirs creates the alarms folder if it is missing. The file checked is the last path
            // segment of the audio URL, so an URL ending in /tone.mp3 checks for tone.mp3 there;
            // any exception gives false.
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS)
            path.mkdirs()
            File(path, Uri.parse(audio).lastPathSegment).exists()
        } catch (e: Exception) {
            false
        }
    }

fun Context.openFacebookPage(url: String, fbPage: String) {
    try {
        // Tries the named app with fbPage first; if starting it throws, the plain url opens in a
        // browser instead.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fbPage)).apply {
            setPackage("com.facebook.katana")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    } catch (ex: Exception) {
        openUrlInBrowser(url)
    }
}

fun Context.openInstagramPage(url: String) {
    try {
        // Unlike the page helper above, the same url serves both the app intent and the browser
        // fallback.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage("com.instagram.android")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    } catch (e: Exception) {
        openUrlInBrowser(url)
    }
}

fun Context.openPodmazPage(url: String) {
    // Delegates straight to custom tabs, with no fallback on failure.
    openUrlInCustomTabs(this, url)
}
