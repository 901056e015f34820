/*
 * Reacts to the result of submitting monthly expense documents. On success it refreshes the
 * fragment's index and details, appends the current scrollOffset to selectedPositions and saves
 * that list as JSON under "isFinal" in the shared preferences. It then disables editing, hides the
 * progress dialog and shows the server's message. On failure it only hides the progress dialog and
 * shows a fixed notice.
 */
package app.monthlyexpenses.claim

import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.gson.Gson
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse
import app.session.prefs.AppPreferences

class ExpenseSubmitObserver<T>(private val host: MonthlyExpensesClaimFragment.ClaimFragmentHost) : Observer<T> {
    override fun onChanged(t: T) {
        // The value is cast to ResponseWrapper<PutMExpDocumentsResponse> whatever T is, so a value
        // of another type throws ClassCastException.
        if ((t as ResponseWrapper<PutMExpDocumentsResponse>).wasSuccessful()) {
            host.fragment.refreshIndexAndDetails()
            host.fragment.selectedPositions?.add(host.fragment.scrollOffset)
            val selectedPositions = host.fragment.selectedPositions

            val preferences = AppPreferences.sharedPreferences
            val editor = preferences.edit()
            // If selectedPositions is null, nothing is added and Gson writes the string "null".
            val selectedPositionsJson = Gson().toJson(selectedPositions)
            editor.putString("isFinal", selectedPositionsJson)
            editor.apply()
            host.fragment.disableEditing()

            host.fragment.progressDialog.setLoading(false, false)
            Toast.makeText(host.fragment.context, t.obj?.responseMsg, Toast.LENGTH_SHORT).show()
        } else {
            host.fragment.progressDialog.setLoading(false, false)
            Toast.makeText(host.fragment.context, "No data saved to Submit", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
