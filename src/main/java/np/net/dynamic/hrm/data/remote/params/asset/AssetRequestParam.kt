package np.net.dynamic.hrm.data.remote.params.asset

import app.format.AppUtils
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.params.BasicParam

/**
 * EmployeeId is a String here, so Gson writes it as a JSON string.
 */
data class AssetRequestParam(
        @field:SerializedName("AppVersion")
        var appVersion: String = "",

        @field:SerializedName("AssetDetailsColl")
        var assetDetailsColl: ArrayList<AssetDetailsColl> = arrayListOf(),

        @field:SerializedName("EmployeeId")
        var employeeId: String = "",

        @field:SerializedName("Lan")
        var lan: String = "",

        @field:SerializedName("Lat")
        var lat: String = "",

        @field:SerializedName("Location")
        var location: String = "",

        @field:SerializedName("PassKey")
        var passKey: String = "",

        @field:SerializedName("Remarks")
        var remarks: String = "",

        @field:SerializedName("AssetCategoryId")

        var assetCategoryId: Int = 0
) : BasicParam<AssetRequestParam>() {


    /**
     * Appends without checking, so adding the same product twice sends two entries.
     */
    fun addAsset(model: AssetDetailsColl) {
        this.assetDetailsColl.add(model)
    }

    companion object {

        // Captured once when the class is first loaded and reused by every default instance.
        val location: LocationWrapper = AppUtils.getLocationWrapper()

        /**
         * Each access gives a new object with an empty detail list, but its coordinates come from
         * the shared location above, not a fresh reading.
         */
        val default: AssetRequestParam
            get() {
                return AssetRequestParam(
                        appVersion = "2.2.8.20 / 20082011",
                        employeeId = "${AppUtils.getLoginResponse().employeeId}",
                        lan = "${location.longitude}",
                        lat = "${location.latitude}",
                        location = location.locationAddress,
                        passKey = "YOUR_PASS_KEY",
                        remarks = "",
                        assetCategoryId = 0)
            }
    }



}
