/*
 * Holds one dated expense record with locations, attachment path, timestamps, remarks, a grand
 * total and a saved flag; every field defaults to zero, empty or false.
 */
package np.net.dynamic.hrm.data.local.entity.me

data class MonthlyExpenseData(
    var dId: Int = 0,
    var dForDate: Long = 0,
    var dInLocation: String = "",
    var dOutLocation: String = "",
    var dNightStayLocation: String = "",
    var dAttachmentPath: String = "",
    var dCreatedAt: Long = 0,
    var dModifiedAt: Long = 0,
    var dUuid: String = "",
    var dRemarks: String = "",
    var dGrandTotal: Double = 0.0,
    var isSaved: Boolean = false,
)
