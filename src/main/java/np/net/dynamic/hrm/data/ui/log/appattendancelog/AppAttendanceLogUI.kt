/*
 * Holds one employee's app attendance record so it can be shown, passed between Android components
 * as a Parcelable, and exported as one CSV row under a fixed header. The parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, so adding, removing or
 * reordering a field needs matching changes in both, including the index numbers that choose the
 * write method. highestLength changes only when initHighestLength runs; otherwise it keeps the
 * value given at construction or read from a parcel. The CSV output uses only slot 1 of the five
 * numbered in and out groups.
 */
package np.net.dynamic.hrm.data.ui.log.appattendancelog

import android.os.Parcel
import android.os.Parcelable

import app.export.CsvExport


/**
 * Photos, remarks, times and locations each come in five numbered in and out slots. Because this
 * is a data class, equals, hashCode and copy also compare isExpanded and highestLength, so two
 * copies of the same record that differ only in expansion state are not equal.
 */
data class AppAttendanceLogUI(
    var isExpanded :Boolean = false,
    var highestLength :Int = 0,
    var branch :String? = "",
    var department :String? = "",
    var designation :String? = "",
    var headquarter :String? = "",
    var emailId :String? = "",
    var empCode :String? = "",
    var employeeId :Int? = 0,
    var enrollNumber :Int? = 0,
    var inPhoto1 :String? = "",
    var inPhoto2 :String? = "",
    var inPhoto3 :String? = "",
    var inPhoto4 :String? = "",
    var inPhoto5 :String? = "",
    var inRemarks1 :String? = "",
    var inRemarks2 :String? = "",
    var inRemarks3 :String? = "",
    var inRemarks4 :String? = "",
    var inRemarks5 :String? = "",
    var inTime1 :String? = "",
    var inTime2 :String? = "",
    var inTime3 :String? = "",
    var inTime4 :String? = "",
    var inTime5 :String? = "",
    var inTimeLocation1 :String? = "",
    var inTimeLocation2 :String? = "",
    var inTimeLocation3 :String? = "",
    var inTimeLocation4 :String? = "",
    var inTimeLocation5 :String? = "",
    var isSuccess :Boolean? = false,
    var name :String? = "",
    var officeContact :String? = "",
    var outPhoto1 :String? = "",
    var outPhoto2 :String? = "",
    var outPhoto3 :String? = "",
    var outPhoto4 :String? = "",
    var outPhoto5 :String? = "",
    var outRemarks1 :String? = "",
    var outRemarks2 :String? = "",
    var outRemarks3 :String? = "",
    var outRemarks4 :String? = "",
    var outRemarks5 :String? = "",
    var outTime1 :String? = "",
    var outTime2 :String? = "",
    var outTime3 :String? = "",
    var outTime4 :String? = "",
    var outTime5 :String? = "",
    var outTimeLocation1 :String? = "",
    var outTimeLocation2 :String? = "",
    var outTimeLocation3 :String? = "",
    var outTimeLocation4 :String? = "",
    var outTimeLocation5 :String? = "",
    var personalContact :String? = "",
    var responseMSG :String? = "",
    var sNo :Int? = 0,
    var userId :Int? = 0,
    var userName :String? = ""
):Parcelable, CsvExport {
    // Reads values in the order writeToParcel writes them. The nullable Int and Boolean fields are
    // read with readValue, so a null that was written comes back as null rather than 0 or false.
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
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
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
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
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    // A null value counts as length 0, so it can never beat a recorded length.
    private fun hasGreaterLength(value: String?): Boolean{
        val valueLength = if (value == null) 0 else value.length
        return highestLength < valueLength
    }

    // Called only after hasGreaterLength returned true, so the new value is always the larger one.
    private fun updateHighestLength(value: String?){
        highestLength = if (value == null) 0 else value.length
    }

    // Lists nine column names, then a trailing comma and a newline.
    override val headers: String get() {
        return "S.N.,Name,Designation,Headquarter,In Time,Location,Out Time,Location,Remarks," + "\n"
    }

    // Builds the row from sNo, name, designation, headquarter, inTime1, inTimeLocation1, outTime1,
    // outTimeLocation1 and inRemarks1, with null text written as empty. For example, 1, Ram,
    // Clerk, HQ, 09:00, location Gate, 17:00, a blank out location and null remarks give
    // 1,Ram,Clerk,HQ,09:00,""Gate"",17:00,,"""".
    override val csv: String get() {
        val rowString = StringBuilder()
            .append(sNo.toString()).append(",").append(name ?: "").append(",").append(designation ?: "")
            .append(",").append(headquarter ?: "").append(",").append(inTime1 ?: "").append(",")

        // Locations and remarks are wrapped in quotes; blank locations are left empty
        if (!(inTimeLocation1 ?: "").isBlank()) {
            // Two double-quote characters go on each side of the location.
            rowString.append("\"\"").append(inTimeLocation1 ?: "").append("\"\"")
        }
        rowString
            .append(",").append(outTime1 ?: "").append(",")

        if (!(outTimeLocation1 ?: "").isBlank()) {
            rowString.append("\"\"").append(outTimeLocation1 ?: "").append("\"\"")
        }
        // Remarks are wrapped even when null or blank, so an empty remark gives four quote
        // characters.
        rowString
            .append(",").append("\"\"").append(inRemarks1 ?: "").append("\"\"")
        // The row ends without a newline.
        return rowString.toString()
    }

    // Stores the length of the longest text among the exported columns
    fun initHighestLength(){
        // Starts from the name length, 0 if null, then keeps the running maximum over the other
        // exported text columns. For example, name Ram (3) and designation Manager (7), with the
        // rest empty, gives 7.
        highestLength = name?.length ?: 0
        if(hasGreaterLength(designation)) updateHighestLength(designation)
        if(hasGreaterLength(headquarter)) updateHighestLength(headquarter)
        if(hasGreaterLength(inTimeLocation1)) updateHighestLength(inTimeLocation1)
        if(hasGreaterLength(outTimeLocation1)) updateHighestLength(outTimeLocation1)
        if(hasGreaterLength(inRemarks1)) updateHighestLength(inRemarks1)
    }

    // Each value's position in this list picks how it is written, so the list order must match the
    // parcel constructor's parameter order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(*arrayOf(
            isExpanded,
            highestLength,
            branch,
            department,
            designation,
            headquarter,
            emailId,
            empCode,
            employeeId,
            enrollNumber,
            inPhoto1,
            inPhoto2,
            inPhoto3,
            inPhoto4,
            inPhoto5,
            inRemarks1,
            inRemarks2,
            inRemarks3,
            inRemarks4,
            inRemarks5,
            inTime1,
            inTime2,
            inTime3,
            inTime4,
            inTime5,
            inTimeLocation1,
            inTimeLocation2,
            inTimeLocation3,
            inTimeLocation4,
            inTimeLocation5,
            isSuccess,
            name,
            officeContact,
            outPhoto1,
            outPhoto2,
            outPhoto3,
            outPhoto4,
            outPhoto5,
            outRemarks1,
            outRemarks2,
            outRemarks3,
            outRemarks4,
            outRemarks5,
            outTime1,
            outTime2,
            outTime3,
            outTime4,
            outTime5,
            outTimeLocation1,
            outTimeLocation2,
            outTimeLocation3,
            outTimeLocation4,
            outTimeLocation5,
            personalContact,
            responseMSG,
            sNo,
            userId,
            userName
        )).forEachIndexed { index, value ->
            when (index) {
                // isExpanded is written as one byte, 1 or 0.
                0 -> parcel.writeByte(if (value == true) 1 else 0)
                // highestLength is non-null, so it is written as a plain Int.
                1 -> parcel.writeInt(value as Int)
                // employeeId, enrollNumber, isSuccess, sNo and userId are nullable. writeValue
                // records the type with the value, so null survives the round trip.
                8, 9, 30, 55, 56 -> parcel.writeValue(value)
                else -> parcel.writeString(value as String?)
            }
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up the static field CREATOR to rebuild the object from a parcel, and naming
    // the companion object CREATOR provides it.
    companion object CREATOR : Parcelable.Creator<AppAttendanceLogUI> {
        override fun createFromParcel(parcel: Parcel): AppAttendanceLogUI {
            return AppAttendanceLogUI(parcel)
        }

        override fun newArray(size: Int): Array<AppAttendanceLogUI?> {
            // Returns an array filled with nulls, which the caller then fills.
            return arrayOfNulls(size)
        }
    }
}
