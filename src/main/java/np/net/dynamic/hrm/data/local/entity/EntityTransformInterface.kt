/*
 * Lets an implementing type give a single string form through value().
 */
package np.net.dynamic.hrm.data.local.entity

interface EntityTransformInterface {
    fun value(): String
}
