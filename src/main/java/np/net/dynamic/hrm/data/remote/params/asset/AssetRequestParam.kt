/*
 * Builds the body of an asset request, serialized by Gson under the given JSON keys. It carries
 * the employee, pass key, app version, coordinates, address, remarks and a list of asset lines. A
 * caller takes default to get a filled header with an empty list, then calls addAsset once for
 * each line. The employee id and the coordinates are sent as strings, while assetCategoryId stays
 * an Int.
 */
package np.net.dynamic.hrm.data.remote.params.asset

import app.format.AppUtils
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.params.BasicParam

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
     * Appends to the list in place. Because the list is a constructor property, the data class's
     * equals and hashCode change as lines are added.
     */
    fun addAsset(model: AssetDetailsColl) {
        this.assetDetailsColl.add(model)
    }

    companion object {

        // Read from AppUtils on every access, so each default instance gets the current location.
        val location: LocationWrapper
            get() = AppUtils.getLocationWrapper()

        /**
         * Each access gives a new object with an empty detail list, and its coordinates come from
         * a fresh reading of the location above.
         */
        val default: AssetRequestParam
            get() {
                // Each use of location calls AppUtils again, so lan, lat and the address come from
                // three separate readings. The lan field holds the longitude.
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
