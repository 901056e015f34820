/*
 * Holds a mutable list of integers; each instance made with the default gets its own new empty
 * list.
 */
package np.net.dynamic.hrm.data

data class FilledMonth(var monthList: ArrayList<Int> = ArrayList())
