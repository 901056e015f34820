/*
 * Handles a tap on a loan row by opening a dialog of that loan's EMI entries inside the owning
 * fragment's child fragment manager.
 */
package app.loan.details

import android.os.Bundle

import app.base.BaseListAdapter
import app.loan.emi.EmiListDialogFragment
import app.log.AppLog

import np.net.dynamic.hrm.data.remote.response.loan.LoanDetailResponse

class EmiClickListener(private val owner: LoanDetailsFragment.AdapterProvider) :
    BaseListAdapter.OnItemClickListener<LoanDetailResponse> {

    override fun onItemClick(item: LoanDetailResponse, position: Int) {
        AppLog.i("user clicked : $position")

        val bundle = Bundle()
        bundle.putParcelableArrayList("KEY", item.getEmiDetailsAsArrayList())

        val dialogFragment = EmiListDialogFragment()
        // Set before show(), since a fragment's arguments cannot be replaced once it is attached.
        dialogFragment.arguments = bundle

        dialogFragment.show(owner.fragment.childFragmentManager, "test")
    }
}
