/*
 * Loads leave records for the list fragment whenever its data-source radio button changes. The
 * server option requests the leave list through the API client, and the device option reads stored
 * requests on a background thread. Each branch first shows the loading state, then creates a fresh
 * LiveData and hands it to a repository callback or action that fills it. It then observes that
 * LiveData so the fragment's observers can switch to the list or the empty state.
 */
package app.leave.request

import android.widget.RadioGroup
import app.network.retrofit.ApiClient
import app.repository.LeaveRequestRepository
import app.repository.LeaveRequestResponseCallback
import app.repository.LoadLeaveRequestsAction
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveTypeParam
import np.net.dynamic.hrm.data.remote.response.LeaveResponse
import np.net.dynamic.hrm.goodLife.R
import androidx.lifecycle.MutableLiveData
import org.jetbrains.anko.doAsync

class DataSourceCheckListener(private val fragment: LeaveRequestListFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id, including -1 when the group is cleared, does nothing.
        when (checkedId) {
            R.id.rg_server -> {
                LeaveRequestListFragment.showLoading(fragment)
                // creates the view model on first use
                fragment.viewModel
                val mutableLeaveResponses = MutableLiveData<ResponseWrapper<List<LeaveResponse>>>()
                val leaveRequestRepository = LeaveRequestRepository()
                val call = ApiClient.api.getLeaveList(LeaveTypeParam.getDefault())
                call.enqueue(
                    LeaveRequestResponseCallback(
                        leaveRequestRepository,
                        mutableLeaveResponses
                    )
                )
                // The observer is tied to the view lifecycle owner, so it is removed when the
                // fragment's view is destroyed; each change of the checked button adds another
                // LiveData and observer.
                mutableLeaveResponses.observe(fragment.viewLifecycleOwner, fragment.serverLeavesObserver)
            }
            R.id.rg_device -> {
                LeaveRequestListFragment.showLoading(fragment)
                val mutableLiveDataLeaveRequests = MutableLiveData<List<LeaveRequest>>()
                val leaveRequestRepository = LeaveRequestRepository()
                // loads the stored leave requests in the background
                leaveRequestRepository.doAsync(
                    task = LoadLeaveRequestsAction(
                        leaveRequestRepository,
                        mutableLiveDataLeaveRequests
                    )
                )
                mutableLiveDataLeaveRequests.observe(fragment.viewLifecycleOwner, fragment.localLeavesObserver)
            }
        }
    }
}
