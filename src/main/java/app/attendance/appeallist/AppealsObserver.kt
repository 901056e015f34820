/*
 * Reacts to each emitted response for an AppealsFragment. It hides the progress bar, then either
 * shows a snackbar on failure or, on success, toggles between the empty-state text and the list
 * and replaces the adapter's items. It reaches straight into the fragment's views and adapter, so
 * those must exist before any value arrives.
 */
package app.attendance.appeallist

import android.view.View
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.ui.attendanceappeallist.AttendanceAppealItemUi

class AppealsObserver(private val appealsFragment: AppealsFragment): Observer<Any?> {
    override fun onChanged(responseWrapper: Any?) {
        // A null value or any non-ResponseWrapper value fails this cast and throws.
        val wrapper = responseWrapper as ResponseWrapper<*>
        appealsFragment.apply {
            progressBar.visibility = View.GONE
        }
        if (wrapper.wasFailure()) {
            appealsFragment.showSnackbar("Couldn't get appeals")
        } else {
            // A null payload is treated as an empty list, so the empty-state text shows.
            val data = wrapper.obj as List<AttendanceAppealItemUi>? ?: emptyList()
            if (data.isEmpty()) {
                appealsFragment.apply {
                    emptyState.text = "No Appeals Found"
                    emptyState.visibility = View.VISIBLE
                    rvAttendanceAppeals.visibility = View.GONE
                }
            } else {
                appealsFragment.apply {
                    emptyState.visibility = View.GONE
                    rvAttendanceAppeals.visibility = View.VISIBLE
                }
            }
            appealsFragment.apply {
                // Only success reaches here. On failure, the adapter keeps whatever items it
                // already had.
                appealAdapter.appeals.clear()
                appealAdapter.appeals.addAll(data)
                appealAdapter.notifyDataSetChanged()
            }
        }
    }
}
