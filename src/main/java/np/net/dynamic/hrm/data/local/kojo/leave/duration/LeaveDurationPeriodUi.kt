/*
 * Holds one named leave duration or period option, with fixed integer codes for duration kinds and
 * day halves.
 */
package np.net.dynamic.hrm.data.local.kojo.leave.duration

data class LeaveDurationPeriodUi(
    val id: Int = 0,
    val name: String = ""
) {
    /**
     * Returns only the name, so string rendering shows the label and not the id.
     */
    override fun toString(): String {
        return name
    }

    object Duration {
        const val FULL_DAY = 1
        const val HALF_DAY = 2
        const val HOURLY = 3
    }

    /**
     * These codes also start at 1, overlapping the Duration codes, so the two sets cannot be told
     * apart by value alone.
     */
    object Period {
        const val FIRST_HALF = 1
        const val SECOND_HALF = 2
        const val OTHER = 3
    }
}
