/*
 * Maps the outcomes of a fingerprint session onto AttendanceFragment. A success clicks the
 * check-in button in code, so the same handler as a manual tap runs. Each kind of failure shows
 * its own short toast instead.
 */
package app.attendance.sync

import android.widget.Toast
import app.fingerprint.FingerprintSession

class FingerprintCallback(private val fragment: AttendanceFragment) : FingerprintSession.FingerprintCallback {
    override fun onSuccess() {
        // binding and the button are reached through safe calls, so without a view the click is
        // skipped but the log line is still written.
        fragment.binding?.checkInButton?.callOnClick()
        fragment.logMessage("user has authenticated -> FingerprintController.Callback.onAuthenticated()")
    }

    override fun onFailure() {
        Toast.makeText(
            fragment.requireActivity(),
            "Fingerprint Not Recognized.", Toast.LENGTH_SHORT
        ).show()
    }

    override fun onHelp() {
        Toast.makeText(
            fragment.requireActivity(),
            "Too Many Wrong Attempts. Lock Your Phone And Try Again.",
            Toast.LENGTH_SHORT
        )
            .show()
    }

    override fun onError() {
        Toast.makeText(fragment.requireActivity(), "Fingerprint has not been setup.", Toast.LENGTH_SHORT)
            .show()
    }
}
