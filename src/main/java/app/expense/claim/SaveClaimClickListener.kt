/*
 * Handles the save button. It disables the button, then collects the filled claims from the
 * adapter that matches the checked radio button. An empty list shows a snackbar and re-enables the
 * button. Otherwise the claims are checked and then either rejected locally or sent with
 * putExpenseClaim. Both the rejection and the server reply arrive through one MutableLiveData,
 * which the fragment's responseObserver watches.
 */
package app.expense.claim

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.expense.ExpenseClaimParam
import np.net.dynamic.hrm.data.remote.response.expense.ExpensesDetailsColl
import np.net.dynamic.hrm.goodLife.R

class SaveClaimClickListener(private val fragment: ExpenseClaimFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        AppLog.i("Save button pressed")
        fragment.saveButton.isEnabled = false
        // The expenseAdd button selects addAdapter; any other checked id, including none, selects
        // tabularAdapter.
        val  list: ArrayList<ExpenseClaimUi>? = if (fragment.radioGroup.checkedRadioButtonId == R.id.expenseAdd) {
            fragment.addAdapter?.getFilledClaims()
        } else {
            fragment.tabularAdapter?.getFilledClaims()
        }

        if (list != null) {
            if (list.isEmpty()) {
                fragment.showSnackbar("There are 0 expenses claim to send to server.")
                fragment.saveButton.isEnabled = true
            } else {
                fragment.viewModel.apply {
                    AppLog.i("we will be sending these many data : ${list.size}")
                    val liveData = MutableLiveData<ResponseWrapper<CommonResponse>>()
                    val expenseClaimParam = ExpenseClaimParam.getDefault()
                    // Each claim becomes one ExpensesDetailsColl carrying only its amount, remarks
                    // and category id; the other fields come from getDefault.
                    expenseClaimParam.expensesDetailsColl.addAll(list.map {
                        ExpensesDetailsColl().apply {
                            this.amount = it.amount
                            this.remarks = it.remarks
                            this.expensesCategoryId = it.expenseCategoryId
                        }
                    })

                    // Category id 0 counts as not chosen. Both adapters already drop blank
                    // remarks, so a claim fails here only through a category id of 0.
                    if (!expenseClaimParam.expensesDetailsColl.all {
                            it.expensesCategoryId != 0 &&
                                    !it.remarks.isBlank() }) {
                        // postValue delivers on a later main-thread pass, and LiveData hands its
                        // latest value to newly active observers, so the observer registered below
                        // still receives this failure.
                        liveData.postValue(
                            ResponseWrapper.prepareFailure("Please fill in all the fields.")
                        )
                    } else {
                        getApiEndpoints().putExpenseClaim(expenseClaimParam)
                            .enqueue(CommonResponseCallback(liveData))
                    }
                    // Each click creates its own LiveData, and the observation ends with the
                    // fragment's view lifecycle.
                    liveData.observe(fragment.viewLifecycleOwner, fragment.responseObserver)
                }
            }
        }
    }
}
