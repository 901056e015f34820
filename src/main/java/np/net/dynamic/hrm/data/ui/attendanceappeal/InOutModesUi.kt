/*
 * Pairs an in/out mode id with its display name.
 */
package np.net.dynamic.hrm.data.ui.attendanceappeal

class InOutModesUi(
    var attendanceInOutModeId: Int = 0,
    var name: String = ""
) {
    /**
     * Gives only the name as its text, so the id never appears where this object is shown as a
     * string.
     */
    override fun toString(): String {
        return name
    }
}
