/*
 * Builds the leave request screen: it inflates the form and wires spinners for leave type,
 * document type, duration and period, an hours field, date buttons and a document picker, then
 * turns the current inputs into a LeaveRequestParam. onViewCreated binds every view and the local
 * listeners. onActivityCreated, which runs after it, starts the leave type and document type
 * fetches, observes the leave balance and the send result, and attaches the send and document
 * buttons. The duration, period and hours values live in fields that the listeners keep updated
 * and createLeaveRequestParam reads when a request is built. A picked document's path is shown in
 * documentTitle once the file chooser returns.
 */
package app.leave.request

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.session.prefs.AppPreferences
import app.base.BaseFragment
import app.format.AppUtils
import app.format.DateUtils2
import app.log.AppLog
import app.repository.DocumentTypeRepository
import app.repository.FetchDocumentTypesAction
import app.repository.LeaveTypeFetchAction
import app.repository.LeaveTypeRepository
import java.io.File
import kotlinx.coroutines.MainScope
import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity
import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity
import np.net.dynamic.hrm.data.local.kojo.leave.duration.LeaveDurationPeriodUi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.LeaveRequestParam
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.GetLeaveBalanceResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import org.jetbrains.anko.doAsync

class LeaveRequestFragment : BaseFragment() {
    lateinit var leaveTypeSelection: Spinner
    lateinit var documentTypeSelection: Spinner
    lateinit var messageLayout: TextInputLayout
    lateinit var messageToEmployee: TextInputEditText
    lateinit var remarksLayout: TextInputLayout
    lateinit var remarks: TextInputEditText
    lateinit var documentTitle: TextView
    private lateinit var btnSelectDocument: Button

    /**
     * The duration listener sets both groups: the duration-period group is shown for every
     * duration except full day, and the leave-period group only for hourly.
     */
    private lateinit var gpDurationPeriod: Group
    private lateinit var gpLeavePeriod: Group

    private lateinit var spLeaveDuration: Spinner
    private lateinit var spLeavePeriod: Spinner

    lateinit var numOfHoursLayout: TextInputLayout

    lateinit var leaveTypeAdapter: ArrayAdapter<String>
    lateinit var documentTypeAdapter: ArrayAdapter<String>
    /**
     * Created once and kept across view recreation, since onViewCreated builds it only when it is
     * not yet initialized; the duration listener swaps its contents between the half-day and
     * hourly lists.
     */
    private lateinit var periodAdapter: ArrayAdapter<LeaveDurationPeriodUi>

    lateinit var openingBalanceView: TextView
    lateinit var quotaView: TextView
    lateinit var leaveBalanceView: TextView
    lateinit var balanceView: TextView

    lateinit var fromDatePicker: Button
    lateinit var toDatePicker: Button
    /**
     * Both start at 0 and are read by createLeaveRequestParam, which formats them with
     * formatRfc3339 as the request's from and to dates.
     */
    var fromUnix: Long = 0L
    var toUnix: Long = 0L
    lateinit var btnSend: Button
    var leaveBalanceList: List<GetLeaveBalanceResponse> = emptyList()

    /**
     * These are the duration, period and hours sent with the request. The spinner listeners and
     * the hours watcher update them, and createLeaveRequestParam refreshes duration and period
     * from the spinners only while those spinners are visible, so otherwise these values go out as
     * last set.
     */
    var leaveDuration: Int = 1
    var leavePeriod: Int = 3
    var leaveHours: Int = 1


    /**
     * First Half and Second Half are always present. "Other" is added only for the hourly
     * duration, so half day never lists it.
     */
    private fun getDurationPeriods(duration: Int): ArrayList<LeaveDurationPeriodUi> {
        return arrayListOf<LeaveDurationPeriodUi>().apply {
            this.add(LeaveDurationPeriodUi(LeaveDurationPeriodUi.Period.FIRST_HALF, "First Half"))
            this.add(LeaveDurationPeriodUi(LeaveDurationPeriodUi.Period.SECOND_HALF, "Second Half"))

            if (duration == LeaveDurationPeriodUi.Duration.HOURLY) {
                this.add(LeaveDurationPeriodUi(LeaveDurationPeriodUi.Period.OTHER, "Other"))
            }
        }
    }

    /**
     * Passes this fragment and the isFrom value unchanged to DatePickedCallback, which handles the
     * picked date, and uses childFragmentManager to host the picker.
     */
    fun showDatePicker(isFrom: Int) {
        AppLog.i("showing date picker ... ")
        DateUtils2.showDatePicker(
            view?.context,
            DatePickedCallback(
                this@LeaveRequestFragment,
                isFrom
            ), childFragmentManager,
            false
        )
    }

    /**
     * Starts from LeaveRequestParam.getDefault() and overwrites its fields with the form state at
     * call time; it reads lateinit views, so it must run after onViewCreated.
     */
    fun createLeaveRequestParam(): LeaveRequestParam {
        // Position -1 is AdapterView.INVALID_POSITION, meaning nothing is selected; both lookups
        // below map it to id 0 instead of indexing the lists.
        val leaveTypePosition = leaveTypeSelection.selectedItemPosition
        val documentTypePosition = documentTypeSelection.selectedItemPosition

        // A spinner's value is used only while it is visible; when it is hidden, the field value
        // set by the listeners is kept.
        if (spLeaveDuration.visibility == View.VISIBLE) {
            leaveDuration = (spLeaveDuration.selectedItem as LeaveDurationPeriodUi).id
        }

        if (spLeavePeriod.visibility == View.VISIBLE) {
            leavePeriod = (spLeavePeriod.selectedItem as LeaveDurationPeriodUi).id
        }

        AppLog.i("preparing data from the input in ui ... ")
        return LeaveRequestParam.getDefault().apply {
            dateFrom = DateUtils2.formatRfc3339(fromUnix)
            dateFromUnix = fromUnix

            dateTo = DateUtils2.formatRfc3339(toUnix)
            dateToUnix = toUnix

            location = AppUtils.getLocationWrapper().locationAddress

            // These are qualified with this@LeaveRequestFragment because, inside apply, the bare
            // names resolve to the param's own properties of the same name.
            leaveDuration = this@LeaveRequestFragment.leaveDuration
            leavePeriod = this@LeaveRequestFragment.leavePeriod
            leaveHours = this@LeaveRequestFragment.leaveHours

            leaveTypeId = if (leaveTypePosition == -1) {
                0
            } else {
                // For example, selecting the third leave type reads leaveTypes[2].leaveId.
                leaveTypes[leaveTypePosition].leaveId
            }

            // Position 0 is treated like no selection, matching the placeholder that
            // addPlaceholderDocumentType puts first, so choosing it sends documentTypeId 0.
            documentTypeId = if (documentTypePosition == -1 || documentTypePosition == 0) {
                0
            } else {
                documentTypes[documentTypePosition].documentTypeId
            }

            // Null text becomes an empty string, so these two fields are never null.
            messageToEmployee = this@LeaveRequestFragment.messageToEmployee.text?.toString() ?: ""
            remarks = this@LeaveRequestFragment.remarks.text?.toString() ?: ""
        }
    }

    /**
     * Obtained lazily from a ViewModelProvider scoped to this fragment, so the same instance is
     * returned across view recreation while the fragment lives.
     */
    val viewModel: LeaveRequestViewModel by lazy {
        ViewModelProvider(this)
            .get(LeaveRequestViewModel::class.java)
    }

    /**
     * Backing lists for the two type spinners; createLeaveRequestParam indexes them by spinner
     * position, so they must hold the same items in the same order as the adapters.
     */
    val leaveTypes: ArrayList<LeaveTypeEntity> = arrayListOf()
    val documentTypes: ArrayList<DocumentTypeEntity> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fetch runs in the background via doAsync, while the LiveData observer, tied to
        // viewLifecycleOwner, passes results to LeaveTypesObserver only while the view exists.
        val leaveTypeRepository = LeaveTypeRepository()
        leaveTypeRepository.doAsync(task = LeaveTypeFetchAction(leaveTypeRepository))
        leaveTypeRepository.leaveTypesLiveData.observe(viewLifecycleOwner, LeaveTypesObserver(this))

        // The same pattern for document types, delivered to DocumentTypeObserver.
        val documentTypeRepository = DocumentTypeRepository()
        documentTypeRepository.doAsync(task = FetchDocumentTypesAction(documentTypeRepository))
        documentTypeRepository.documentTypesLiveData.observe(viewLifecycleOwner, DocumentTypeObserver(this))

        // Handles the send result: each response other than the sentinel re-enables btnSend,
        // failures toast the error message and successes toast the server's message.
        viewModel.leaveResult.observe(viewLifecycleOwner, Observer<ResponseWrapper<CommonResponse>> { wrapper ->
            AppPreferences().putBoolean("RLF.ksduip.va\$\$", false)
            val dashboardActivity = activity as? DashboardActivity

            // "NULL" marks a response that has already been handled
            if (wrapper.errorMessage != "NULL") {
                btnSend.isEnabled = true
                AppLog.i("previously sent leave request response ... $wrapper")

                if (wrapper.wasFailure()) {
                    Toast.makeText(requireActivity(), wrapper.errorMessage, Toast.LENGTH_SHORT).show()
                } else {
                    // A successful wrapper is expected to carry obj; the !! throws if it is null.
                    val responseMSG = wrapper.obj!!.responseMSG
                    Toast.makeText(requireActivity(), responseMSG, Toast.LENGTH_SHORT).show()
                    // Posting the sentinel after a success means a later redelivery of
                    // leaveResult, such as when the view is recreated and the observer reattaches,
                    // finds "NULL" and shows nothing.
                    viewModel.leaveResult.postValue(ResponseWrapper.prepareFailure("NULL"))
                }
            }
        })

        // The leave balance LiveData from the view model's repository feeds LeaveBalanceObserver
        // for the lifetime of the view.
        viewModel.repository.getLeaveBalance()
            .observe(viewLifecycleOwner, LeaveBalanceObserver(this))

        // These buttons are bound in onViewCreated, which runs before onActivityCreated, so the
        // lateinit fields are ready here.
        btnSelectDocument.setOnClickListener(SelectDocumentClickListener(this@LeaveRequestFragment))

        btnSend.setOnClickListener {
            // Each click builds a new SendLeaveCoroutine with the clicked view and a fresh
            // MainScope, which uses the main dispatcher.
            SendLeaveCoroutine(this)(it, MainScope())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.request_leave_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leave_request_log, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled; any other item falls through to the
        // superclass.
        return if (item.itemId == R.id.menu_show_leave_request) {
            openFragment(LeaveRequestListFragment.newInstance(R.id.rg_device))
            true
        } else super.onOptionsItemSelected(item)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gpDurationPeriod = view.findViewById(R.id.durationPeriod)
        gpLeavePeriod = view.findViewById(R.id.leavePeriod)

        spLeaveDuration = view.findViewById(R.id.spinner6)
        // The listener's when compares item ids to the LeaveDurationPeriodUi.Duration constants,
        // so the literal ids 1, 2 and 3 below must equal them for its branches to run.
        val durationPeriodAdapter =
            ArrayAdapter<LeaveDurationPeriodUi>(requireContext(), android.R.layout.simple_list_item_1)
        durationPeriodAdapter.add(
            LeaveDurationPeriodUi(
                1,
                "Full Day"
            )
        )
        durationPeriodAdapter.add(
            LeaveDurationPeriodUi(
                2,
                "Half Day"
            )
        )
        durationPeriodAdapter.add(
            LeaveDurationPeriodUi(
                3,
                "Hourly"
            )
        )
        spLeaveDuration.adapter = durationPeriodAdapter

        spLeaveDuration.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == Int.MIN_VALUE) {
                    return
                }

                val item = parent?.getItemAtPosition(position)

                if (item is LeaveDurationPeriodUi) {
                    leaveDuration = item.id

                    // For example, choosing Half Day refills the period adapter with First Half
                    // and Second Half and selects index 0, then shows gpDurationPeriod and hides
                    // gpLeavePeriod; choosing Hourly loads all three periods and shows both
                    // groups.
                    when (item.id) {

                        // full day
                        LeaveDurationPeriodUi.Duration.FULL_DAY -> {
                            // Full day offers no half or hours choice, so the period is forced to
                            // OTHER and the hours reset to 1 before the groups are hidden.
                            leavePeriod = LeaveDurationPeriodUi.Period.OTHER
                            leaveHours = 1
                        }

                        // half day
                        LeaveDurationPeriodUi.Duration.HALF_DAY -> {
                            // Clearing, refilling and notifying keeps the spinner in step with the
                            // new list; setSelection(0) resets the choice because the old index
                            // may not exist in the shorter half-day list.
                            periodAdapter.clear()
                            periodAdapter.addAll(getDurationPeriods(LeaveDurationPeriodUi.Duration.HALF_DAY))
                            periodAdapter.notifyDataSetChanged()
                            spLeavePeriod.setSelection(0)
                        }

                        LeaveDurationPeriodUi.Duration.HOURLY -> {
                            periodAdapter.clear()
                            periodAdapter.addAll(getDurationPeriods(LeaveDurationPeriodUi.Duration.HOURLY))
                            periodAdapter.notifyDataSetChanged()
                            spLeavePeriod.setSelection(0)
                        }
                    }

                    gpDurationPeriod.visibility =
                        if (item.id == LeaveDurationPeriodUi.Duration.FULL_DAY) View.GONE else View.VISIBLE

                    gpLeavePeriod.visibility =
                        if (item.id == LeaveDurationPeriodUi.Duration.HOURLY) View.VISIBLE else View.GONE
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spLeavePeriod = view.findViewById(R.id.spinner7)

        // The check keeps the adapter from the first view across later view recreations, so its
        // contents reflect the last duration choice; the first build uses the hourly list with all
        // three periods.
        if (!::periodAdapter.isInitialized) {
            periodAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

            periodAdapter.addAll(getDurationPeriods(LeaveDurationPeriodUi.Duration.HOURLY))
        }

        spLeavePeriod.adapter = periodAdapter

        spLeavePeriod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == Int.MIN_VALUE) {
                    return
                }

                val item = parent?.getItemAtPosition(position)
                if (item is LeaveDurationPeriodUi) {
                    // The duration spinner's current item is read so the pair is checked together;
                    // it is cast directly, relying on the duration adapter holding only
                    // LeaveDurationPeriodUi items.
                    val leaveDurationItem = spLeaveDuration.selectedItem as LeaveDurationPeriodUi
                    leavePeriod = item.id
                    leaveDuration = leaveDurationItem.id

                    // Half day allows only First Half or Second Half; picking Other under it is
                    // undone by reselecting index 0 and showing a toast.
                    if (leaveDurationItem.id == LeaveDurationPeriodUi.Duration.HALF_DAY && item.id == LeaveDurationPeriodUi.Period.OTHER) {
                        // show alert and set position to 0
                        parent?.setSelection(0)
                        Toast.makeText(
                            requireActivity(),
                            "You have to either select First Half / Second Half",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        numOfHoursLayout = view.findViewById(R.id.textInputLayout10)
        numOfHoursLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Blank text leaves leaveHours at its last value; any other text is parsed and clamped
            // to the range 1 through 23.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.also {
                    if (!it.isBlank()) {
                        leaveHours = it.toInt()
                    }

                    // Writing the clamped value back re-enters this watcher, which stops because
                    // the new text is in range; for example, typing 30 sets 23 and rewrites the
                    // field, and typing 0 sets 1.
                    if (leaveHours > 23) {
                        leaveHours = 23
                        numOfHoursLayout.editText?.setText("23")
                    } else if (leaveHours < 1) {
                        leaveHours = 1
                        numOfHoursLayout.editText?.setText("1")
                    }
                }
            }

        })

        openingBalanceView = view.findViewById(R.id.tvOpening)
        quotaView = view.findViewById(R.id.tvQuota)
        leaveBalanceView = view.findViewById(R.id.tvLeave)
        balanceView = view.findViewById(R.id.tvBalance)

        // Each adapter is created only when a context is attached, which holds during
        // onViewCreated; setting it on its spinner below relies on that.
        context?.let {
            leaveTypeAdapter = ArrayAdapter(it, android.R.layout.simple_list_item_1)
        }
        leaveTypeSelection = view.findViewById(R.id.rlf_leave_type)
        leaveTypeSelection.adapter = leaveTypeAdapter

        context?.let {
            documentTypeAdapter = ArrayAdapter(it, android.R.layout.simple_list_item_1)
        }
        documentTypeSelection = view.findViewById(R.id.rlf_document_type)
        documentTypeSelection.adapter = documentTypeAdapter

        fromDatePicker = view.findViewById(R.id.rlf_date_from)
        toDatePicker = view.findViewById(R.id.rlf_date_to)

        // Each date button gets its own listener object holding this fragment.
        fromDatePicker.setOnClickListener(FromDatePickerClickListener(this@LeaveRequestFragment))
        toDatePicker.setOnClickListener(ToDatePickerClickListener(this@LeaveRequestFragment))

        messageToEmployee = view.findViewById(R.id.rlf_msg_to_employee)
        messageLayout = view.findViewById(R.id.rlf_msg_to_employee_layout)

        remarks = view.findViewById(R.id.rlf_remarks)
        remarksLayout = view.findViewById(R.id.rlf_remarks_layout)

        documentTitle = view.findViewById(R.id.rlf_document_name)
        btnSelectDocument = view.findViewById(R.id.rlf_select_document)

        // btnSend and btnSelectDocument get their click listeners later, in onActivityCreated.
        btnSend = view.findViewById(R.id.rlf_send)
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Copies the input so the caller's list is left untouched, then inserts a new
     * DocumentTypeEntity named as a prompt at index 0; for example, [A, B] becomes [prompt, A, B],
     * shifting every real type up by one position.
     */
    fun addPlaceholderDocumentType(list: List<DocumentTypeEntity>): List<DocumentTypeEntity> {
        return ArrayList(list).apply {
            add(
                0, DocumentTypeEntity().apply {
                    name = "Please Select a Document Type"
                }
            )
        }
    }

    /**
     * Only request code 1002 with RESULT_OK is handled; cancelled or other results leave
     * documentTitle unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 1002) { // Select file
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // getFileName is tried first; if it returns null, the content resolver is
                    // queried for the URI and the first column of the first row is used.
                    val displayName: String? =
                        getFileName(
                            context,
                            uri
                        )

                    val content: String? = if (displayName == null) {
                        val cursor = context?.contentResolver?.query(
                            uri, null, null, null, null
                        )
                        // use closes the cursor after reading; an empty cursor yields null.
                        cursor?.use {
                            if (it.moveToFirst()) it.getString(0) else null // fileName
                        }
                    } else {
                        displayName
                    }

                    // When neither source gives a name, the title is not updated and keeps any
                    // earlier value.
                    if (content != null) {
                        val file = File(content)

                        documentTitle.text = file.absolutePath
                    }
                }
            }
        }
    }

}
