/*
 * Builds a form for submitting a grievance with subject, details, initial solution, type,
 * forwarded-to employee and priority. When the views are created, the three spinners are bound to
 * adapters. When the activity is ready, grievance types and the user list are requested. Each
 * request's callback posts a ResponseWrapper to its own LiveData, and its observer refills the
 * matching adapter or shows the error in a toast. Priorities are a fixed local list. On send,
 * every field is checked and copied into one shared grievanceParam, and the request is enqueued
 * only if all checks pass. Its result then clears the text fields or shows an error.
 */
package app.grievance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.PriorityRvModel
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.GrievanceParam
import np.net.dynamic.hrm.data.remote.params.GrievanceTypesParam
import np.net.dynamic.hrm.data.remote.params.GrievanceUserListParam
import np.net.dynamic.hrm.data.remote.response.GetUserListResponse
import np.net.dynamic.hrm.data.remote.response.GrievanceResponse
import np.net.dynamic.hrm.data.remote.response.GrievanceTypeResponse
import np.net.dynamic.hrm.goodLife.R

class NewGrievanceFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated; the send handler reads it, so clicks are assumed to come
     * after that point.
     */
    private lateinit var viewModel: GrievanceBase
    /**
     * Lazy so the adapter is built on first use, which is onViewCreated, while the fragment is
     * attached; context!! throws if first touched while detached.
     */
    private val typeAdapter: ArrayAdapter<GrievanceTypeResponse> by lazy {
        ArrayAdapter<GrievanceTypeResponse>(
            context!!,
            android.R.layout.simple_list_item_1
        )
    }
    private val employeeAdapter: ArrayAdapter<GetUserListResponse> by lazy {
        ArrayAdapter<GetUserListResponse>(
            context!!,
            android.R.layout.simple_list_item_1
        )
    }
    private val priorityAdapter: ArrayAdapter<PriorityRvModel> by lazy {
        ArrayAdapter<PriorityRvModel>(context!!, android.R.layout.simple_list_item_1)
    }

    /**
     * A single instance lives as long as the fragment. Each valid field overwrites its property,
     * so values from an earlier send stay in place and are reused by the next one.
     */
    private val grievanceParam: GrievanceParam by lazy { GrievanceParam.getDefault() }

    private lateinit var subjectLayout: TextInputLayout
    private lateinit var detailsLayout: TextInputLayout
    private lateinit var initialSolutionLayout: TextInputLayout
    private lateinit var typeSpinner: Spinner
    private lateinit var employeeSpinner: Spinner
    private lateinit var prioritySpinner: Spinner

    /**
     * Runs after onViewCreated, so the adapters filled here are already attached to their
     * spinners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment; only its getApiEndpoints() is used here.
        viewModel = ViewModelProvider(this)[GrievanceBase::class.java]

        // fetch grievance types
        val grievanceTypesLiveData = MutableLiveData<ResponseWrapper<List<GrievanceTypeResponse>>>()
        // enqueue returns at once; the callback later posts to grievanceTypesLiveData, and
        // observing after enqueue still works because LiveData hands its latest value to an
        // observer when it becomes active.
        viewModel.getApiEndpoints().getGrievanceTypes(GrievanceTypesParam.getDefault())
            .enqueue(GrievanceTypesCallback(grievanceTypesLiveData))
        grievanceTypesLiveData.observe(this,
            Observer<ResponseWrapper<List<GrievanceTypeResponse>>> {
                // The list is used only when the wrapper reports success and carries an object; a
                // failure, or a success with no object, falls through to the toast with
                // errorMessage.
                val wrapper = if (it.wasSuccessful()) it else null
                val types = wrapper?.getObject()
                if (types != null) {
                    typeAdapter.clear()
                    typeAdapter.addAll(types)
                } else {
                    Toast.makeText(requireActivity(), it.errorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
            })

        // fetch user list
        val userListLiveData = MutableLiveData<ResponseWrapper<List<GetUserListResponse>>>()
        viewModel.getApiEndpoints().getGrievanceUserList(GrievanceUserListParam.getDefault())
            .enqueue(GetUserListCallback(userListLiveData))
        userListLiveData.observe(this,
            Observer<ResponseWrapper<List<GetUserListResponse>>> {
                // Same success-and-non-null rule as the type list, applied to the employee
                // spinner.
                val wrapper = if (it.wasSuccessful()) it else null
                val users = wrapper?.getObject()
                if (users != null) {
                    employeeAdapter.clear()
                    employeeAdapter.addAll(users)
                } else {
                    Toast.makeText(requireActivity(), it.errorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
            })

        // add priority
        priorityAdapter.clear()
        // Cleared first so a repeated onActivityCreated does not double the entries; pId 1 to 5 is
        // the value sent, and the text is what the spinner shows.
        priorityAdapter.addAll(
            PriorityRvModel(1, "Low"),
            PriorityRvModel(2, "Normal"),
            PriorityRvModel(3, "High"),
            PriorityRvModel(4, "Urgent"),
            PriorityRvModel(5, "Immediate")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.new_grievance_fragment, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subjectLayout = view.findViewById(R.id.ngf_subject)
        detailsLayout = view.findViewById(R.id.ngf_details)
        initialSolutionLayout = view.findViewById(R.id.ngf_initial_solution)
        // With notify on, each clear() and addAll() in the observers refreshes the bound spinner
        // right away.
        typeAdapter.setNotifyOnChange(true)
        priorityAdapter.setNotifyOnChange(true)
        employeeAdapter.setNotifyOnChange(true)
        // setup grievance type
        typeSpinner = view.findViewById(R.id.ngf_type)
        typeSpinner.adapter = typeAdapter
        // setup user list
        employeeSpinner = view.findViewById(R.id.ngf_employee)
        employeeSpinner.adapter = employeeAdapter
        // setup priority
        prioritySpinner = view.findViewById(R.id.ngf_priority)
        prioritySpinner.adapter = priorityAdapter

        // setup listeners
        view.findViewById<Button>(R.id.ngf_send).setOnClickListener {

            // Starts true and each check ANDs its result in, so one failed field blocks the send
            // while the later fields are still checked and show their own errors.
            var shouldCreateGrievance = true

            //check their validity
            val subjectEditText = subjectLayout.editText
            // When the layout has no EditText or its text is null, this field neither blocks the
            // send nor updates grievanceParam.
            if (subjectEditText != null) {
                val subject = subjectEditText.text
                if (subject != null) {
                    val str = subject.toString()
                    // Example: a subject of "   " is blank, so the flag drops to false and the
                    // error text appears; the details field is still validated next.
                    shouldCreateGrievance =
                        shouldCreateGrievance && !str.isBlank()
                    if (!str.isBlank()) {
                        subjectLayout.isErrorEnabled = false
                        grievanceParam.subject = str
                    } else {
                        subjectLayout.isErrorEnabled = true
                        subjectLayout.error = "Subject not valid."
                    }
                }
            }
            val descriptionEditText = detailsLayout.editText
            if (descriptionEditText != null) {
                val description = descriptionEditText.text
                if (description != null) {
                    val str = description.toString()
                    shouldCreateGrievance =
                        shouldCreateGrievance && !str.isBlank()
                    if (!str.isBlank()) {
                        detailsLayout.isErrorEnabled = false
                        grievanceParam.details = str
                    } else {
                        detailsLayout.isErrorEnabled = true
                        detailsLayout.error = "Description not valid."
                    }
                }
            }
            val initialSolutionEditText = initialSolutionLayout.editText
            if (initialSolutionEditText != null) {
                val initialSolution = initialSolutionEditText.text
                if (initialSolution != null) {
                    val str = initialSolution.toString()
                    shouldCreateGrievance =
                        shouldCreateGrievance && !str.isBlank()
                    if (!str.isBlank()) {
                        initialSolutionLayout.isErrorEnabled = false
                        grievanceParam.initialSolution = str
                    } else {
                        initialSolutionLayout.isErrorEnabled = true
                        initialSolutionLayout.error = "Initial solution not valid."
                    }
                }
            }
            run {
                // grievance type
                val grievanceTypePosition = typeSpinner.selectedItemPosition
                shouldCreateGrievance =
                    shouldCreateGrievance && grievanceTypePosition != AdapterView.INVALID_POSITION
                if (grievanceTypePosition != AdapterView.INVALID_POSITION) {
                    val type = typeSpinner.getItemAtPosition(grievanceTypePosition)
                    // If the item is not a GrievanceTypeResponse, the id is left unchanged but the
                    // flag stays true.
                    if (type != null && type is GrievanceTypeResponse) {
                        grievanceParam.grievanceTypeId = type.grievanceTypeId
                    }
                }

                // employee
                val employeePosition = employeeSpinner.selectedItemPosition
                shouldCreateGrievance =
                    shouldCreateGrievance && employeePosition != AdapterView.INVALID_POSITION
                if (employeePosition != AdapterView.INVALID_POSITION) {
                    val type = employeeSpinner.getItemAtPosition(employeePosition)
                    if (type != null && type is GetUserListResponse) {
                        grievanceParam.forwardTo = type.userId
                    }
                }

                // priority
                val priorityPosition = prioritySpinner.selectedItemPosition
                shouldCreateGrievance =
                    shouldCreateGrievance && priorityPosition != AdapterView.INVALID_POSITION
                if (priorityPosition != AdapterView.INVALID_POSITION) {
                    val type = prioritySpinner.getItemAtPosition(priorityPosition)
                    if (type != null && type is PriorityRvModel) {
                        // Sends the numeric pId (1 for Low up to 5 for Immediate), not the label.
                        grievanceParam.priority = type.pId
                    }
                }
            }

            // put grievance
            if (shouldCreateGrievance) {
                // Each valid click creates a new LiveData and a new request, so two quick clicks
                // send the grievance twice.
                val grievanceLiveData = MutableLiveData<ResponseWrapper<GrievanceResponse>>()
                viewModel.getApiEndpoints().putGrievance(grievanceParam)
                    .enqueue(GrievanceCallback(grievanceLiveData))
                grievanceLiveData.observe(this@NewGrievanceFragment,
                    Observer<ResponseWrapper<GrievanceResponse>> {
                        // Only the three text fields are cleared; the spinners and grievanceParam
                        // keep their last values.
                        if (it.wasSuccessful()) {
                            // clear forms
                            initialSolutionLayout.editText?.setText("")
                            detailsLayout.editText?.setText("")
                            subjectLayout.editText?.setText("")

                            // show message
                            Toast.makeText(
                                requireActivity(),
                                "${it.getObject()?.responseMSG}",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                it.errorMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            } else {
                // Shown once, after all field errors have been set.
                Toast.makeText(
                    requireActivity(), "Required information are not present. " +
                            "Cannot submit grievance.", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
