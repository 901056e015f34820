/*
 * Fetches the leave balances on an IO coroutine and reports the outcome through a LiveData that is
 * returned before the request finishes. A non-empty body is posted as an ErrorResource holding the
 * rows with a blank header model first. An empty body, a failed status, or a thrown HTTP or IO
 * exception is posted as a WarningResource.
 */
package app.leavebalance.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.BaseViewModel.Resource
import app.base.BaseViewModel.Resource.ErrorResource
import app.base.BaseViewModel.Resource.WarningResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.remote.params.GetLeaveBalanceParam
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse
import retrofit2.HttpException
import java.io.IOException

class LeaveBalanceViewModel : BaseViewModel() {
    fun getLeaveBalance(): MutableLiveData<Resource<List<GetLeaveBalanceResponse>>> {
        // A new LiveData per call, so each caller gets its own request and result.
        val response: MutableLiveData<Resource<List<GetLeaveBalanceResponse>>> = MutableLiveData()
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                try {
                    val apiResponse = getApiEndpoints().getLeaveBalance(GetLeaveBalanceParam.getDefault())
                    if (apiResponse.isSuccessful) {
                        if (apiResponse.body()!!.isNotEmpty()) {
                            // Copied into an ArrayList so the header placeholder can be inserted:
                            // with three leave types, the posted list holds four items, the first
                            // one blank.
                            val leaves = ArrayList(apiResponse.body()!!)

                            leaves.add(
                                0,
                                GetLeaveBalanceResponse()
                            )
                            // postValue is needed because this runs off the main thread; observers
                            // receive the value on the main thread.
                            response.postValue(
                                ErrorResource(
                                    "Success",
                                    leaves
                                )
                            )
                        } else {
                            response.postValue(
                                WarningResource(
                                    "Failed"
                                )
                            )
                        }
                    } else {
                        response.postValue(
                            WarningResource(
                                "Failed"
                            )
                        )
                    }
                } catch (e: HttpException) {
                    // The message carries the status code, for example "http exception 500".
                    response.postValue(
                        WarningResource(
                            "http exception ${e.code()}"
                        )
                    )
                } catch (e: IOException) {
                    response.postValue(
                        WarningResource(
                            "Failed"
                        )
                    )
                }
            }
        }
        return response
    }
}
