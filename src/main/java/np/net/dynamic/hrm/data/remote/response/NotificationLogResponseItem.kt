/*
 * Carries one notification log entry read from JSON through Gson. Each string field defaults to
 * empty, sNo to zero and isRead to false, so missing keys leave those values. As a BaseModel it
 * offers its heading as its value.
 */
package np.net.dynamic.hrm.data.remote.response

import com.google.gson.annotations.SerializedName
import np.net.dynamic.hrm.data.local.kojo.BaseModel

/**
 * Both log date forms are kept as raw strings and are not parsed here.
 */
data class NotificationLogResponseItem(
    @SerializedName("Branch")
    var branch: String = "",
    @SerializedName("Content")
    var content: String = "",
    @SerializedName("ContentPath")
    var contentPath: String = "",
    @SerializedName("Department")
    var department: String = "",
    @SerializedName("Designation")
    var designation: String = "",
    @SerializedName("EmpCode")
    var empCode: String = "",
    @SerializedName("EntityName")
    var entityName: String = "",
    @SerializedName("Heading")
    var heading: String = "",
    @SerializedName("LogDateAD")
    var logDateAD: String = "",
    @SerializedName("LogDateBS")
    var logDateBS: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("ResponseLog")
    var responseLog: String = "",
    @SerializedName("SNo")
    var sNo: Int = 0,
    @SerializedName("Subject")
    var subject: String = "",
    @SerializedName("AutoId")
    var autoId: String = "",
    @SerializedName("IsRead")
    var isRead: Boolean = false
): BaseModel {
    /**
     * Reads heading on each access, so an entry whose heading is missing or changed later yields
     * that current string, empty by default.
     */
    override val value: String
        get() = heading
}
