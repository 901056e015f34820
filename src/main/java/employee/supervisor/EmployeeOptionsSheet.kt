/*
 * Bottom sheet that shows one employee's name and offers GPS-log and monthly-attendance actions,
 * forwarding each choice to onActionPerformedListener. The employee comes from the "emp"
 * parcelable argument. The listener has to be assigned before the view is created, since
 * onViewCreated may call it directly.
 */
package employee.supervisor

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import np.net.dynamic.hrm.data.local.kojo.EmployeePoko
import np.net.dynamic.hrm.data.remote.response.FeatureListResponse
import np.net.dynamic.hrm.goodLife.R

class EmployeeOptionsSheet : BottomSheetDialogFragment() {
    lateinit var onActionPerformedListener: OnActionPerformedListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val featureList = FeatureListResponse.getMappedValues()

        //if employee is null then created a new emp model so that further ops will not fail
        val employeePoko = arguments?.getParcelable<EmployeePoko>("emp") ?: EmployeePoko()

        view.findViewById<TextView>(R.id.employee_name).apply {
            text = employeePoko.name
            Timber.d("employee name $text")
        }
        view.findViewById<Button>(R.id.gps_log).apply {
            setOnClickListener {
                onActionPerformedListener.onGpsLogSelected(employeePoko)
            }
            // The feature flag is read from entry 14 of the mapped feature list; if there is no
            // such entry, the button keeps its layout visibility.
            val feature =
                featureList[14]
            if(feature!=null){
                this.visibility = if(!feature.isActive) View.GONE else View.VISIBLE
                // When that feature is inactive, the button is hidden and the monthly-attendance
                // action fires at once, so the sheet moves straight to that screen without a tap.
                if(this.visibility == View.GONE){
                    onActionPerformedListener.onMonthlyAttendanceSelected(employeePoko)
                }
            }
        }

        view.findViewById<Button>(R.id.monthly_attendance).apply {
            setOnClickListener {
                onActionPerformedListener.onMonthlyAttendanceSelected(employeePoko)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Implemented by the host to react to the two buttons; both methods receive the employee the
     * sheet was built for.
     */
    interface OnActionPerformedListener{
        fun onMonthlyAttendanceSelected(poko:EmployeePoko)
        fun onGpsLogSelected(poko:EmployeePoko)
    }
}
