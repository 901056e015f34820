/*
 * Shows a toast with an EMI row's payment state when the row is tapped in the EMI list dialog.
 */
package app.emi.dialog

import android.widget.Toast
import app.base.BaseListAdapter
import app.format.AppUtils
import np.net.dynamic.hrm.data.remote.response.advance.EMIDetail

class EmiClickListener(
    private val dialogFragment: EmiListDialogFragment
) : BaseListAdapter.OnItemClickListener<Any> {
    /**
     * Shows the payment state of the clicked EMI item in a toast.
     */
    override fun onItemClick(model: Any, position: Int) {
        // Throws ClassCastException for anything but EMIDetail; requireActivity below throws if
        // the dialog is no longer attached.
        val data = model as EMIDetail

        val text = when {
            data.isPending -> {
                "PENDING ${data.yearMonth} @ ${AppUtils.formatCurrency(data.eMIAmount)}"
            }
            else -> "Already PAID."
        }
        val context = dialogFragment.requireActivity()
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
