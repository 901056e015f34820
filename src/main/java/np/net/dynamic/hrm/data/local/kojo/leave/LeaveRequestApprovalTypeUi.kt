package np.net.dynamic.hrm.data.local.kojo.leave

/**
 * Data class representing the leave request approval type.
 * @property id used to identify the id of the approval type.
 * @property name used to name the approval type.
 */
data class LeaveRequestApprovalTypeUi(
    var id: Int = 0,
    var name: String = ""
) {
    /**
     * Prints only the name, not the id that the generated data-class string would include.
     */
    override fun toString(): String {
        return name
    }
}
