/*
 * Opens an AttendanceDetailsDialog for a tapped attendance row, shown through the owning
 * fragment's child fragment manager so the dialog is tied to that fragment.
 */
package app.monthly.attendance.log

import g.a.a.a.a.b.o.attendancedialog.AttendanceDetailsDialog
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo

internal class AttendanceItemClickHandler(private val factory: MonthlyAttendanceFragment) :
    BaseListAdapter.OnItemClickListener<ServerAttendanceUiKojo> {
    override fun onItemClick(model: ServerAttendanceUiKojo, pos: Int) {
        AttendanceDetailsDialog.newInstance(10, model).show(factory.childFragmentManager, "asdasd")
    }

}
