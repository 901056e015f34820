/*
 * Validates the leave form, saves the request to the local database and, when the connection flag
 * is set, sends it to the server once the insert has finished. Each call records the view and
 * scope, then checks the required fields and the pairing of document and document type. It
 * captures the values the submission needs and only then clears the form. The insert and the send
 * run in a doAsync block followed by uiThread, while the form is reset straight away on the
 * calling thread. The fragment's viewModel links the local row to the server result through
 * leaveUuid.
 */
package app.leave.request

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import app.repository.LeaveRequestRepository
import app.session.prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.local.kojo.leave.duration.LeaveDurationPeriodUi
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SendLeaveCoroutine(private val fragment: LeaveRequestFragment) {
    lateinit var scope: CoroutineScope
    private lateinit var view: View
    operator fun invoke(view: View, scope: CoroutineScope) {
        this.scope = scope
        this.view = view

        AppLog.i("from: %s to: %s", fragment.fromUnix, fragment.toUnix)
        // The form is invalid when both message and remarks are blank, when the hours field is
        // shown but empty, or when either date is still 0. Both dates are reset to 0 below after
        // each send.
        val isInputValid = when {
            fragment.messageToEmployee.text.toString().isBlank() && fragment.remarks.text.toString().isBlank() -> false
            fragment.numOfHoursLayout.visibility == View.VISIBLE && fragment.numOfHoursLayout.editText?.text?.toString()?.isBlank() == true -> false
            fragment.fromUnix == 0L || fragment.toUnix == 0L-> false
            else -> true
        }
        if (isInputValid) {
            // a document and a document type have to be chosen together
            val selectedItemPosition = fragment.documentTypeSelection.selectedItemPosition
            // Position 0 of the document type spinner counts as no type. For example, a chosen
            // file with position 0, or no file with position 2, is rejected with a toast.
            val isDocumentValid = when {
                fragment.documentTitle.text.toString() == fragment.getString(R.string.no_document_selected) && selectedItemPosition != 0 -> {
                    Toast.makeText(fragment.requireActivity(), "Please Select a Document", Toast.LENGTH_SHORT).show()
                    false
                }
                fragment.documentTitle.text.toString() != fragment.getString(R.string.no_document_selected) && selectedItemPosition == 0 -> {
                    Toast.makeText(fragment.requireActivity(), "Please Select a Document Type", Toast.LENGTH_SHORT).show()
                    false
                }
                else -> true
            }
            if(!isDocumentValid) return
            // The button is disabled while the request is built and enabled again at the end of
            // the reset below.
            fragment.btnSend.isEnabled = false
            AppLog.i("input validation passed ... ")
            val leave = LeaveRequest.from(fragment.createLeaveRequestParam())
            // The document title is used as the file path, and the placeholder text becomes an
            // empty path.
            leave.documentPath = when(fragment.documentTitle.text.toString()){
                fragment.getString(R.string.no_document_selected) -> ""
                else -> fragment.documentTitle.text.toString()
            }

            val repository = LeaveRequestRepository()
            val pushToLocalDb = MutableLiveData<Any>()
            val isConnected = AppPreferences().getBoolean("KICTN.key_is_connected_")
            // These values are read now because the form is cleared below before the uiThread
            // block can run on this same thread. Reading the views inside that block would pick up
            // the cleared form.
            val param = fragment.createLeaveRequestParam()
            val documentTitle = fragment.documentTitle.text.toString()
            val noDocument = fragment.getString(R.string.no_document_selected)
            // The insert runs in the background. The submission waits for it to finish.
            repository.doAsync {
                pushToLocalDb.postValue(repository.leaveRequestDao.insert(leave))
                uiThread {
                    // leaveUuid is set before submitLeaveRequest so that the success handler marks
                    // this row. The flag raised here is cleared by the view model's callbacks.
                    if (isConnected) {
                        fragment.viewModel.leaveUuid = leave.uuid
                        AppPreferences().putBoolean("RLF.ksduip.va\$\$", true)
                        (fragment.activity as? DashboardActivity).apply {
                            if(documentTitle != noDocument)
                            fragment.viewModel.submitLeaveRequest(param, documentTitle)
                            else
                                fragment.viewModel.submitLeaveRequest(param, "")
                        }
                        AppLog.i("sending data to server ... $param")
                    }
                }
            }
            AppLog.i("inserting to store locally ... $leave")
            // When offline, the request stays only in the local database until it is synced later.
            if (isConnected) {
                AppLog.i("waiting for local insert before sending ... $param")
            } else {
                Toast.makeText(fragment.requireActivity(), "There is no internet connection please sync later.", Toast.LENGTH_SHORT).show()
            }
            fragment.messageToEmployee.findFocus()
            fragment.remarks.findFocus()

            // Resets the form state. fromUnix and toUnix go back to 0, which the next validation
            // rejects until new dates are picked.
            fragment.fromUnix = 0
            fragment.toUnix = 0
            fragment.leavePeriod = LeaveDurationPeriodUi.Period.OTHER
            fragment.leaveDuration = LeaveDurationPeriodUi.Duration.FULL_DAY
            fragment.leaveHours = 1
            fragment.numOfHoursLayout.editText?.setText("")

            fragment.messageToEmployee.setText("")
            fragment.remarks.setText("")
            fragment.fromDatePicker.text = "From"
            fragment.toDatePicker.text = "To"
            fragment.documentTitle.text = fragment.getString(R.string.no_document_selected)
            fragment.messageLayout.isErrorEnabled = false
            fragment.remarksLayout.isErrorEnabled = false
            fragment.btnSend.isEnabled = true
        }
        else{
            Toast.makeText(fragment.requireActivity(), "Please Fill All The Required Fields.", Toast.LENGTH_SHORT).show()
            AppLog.i("input validation failure ... ")
        }
    }

}
