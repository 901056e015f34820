/*
 * Observer for a save request that casts each emitted value to ResponseWrapper. On success it
 * refreshes the fragment's index and details, stops the progress dialog and toasts the server's
 * responseMsg. On failure it stops loading and shows a fixed message.
 */
package app.monthlyexpenses.claim

import android.widget.Toast
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMExpDocumentsResponse

class SaveResultObserver<T>(private val owner: MonthlyExpensesClaimFragment.ClaimFragmentHost) : Observer<T>
{
    override fun onChanged(t: T)
    {
        // Every emitted value must be a ResponseWrapper, or this cast throws.
        val responseWrapper = t as ResponseWrapper<*>

        if(responseWrapper.wasSuccessful())
        {
            owner.fragment.refreshIndexAndDetails()
            owner.fragment.progressDialog.setLoading(false, false)

            /* = = = = = On Success: Update UI = = = = = */
            Toast.makeText(owner.fragment.context, (responseWrapper.obj as PutMExpDocumentsResponse?)?.responseMsg, Toast.LENGTH_SHORT).show()
        }
        else
        {
            owner.fragment.progressDialog.setLoading(false, false)
            Toast.makeText(owner.fragment.context, "No data saved to Submit", Toast.LENGTH_SHORT).show()
        }
    }
}
