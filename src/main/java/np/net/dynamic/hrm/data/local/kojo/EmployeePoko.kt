package np.net.dynamic.hrm.data.local.kojo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmployeePoko(
    var sn: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var department: String = "",
    var officeContactNumber: String = "",
    var personalContactNumber: String = ""
) : BaseModel, Parcelable {

    // Joins whichever contact numbers are present, personal first
    val actualNumber: String
        get() = when {
            // Whitespace-only numbers count as missing, and with both missing the result is empty
            // rather than a lone separator.
            officeContactNumber.isBlank() && personalContactNumber.isBlank() -> ""
            officeContactNumber.isBlank() -> personalContactNumber
            personalContactNumber.isBlank() -> officeContactNumber
            else -> "$personalContactNumber | $officeContactNumber"
        }

    /**
     * Exposes the name as the BaseModel value.
     */
    override val value: String
        get() = name
}
