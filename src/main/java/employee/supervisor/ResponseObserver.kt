/*
 * Reacts to the employee-list wrapper by showing the list and hiding the progress bar. On failure
 * it shows the wrapper's error message in a snackbar; otherwise it replaces the adapter's employee
 * list and redraws it.
 */
package employee.supervisor

import timber.log.Timber
import android.view.View
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.data.local.kojo.EmployeePoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper

class ResponseObserver<T> constructor(private val fragment: MyEmployeesFragment) :
    Observer<T> {
    override fun onChanged(response: T) {
        val wrapper = response as ResponseWrapper<*>
        fragment.recyclerView.visibility = View.VISIBLE
        fragment.progressBar.visibility = View.GONE
        Timber.d("we have ${wrapper.wasFailure()}")
        if (wrapper.wasFailure()) {
            fragment.showSnackbar(wrapper.errorMessage)
        }

        else{
            val adapter = fragment.myEmployeesAdapter
            // The !! throws if a wrapper that is not a failure carries no object.
            val list = wrapper.getObject()!! as List<EmployeePoko>
            adapter.filteredEmployees.clear()
            adapter.filteredEmployees.addAll(list)
            adapter.notifyDataSetChanged()
            Timber.d("we have ${fragment.myEmployeesAdapter.itemCount}")
        }
    }
}
