/*
 * Contract for models that expose one string through value; AssetUiModel returns its name.
 */
package np.net.dynamic.hrm.data.local.kojo

interface BaseModel {
    val value: String
}
