/*
 * Holds one attendance log entry's in and out time, location, remarks and photo text, plus a
 * serial number, all mutable. The fill method changes empty strings to "N/A" in place. isEmpty
 * checks whether every field still has its default value, so call it before filling: after
 * filling, no string is empty and isEmpty returns false.
 */
package np.net.dynamic.hrm.data.ui.log.appattendancelog

data class AppAttendanceLogMoreDetailsUI(
    var serialNumber: Int = 0,
    var inTimeBody: String = "",
    var inLocationBody: String = "",
    var inRemarksBody: String = "",
    var inPhotoBody: String = "",
    var outTimeBody: String = "",
    var outLocationBody: String = "",
    var outRemarksBody: String = "",
    var outPhotoBody: String = ""
) {

    /**
     * Only strings of length zero are replaced, so a blank value such as " " is kept.
     */
    fun fillEmptyFieldsWithNotAvailableValue() {
        if (inTimeBody.isEmpty()) {
            this.inTimeBody = "N/A"
        }
        if (inLocationBody.isEmpty()) {
            this.inLocationBody = "N/A"
        }
        if (inRemarksBody.isEmpty()) {
            this.inRemarksBody = "N/A"
        }
        if (inPhotoBody.isEmpty()) {
            this.inPhotoBody = "N/A"
        }
        if (outTimeBody.isEmpty()) {
            this.outTimeBody = "N/A"
        }
        if (outLocationBody.isEmpty()) {
            this.outLocationBody = "N/A"
        }
        if (outRemarksBody.isEmpty()) {
            this.outRemarksBody = "N/A"
        }
        if (outPhotoBody.isEmpty()) {
            this.outPhotoBody = "N/A"
        }
    }

    /**
     * A single set field makes this false, e.g. serialNumber 0 with only inRemarksBody set.
     */
    fun isEmpty(): Boolean =
        serialNumber == 0 &&
                inTimeBody.isEmpty() &&
                inLocationBody.isEmpty() &&
                inRemarksBody.isEmpty() &&
                inPhotoBody.isEmpty() &&
                outTimeBody.isEmpty() &&
                outLocationBody.isEmpty() &&
                outRemarksBody.isEmpty() &&
                outPhotoBody.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()
}
