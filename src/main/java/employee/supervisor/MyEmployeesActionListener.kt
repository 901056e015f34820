/*
 * Routes the options-sheet choices of MyEmployeesFragment. Each action opens a screen for the
 * chosen employee's id through the fragment and then dismisses the sheet. This relies on the
 * fragment's bottomSheet having been assigned when the sheet was shown.
 */
package employee.supervisor

import app.gpslog.ui.GpsLogFragment
import app.monthly.attendance.log.MonthlyAttendanceFragment
import np.net.dynamic.hrm.data.local.kojo.EmployeePoko
import np.net.dynamic.hrm.goodLife.R

class MyEmployeesActionListener constructor( private val fragment:MyEmployeesFragment): EmployeeOptionsSheet.OnActionPerformedListener {
    override fun onMonthlyAttendanceSelected(poko: EmployeePoko) {
        //start monthly attendance
        fragment.openFragment(MonthlyAttendanceFragment.newInstance(poko.id))
        //dismiss bottom sheet
        fragment.bottomSheet.dismiss()

    }

    override fun onGpsLogSelected(poko: EmployeePoko) {
        val id = poko.id
        val gpsLogFragment = GpsLogFragment()
        gpsLogFragment.containerId = R.string.title_frag_gps_log
        gpsLogFragment.employeeId = id
        fragment.openFragment(gpsLogFragment)
        fragment.bottomSheet.dismiss()
    }

}
