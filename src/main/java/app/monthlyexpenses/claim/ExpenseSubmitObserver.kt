package app.monthlyexpenses.claim

import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.gson.Gson
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse
import app.session.prefs.AppPreferences

/**
 * Handles the submit response. The cast assumes every emitted value is a
 * ResponseWrapper<PutMExpDocumentsResponse>.
 */
class ExpenseSubmitObserver<T>(private val voidRef: MonthlyExpensesClaimFragment.ClaimFragmentHost) : Observer<T> {
    override fun onChanged(t: T) {
        if ((t as ResponseWrapper<PutMExpDocumentsResponse>).wasSuccessful()) {
            voidRef.fragment.refreshIndexAndDetails()
            // On success, the current scrollOffset is appended to selectedPositions. The whole
            // list is then stored as JSON under "isFinal" before the selection is reset.
            voidRef.fragment.selectedPositions?.add(voidRef.fragment.scrollOffset)
            val finDaily = voidRef.fragment.selectedPositions

            val set = AppPreferences.sharedPreferences
            val ed = set.edit()
            val succRaw = Gson().toJson(finDaily)
            ed.putString("isFinal", succRaw)
            ed.apply()
            voidRef.fragment.disableEditing()

            voidRef.fragment.progressDialog.setLoading(false, false)
            Toast.makeText(voidRef.fragment.context, t.obj?.responseMsg, Toast.LENGTH_SHORT).show()
        } else {
            // The progress dialog is hidden on both paths.
            voidRef.fragment.progressDialog.setLoading(false, false)
            Toast.makeText(voidRef.fragment.context, "No data saved to Submit", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
