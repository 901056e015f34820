/*
 * Runs one appeal search per click. It reads the status id and date range, enqueues the API call
 * into a fresh LiveData, and maps that LiveData to UI items through ResponseMapper. It observes
 * the result with the fragment's view lifecycle and shows the progress bar. Each click creates a
 * new LiveData and a new observer.
 */
package app.attendance.appeallist

import android.view.View
import np.net.dynamic.hrm.data.remote.attendanceappeallist.AttendanceAppealItemParam
import np.net.dynamic.hrm.data.remote.attendanceappeallist.AttendanceAppealItemResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import np.net.dynamic.hrm.data.remote.ResponseWrapper

internal class ShowAppealsClickListener(private val fragment: AppealsFragment) : View.OnClickListener {
  // PUBLIC FUNCTIONS
  override fun onClick(v: View?) {
    val viewModel = fragment.viewModel
    val support = viewModel.support
    // The id is sent as a string; it is -1 while selectedApprovalOption still holds its default.
    val typeId = fragment.selectedApprovalOption.id.toString()
    val fromDate = viewModel.fromDate
    val toDate = viewModel.toDate
    val liveData = MutableLiveData<ResponseWrapper<List<AttendanceAppealItemResponse>>>()
    val call = support.getApiEndpoints().getAttendanceAppealList(
      AttendanceAppealItemParam.getDefault(
        typeId,
        fromDate,
        toDate
      ))
    // Transformations.map runs the mapper only while uiAppeals has an active observer, which is
    // attached just below.
    val uiAppeals = Transformations.map(liveData, ResponseMapper(TransformResponseReference(viewModel)))
    // The callback writes into liveData, which is the source that uiAppeals reads from.
    call.enqueue(ResponseCallback(liveData))
    // Using the view lifecycle stops updates once the fragment's view is destroyed.
    uiAppeals.observe(fragment.viewLifecycleOwner, AppealsObserver(fragment))
    fragment.progressBar.setVisibility(View.VISIBLE)
  }
}
