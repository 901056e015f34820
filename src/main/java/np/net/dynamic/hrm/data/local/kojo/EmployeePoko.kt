/*
 * Holds one employee's entry, with the name as its BaseModel value and a single display string
 * built from the two contact numbers. It also turns itself into an Android Parcel, and the CREATOR
 * rebuilds it by reading the six constructor fields in the same order writeToParcel writes them.
 */
package np.net.dynamic.hrm.data.local.kojo

import android.os.Parcel
import android.os.Parcelable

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
            // With office "01-44" and personal blank, the result is "01-44"; with both filled, the
            // result is "personal | office".
            officeContactNumber.isBlank() && personalContactNumber.isBlank() -> ""
            officeContactNumber.isBlank() -> personalContactNumber
            personalContactNumber.isBlank() -> officeContactNumber
            else -> "$personalContactNumber | $officeContactNumber"
        }

    override val value: String
        get() = name

    // What @Parcelize generated: the constructor properties in order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sn)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(department)
        parcel.writeString(officeContactNumber)
        parcel.writeString(personalContactNumber)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmployeePoko> {
        /**
         * Reads must follow writeToParcel's order; !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = EmployeePoko(
            parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<EmployeePoko?> = arrayOfNulls(size)
    }
}
