/*
 * Gates alarm downloads behind both external storage permissions. A check either downloads at once
 * or stores the download in one shared pending slot, then shows a rationale or asks the system.
 * The result handler grants or reports the denial, and always empties the slot.
 */
package org.fenrovik.radiolib.fragment

import android.Manifest

import org.fenrovik.radiolib.model.Alarm

/**
 * Only one download can wait at a time; a new check replaces any earlier request.
 */
private var PENDING_DOWNLOADALARM: permissions.dispatcher.GrantableRequest? = null

private const val REQUEST_DOWNLOADALARM = 0

internal val PERMISSION_DOWNLOADALARM = arrayOf<String>(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun org.fenrovik.radiolib.fragment.SettingsAlarmFragment.downloadAlarmWithPermissionCheck(alarm: Alarm) {
    val context = requireActivity();
    // With both permissions held the download runs directly and the pending slot is left
    // untouched.
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(context,
                                                                  *org.fenrovik.radiolib.fragment.PERMISSION_DOWNLOADALARM)) {
        downloadAlarm(alarm)
    } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(this,
                                                                                          *org.fenrovik.radiolib.fragment.PERMISSION_DOWNLOADALARM)) {
        // After an earlier denial a rationale comes first; the request's proceed or cancel then
        // continues the flow.
        org.fenrovik.radiolib.fragment.PENDING_DOWNLOADALARM =
                org.fenrovik.radiolib.fragment.SettingsAlarmFragmentDownloadAlarmPermissionRequest(
                        this,
                        alarm)
        org.fenrovik.radiolib.fragment.PENDING_DOWNLOADALARM?.let {
            this.showRationaleForExternalStorage(it)
        }
    } else {
        org.fenrovik.radiolib.fragment.PENDING_DOWNLOADALARM =
                org.fenrovik.radiolib.fragment.SettingsAlarmFragmentDownloadAlarmPermissionRequest(
                        this,
                        alarm)
        requestPermissions(org.fenrovik.radiolib.fragment.PERMISSION_DOWNLOADALARM,
                           org.fenrovik.radiolib.fragment.REQUEST_DOWNLOADALARM)
    }
}

fun org.fenrovik.radiolib.fragment.SettingsAlarmFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        org.fenrovik.radiolib.fragment.REQUEST_DOWNLOADALARM -> {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(
                            *grantResults)) {
                org.fenrovik.radiolib.fragment.PENDING_DOWNLOADALARM?.grant()
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(
                            this,
                            *org.fenrovik.radiolib.fragment.PERMISSION_DOWNLOADALARM)) {
                // No rationale after a denial means the system will no longer ask, so this counts
                // as permanent.
                this.onPermissionsPermanentlyDenied()
            } else {
                this.onPermissionsDenied()
            }
            // Cleared on every outcome so a later result cannot replay this download.
            org.fenrovik.radiolib.fragment.PENDING_DOWNLOADALARM = null
        }
    }
}
