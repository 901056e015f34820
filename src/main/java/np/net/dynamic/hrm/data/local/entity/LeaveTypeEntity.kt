/*
 * Holds one leave type: an id, a code, a leave id and a display name.
 */
package np.net.dynamic.hrm.data.local.entity

import np.net.dynamic.hrm.data.remote.response.LeaveTypeResponse

data class LeaveTypeEntity(
        var id:Long= 0,
        var code:String= "",
        var leaveId:Int= 0,
        var name:String= "") {

                /**
                 * Returning only the name means any text conversion of the entity shows just the
                 * leave type's name.
                 */
                override fun toString(): String {
                        return name
                }

                companion object{
                        /**
                         * Copies code, leaveId and name from the response; id keeps its default of
                         * 0.
                         */
                        fun from(leaveTypeResponse: LeaveTypeResponse) : LeaveTypeEntity{
                                return LeaveTypeEntity(
                                        code = leaveTypeResponse.code,
                                        leaveId = leaveTypeResponse.leaveId,
                                        name = leaveTypeResponse.name
                                )
                        }
                }
}
