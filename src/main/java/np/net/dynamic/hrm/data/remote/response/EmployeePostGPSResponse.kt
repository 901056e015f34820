/*
 * Reply to a GPS post; property names match the JSON keys exactly.
 */
package np.net.dynamic.hrm.data.remote.response

data class EmployeePostGPSResponse(
    val AppVersion: Any,
    val IsSuccess: Boolean,
    val ResponseMSG: String
)
