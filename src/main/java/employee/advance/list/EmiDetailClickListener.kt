/*
 * On a row click, collects the EMI details of the advance at that position from the view model's
 * latest result. It shows them in a dialog, passing them through the dialog's arguments as a
 * parcelable list.
 */
package employee.advance.list

import android.os.Bundle
import app.base.BaseListAdapter
import app.emi.dialog.EmiListDialogFragment
import np.net.dynamic.hrm.data.remote.response.advance.EMIDetail

/**
 * Opens a dialog listing the EMI details of the clicked advance.
 */
class EmiDetailClickListener(val factory: EmployeeAdvanceFragment.AdapterFactory) : BaseListAdapter.OnItemClickListener<Any> {

    override fun onItemClick(model: Any, position: Int) {

        val viewModel = factory.fragment.viewModel
        val details: ArrayList<EMIDetail> = if (viewModel.advanceLiveData.value == null) ArrayList()
        else {

            val responseList = viewModel.advanceLiveData.value?.obj

            val list = ArrayList<EMIDetail>()
            // Indexes the latest result by row position, so the adapter's rows must keep the order
            // of that list. An advance without EMI details yields an empty list.
            responseList?.get(position)?.eMIDetails?.forEach { list.add(it) }
            list
        }


        val args = Bundle()
        args.putParcelableArrayList("AELDF.data", details)

        val dialog = EmiListDialogFragment()
        dialog.arguments = args
        dialog.show(factory.fragment.childFragmentManager, dialog.tag)
    }

}
