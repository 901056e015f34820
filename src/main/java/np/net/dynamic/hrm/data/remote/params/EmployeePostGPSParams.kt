/*
 * Builds the request body for posting one GPS fix of the current employee, either from a saved
 * LocationEntity or from raw values. Both factories fill in the same fixed app version and pass
 * key, and read the employee id from AppUtils.getLoginResponse() each time they are called.
 */
package np.net.dynamic.hrm.data.remote.params

import app.format.AppUtils
import app.format.DateUtils2
import np.net.dynamic.hrm.data.local.entity.LocationEntity

data class EmployeePostGPSParams(
    val id: Int = 0,
    val AppVersion: String,
    val EmployeeId: Int,
    val GPSDateTime: String,
    val Lan: Double,
    val Lat: Double,
    val Location: String,
    val PassKey: String
) {
    companion object {
        /**
         * The timestamp is formatted with DateUtils2.formatRfc3339, and because of the constructor
         * order, longitude goes into Lan and latitude into Lat.
         */
        fun from(locationEntity: LocationEntity) =
            EmployeePostGPSParams(
                0,
                "2.2.8.20",
                AppUtils.getLoginResponse().employeeId,
                DateUtils2.formatRfc3339(locationEntity.timestamp),
                locationEntity.longitude,
                locationEntity.latitude,
                locationEntity.address,
                "YOUR_PASS_KEY"
            )

        /**
         * Same result as from, except that the caller passes an already formatted time string.
         */
        fun withValue(
            gPSDateTime: String,
            lan: Double,
            lat: Double,
            location: String
        ): EmployeePostGPSParams {
            return EmployeePostGPSParams(
                0,
                "2.2.8.20",
                AppUtils.getLoginResponse().employeeId,
                gPSDateTime,
                lan,
                lat,
                location,
                "YOUR_PASS_KEY"
            )
        }
    }

}
