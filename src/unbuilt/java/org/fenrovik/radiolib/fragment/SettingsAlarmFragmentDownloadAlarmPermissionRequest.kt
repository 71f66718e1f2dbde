/*
 * Holds one alarm download that waits on storage permission, so the permission flow can later
 * grant, retry or cancel it.
 */
package org.fenrovik.radiolib.fragment

import org.fenrovik.radiolib.model.Alarm

internal class SettingsAlarmFragmentDownloadAlarmPermissionRequest(target: SettingsAlarmFragment, private val alarm: Alarm) :
        permissions.dispatcher.GrantableRequest {
    /**
     * Weak, so a waiting request never keeps a gone fragment alive; each callback then just
     * returns.
     */
    private val weakTarget: java.lang.ref.WeakReference<SettingsAlarmFragment> =
        java.lang.ref.WeakReference<SettingsAlarmFragment>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
		// Code 0 equals the dispatcher's request code, so the result reaches the same branch.
		target.requestPermissions(org.fenrovik.radiolib.fragment.PERMISSION_DOWNLOADALARM,
																   0)
    }

    override fun cancel() {val target =
        weakTarget.get() ?: return
        target.onPermissionsDenied()}

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadAlarm(alarm)
    }
}
