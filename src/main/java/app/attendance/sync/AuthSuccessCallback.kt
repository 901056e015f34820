/*
 * Answers a confirm dialog shown by AttendanceFragment: confirming does nothing, and declining
 * logs the user out from the fragment's activity.
 */
package app.attendance.sync

import app.format.LogoutHelper
import app.remarks.confirm.ConfirmDialogFragment

class AuthSuccessCallback(
    private val owner: AttendanceFragment
) : ConfirmDialogFragment.ConfirmInteractionListener {

    override fun onConfirm() {
        // do nothing
    }

    override fun onDecline() {
        LogoutHelper.logout(owner.activity)
    }
}
