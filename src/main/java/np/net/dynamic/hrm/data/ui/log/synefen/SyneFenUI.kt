/*
 * Holds one employee's contact and placement details with up to five numbered in and out time
 * slots, each slot having its own time, location, photo and remark fields, plus request and
 * response fields. The same object is exposed three ways: as a Parcelable for passing between
 * Android components, as a CSV row for export, and as a BaseModel whose value is always empty.
 * Parcel writes and the Parcel constructor must walk the 56 properties in the identical order, or
 * every later value lands in the wrong property.
 */
package np.net.dynamic.hrm.data.ui.log.synefen

import android.os.Parcel
import android.os.Parcelable

import app.export.CsvExport

import np.net.dynamic.hrm.data.local.kojo.BaseModel

/**
 * Every property is a mutable var with a default, so an instance can be built empty and filled in
 * field by field; the time, location, photo and remark strings are nullable, while the identity
 * fields are not.
 */
data class SyneFenUI(
    var isExpanded: Boolean = false,
    var employeeId : Int = 0,
    var empCode : String = "",
    var enrollNumber : Int = 0,
    var name : String = "",
    var emailId : String = "",
    var officeContact : String = "",
    var personalContact : String = "",
    var branch : String = "",
    var department: String = "",
    var designation : String = "",
    var inTime1 : String? = "",
    var outTime1 : String? = "",
    var inTime2 : String? = "",
    var outTime2 : String? = "",
    var inTime3 : String? = "",
    var outTime3 : String? = "",
    var inTime4 : String? = "",
    var outTime4 : String? = "",
    var inTime5 : String? = "",
    var outTime5 : String? = "",
    var sNo : Int = 0,
    var inTimeLocation1: String? = "",
    var inTimeLocation2: String?="",
    var inTimeLocation3: String?="",
    var inTimeLocation4: String?="",
    var inTimeLocation5: String?="",
    var inPhoto1: String? = "",
    var inPhoto2: String? = "",
    var inPhoto3: String? = "",
    var inPhoto4: String?="",
    var inPhoto5: String?="",
    var outTimeLocation1: String?="",
    var outTimeLocation2: String?="",
    var outTimeLocation3: String?="",
    var outTimeLocation4: String?="",
    var outTimeLocation5: String?="",
    var outPhoto1: String?="",
    var outPhoto2: String?="",
    var outPhoto3: String?="",
    var outPhoto4: String?="",
    var outPhoto5: String?="",
    var inRemarks1: String?="",
    var inRemarks2: String?="",
    var inRemarks3: String?="",
    var inRemarks4: String?="",
    var inRemarks5: String?="",
    var outRemarks1:String?="",
    var outRemarks2:String?="",
    var outRemarks3:String?="",
    var outRemarks4:String?="",
    var outRemarks5:String?="",
    var userId: Int = 0,
    var responseMSG: String = "",
    var isSuccess: Boolean = false,
    var userName: String = "",

    ) : BaseModel,Parcelable,CsvExport{
    // Always returns an empty string, whatever the record holds.
    override val value: String get() {
        return ""
    }

    // Reads values positionally, mirroring writeToParcel: byte, int, string, int, then strings,
    // with ints at positions 22 and 53, and a byte at 55. The booleans come back true for any
    // nonzero byte, so the 1 or 0 written later round-trips exactly.
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    ) {
    }

    // Builds one comma-separated row from six values: sNo, name, designation, branch and only the
    // first in and out slot. For example sNo 3 with an empty outTime1 yields a row ending in a
    // comma. Values are not quoted, so a comma inside a name would shift the columns. No newline
    // is appended, so whatever joins rows must add the separator.
    override val csv: String get() {
       return "${sNo},"+"${name?:""},"+
               "${designation?:""},"+
               "${branch?:""},"+
               "${inTime1?:""},"+
               "${outTime1?:""}"
    }

    // Unlike each csv row, the header line ends with a newline. The header also ends with a
    // trailing comma after Out Time.
    override val headers: String get() {
        return "S.N.,Name,Designation,Branch,In Time,Out Time,\n"

    }

    // Write order here defines the parcel layout; adding or moving a property means changing the
    // Parcel constructor in exactly the same position.
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // With a null parcel nothing is written and no error is raised.
        if (parcel != null) {
            // A Boolean is stored as a single byte, 1 for true and 0 for false.
            parcel.writeByte(if (isExpanded) 1 else 0)
            parcel.writeInt(employeeId)
            parcel.writeString(empCode)
            parcel.writeInt(enrollNumber)
            parcel.writeString(name)
            parcel.writeString(emailId)
            parcel.writeString(officeContact)
            parcel.writeString(personalContact)
            parcel.writeString(branch)
            parcel.writeString(department)
            parcel.writeString(designation)
            parcel.writeString(inTime1)
            parcel.writeString(outTime1)
            parcel.writeString(inTime2)
            parcel.writeString(outTime2)
            parcel.writeString(inTime3)
            parcel.writeString(outTime3)
            parcel.writeString(inTime4)
            parcel.writeString(outTime4)
            parcel.writeString(inTime5)
            parcel.writeString(outTime5)
            // sNo is written as an int between the time slots and the location fields, matching
            // the readInt at the same position in the Parcel constructor.
            parcel.writeInt(sNo)
            parcel.writeString(inTimeLocation1)
            parcel.writeString(inTimeLocation2)
            parcel.writeString(inTimeLocation3)
            parcel.writeString(inTimeLocation4)
            parcel.writeString(inTimeLocation5)
            parcel.writeString(inPhoto1)
            parcel.writeString(inPhoto2)
            parcel.writeString(inPhoto3)
            parcel.writeString(inPhoto4)
            parcel.writeString(inPhoto5)
            parcel.writeString(outTimeLocation1)
            parcel.writeString(outTimeLocation2)
            parcel.writeString(outTimeLocation3)
            parcel.writeString(outTimeLocation4)
            parcel.writeString(outTimeLocation5)
            parcel.writeString(outPhoto1)
            parcel.writeString(outPhoto2)
            parcel.writeString(outPhoto3)
            parcel.writeString(outPhoto4)
            parcel.writeString(outPhoto5)
            parcel.writeString(inRemarks1)
            parcel.writeString(inRemarks2)
            parcel.writeString(inRemarks3)
            parcel.writeString(inRemarks4)
            parcel.writeString(inRemarks5)
            parcel.writeString(outRemarks1)
            parcel.writeString(outRemarks2)
            parcel.writeString(outRemarks3)
            parcel.writeString(outRemarks4)
            parcel.writeString(outRemarks5)
            parcel.writeInt(userId)
            parcel.writeString(responseMSG)
            // isSuccess uses the same 1 or 0 byte encoding as isExpanded.
            parcel.writeByte(if (isSuccess) 1 else 0)
            parcel.writeString(userName)
        }
    }

    // Zero means the parcel carries no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this companion by the CREATOR name when it needs to unparcel a SyneFenUI.
    companion object CREATOR : Parcelable.Creator<SyneFenUI> {
        /**
         * Delegates to the Parcel constructor, which reads values in write order.
         */
        override fun createFromParcel(parcel: Parcel): SyneFenUI {
            return SyneFenUI(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill.
         */
        override fun newArray(size: Int): Array<SyneFenUI?> {
            return arrayOfNulls(size)
        }
    }
}
