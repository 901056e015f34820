/*
 * Turns the result of the supervisor employee-list request into one ResponseWrapper and posts it
 * to the LiveData the fragment observes. Every error path writes a message into the shared wrapper
 * and posts that same wrapper object. When the response or exception has no message, the wrapper's
 * errorMessage is used instead. The success path copies the status, the message and a numbered
 * list of EmployeePoko built from the response body. Because postValue is used, these callbacks
 * may run off the main thread, and the observer still receives the wrapper on the main thread.
 */
package employee.supervisor

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.local.kojo.EmployeePoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.EmployeeListResponse
import retrofit2.Response

class EmployeeListCallback constructor(
    private val viewModel: EmployeesViewModel,
    private val wrapper: ResponseWrapper<List<EmployeePoko>>,
    private val liveData: MutableLiveData<ResponseWrapper<List<EmployeePoko>>>
): ErrorHandlingAdapter.DynamicCallback<List<EmployeeListResponse>> {
    override fun clientError(response: Response<*>?) {
        wrapper.msg = response?.message() ?: wrapper.errorMessage
        liveData.postValue(wrapper)
    }

    override fun networkError(e: IOException?) {
        wrapper.msg = e?.localizedMessage ?: wrapper.errorMessage
        liveData.postValue(wrapper)
        Timber.e("error $e")
    }

    override fun serverError(response: Response<*>?) {
        wrapper.msg = response?.message() ?: wrapper.errorMessage
        liveData.postValue(wrapper)
    }

    override fun success(response: Response<List<EmployeeListResponse>>?) {
            if (response != null) {
                wrapper.status = response.isSuccessful
                wrapper.msg = response.message()
                val list = ArrayList<EmployeePoko>()
                // Pre-incremented, so the first employee gets sn 1, the second 2, and so on; this
                // is the row number the list shows.
                var sn = 0
                response.body()?.forEach { emp ->
                    EmployeePoko().apply {
                        this.sn = ++sn
                        // A null department becomes an empty string; the other fields are copied
                        // as they are.
                        department = emp.department ?: ""
                        name = emp.name
                        id = emp.employeeId
                        officeContactNumber = emp.officeContactNo
                        personalContactNumber = emp.personalContactNo
                    }.also {
                        list.add(it)
                    }
                }
                wrapper.obj = list
            }

        liveData.postValue(wrapper)
    }

    override fun unauthenticated(response: Response<*>?) {
        wrapper.msg = response?.message() ?: wrapper.errorMessage
        liveData.postValue(wrapper)
    }

    override fun unexpectedError(e: Throwable?) {
        wrapper.msg = e?.localizedMessage ?: wrapper.errorMessage
        liveData.postValue(wrapper)
        Timber.e("error $e")

    }


}
