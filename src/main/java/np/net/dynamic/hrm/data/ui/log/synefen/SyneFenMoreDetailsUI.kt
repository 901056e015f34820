/*
 * Holds one log entry's in and out times and serial number. The fill method turns empty times into
 * "N/A", after which isEmpty returns false.
 */
package np.net.dynamic.hrm.data.ui.log.synefen

data class SyneFenMoreDetailsUI(
    var serialNumber: Int = 0,
    var inTimeBody: String = "",
    var outTimeBody: String = ""
) {

    fun fillEmptyFieldsWithNotAvailableValue() {
        if (inTimeBody.isEmpty()) {
            this.inTimeBody = "N/A"
        }
        if (outTimeBody.isEmpty()) {
            this.outTimeBody = "N/A"
        }
    }

    /**
     * Requires serialNumber 0 and both times empty, so serialNumber 3 with no times gives false.
     */
    fun isEmpty(): Boolean =
        serialNumber == 0 &&
                inTimeBody.isEmpty() &&
                outTimeBody.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()
}
