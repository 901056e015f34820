/*
 * Hosts the attendance appeal form: a spinner of in/out modes loaded from the server, date and
 * time pickers, a reason field and a submit button. onViewCreated binds the views first.
 * onActivityCreated then starts the mode request, maps its LiveData result to UI models for
 * InOutModesObserver, and wires up the listener classes, each of which reads or writes the
 * fragment's public fields. The chosen values live in selectedInOutMode, selectedDate and
 * selectedTime; SubmitClickListener validates them and AppealResultObserver clears them after a
 * success.
 */
package app.attendance.appeal.approval.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.format.DateUtils2
import app.log.AppLog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.attendanceappeal.InOutModeParam
import np.net.dynamic.hrm.data.ui.attendanceappeal.InOutModesUi
import np.net.dynamic.hrm.goodLife.R
import java.util.Locale

internal class AttendanceAppealFragment : BaseFragment() {
    /**
     * Created lazily on first access, which happens in onActivityCreated, so the ViewModelProvider
     * lookup runs only once the fragment is attached.
     */
    val viewModel: InOutModesViewModel by lazy {
        ViewModelProvider(this).get(InOutModesViewModel::class.java)
    }
    lateinit var spInOutModes: Spinner
    lateinit var inOutModeAdapter: ArrayAdapter<InOutModesUi>
    lateinit var btnSelectDate: Button
    lateinit var tvSelectedDate: TextView
    lateinit var btnSelectTime: Button
    lateinit var tvSelectedTime: TextView
    lateinit var tilReason: TextInputLayout
    lateinit var etReason: TextInputEditText
    lateinit var btnSubmit: Button

    /**
     * Id -1 marks that no mode has been chosen, and SubmitClickListener rejects a submission while
     * it holds that value.
     */
    var selectedInOutMode = InOutModesUi(-1)
    /**
     * Empty until a date is picked; applySelectedDate then stores yyyy-MM-dd text here.
     */
    var selectedDate: String = ""
    var selectedTime: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val repository = viewModel.repository
        val param = InOutModeParam().getDefault()
        val call = repository.getApiEndpoints().getInOutModes(param)
        // The request is enqueued before the observer is attached; LiveData still hands its latest
        // value to an observer that subscribes later.
        call.enqueue(InOutModesCallback(repository))
        // transformResponseToUI converts each raw result before InOutModesObserver sees it, and
        // observing with viewLifecycleOwner stops updates once the view is destroyed.
        Transformations.map(viewModel.repository.inOutModesResult, viewModel::transformResponseToUI)
            .observe(viewLifecycleOwner, InOutModesObserver(this))
        spInOutModes.onItemSelectedListener = InOutModeSelectedListener(this)
        btnSelectDate.setOnClickListener(SelectDateClickListener(this))
        btnSelectTime.setOnClickListener(SelectTimeClickListener(this))
        btnSubmit.setOnClickListener(SubmitClickListener(this))
        viewModel.repository.appealResult.observe(viewLifecycleOwner, AppealResultObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_attendance_appeal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spInOutModes = view.findViewById<Spinner>(R.id.sp_in_out_modes)
        inOutModeAdapter = ArrayAdapter<InOutModesUi>(
            view.context,
            android.R.layout.simple_list_item_1,
            arrayListOf<InOutModesUi>()
        )
        spInOutModes.adapter = inOutModeAdapter
        btnSelectDate = view.findViewById<Button>(R.id.btn_select_date_attendance_appeal)
        btnSelectTime = view.findViewById<Button>(R.id.btn_select_time_attendance_appeal)
        tvSelectedDate = view.findViewById<TextView>(R.id.tv_selected_date_attendance_appeal)
        tvSelectedTime = view.findViewById<TextView>(R.id.tv_selected_time_attendance_appeal)
        tilReason = view.findViewById<TextInputLayout>(R.id.til_attendance_appeal_reason)
        etReason = view.findViewById<TextInputEditText>(R.id.et_attendance_appeal_reason)
        btnSubmit = view.findViewById<Button>(R.id.btn_submit_attendance_appeal)
    }


    fun populateInOutModes(wrapper: ResponseWrapper<List<InOutModesUi>>) {
        val serviceOnly = wrapper.obj
        // Appends to the adapter's current items; a null list leaves the spinner unchanged.
        if (serviceOnly != null) inOutModeAdapter.addAll(serviceOnly)
    }

    override fun releaseViews() {}

    fun applySelectedDate(dateKojo: DateKojo) {
        val year: String = dateKojo.year
        // Month and day are zero-padded, so month "3" becomes "03"; toInt throws if either value
        // is not numeric.
        val month = "%02d".format(Locale.US, dateKojo.month.toInt())
        val day = "%02d".format(Locale.US, dateKojo.day.toInt())
        this.selectedDate = "$year-$month-$day"
        val selected = "Selected Date -> $year-$month-$day"
        AppLog.i(selected)
    }

    fun applySelectedTime(hourOfDay: Int, minute: Int) {
        // Builds HH:mm:00 text in 24-hour form, so hour 9 and minute 5 give "09:05:00"; Locale.US
        // keeps the digits ASCII.
        this.selectedTime = "${"%02d".format(Locale.US, hourOfDay)}:${"%02d".format(Locale.US, minute)}:00"
    }

    fun showDatePicker() {
        DateUtils2.showDatePicker(
            this.view?.context,
            DateSelectionListener(this),
            childFragmentManager,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
