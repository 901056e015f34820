package np.net.dynamic.hrm.data.remote

import app.format.AppUtils
import com.google.gson.annotations.SerializedName as b

data class BasicParam(
        @b("EmployeeId") var employeeId: Int = 0,
        @b("PassKey") var passKey: String = ""
) {
    companion object {
        fun getDefault(): BasicParam {
            // Employee id comes from the stored login response, not from a parameter.
            val employeeId = AppUtils.getLoginResponse().employeeId
            return BasicParam(employeeId, "YOUR_PASS_KEY")
        }
    }
}
