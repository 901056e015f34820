/*
 * Pairs a priority id, -1 when unset, with its name; toString returns the name.
 */
package np.net.dynamic.hrm.data.local.kojo

data class PriorityRvModel(
    var pId: Int = -1,
    var pName: String = ""
) {
    override fun toString(): String {
        return pName
    }
}
