/*
 * Marker interface with no members, implemented by LeaveRequest.
 */
package np.net.dynamic.hrm.data.local.entity

interface LeaveRequestInterface {

}
