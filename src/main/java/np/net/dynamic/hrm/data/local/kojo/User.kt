/*
 * Holds login details and a greeting. It extends BaseObservable so bound views refresh when time
 * is set; assigning _time directly sends no notification.
 */
package np.net.dynamic.hrm.data.local.kojo

data class User(
    var name: String = "",
    var username: String = "",
    var password: String = "",
    var greeting: String = "",
    var _time: String = "",
    var isRemembered: Boolean = false
) : androidx.databinding.BaseObservable() {
    var time: String
        get()  {
            return _time
        }
        set(value) {
            _time = value
            notifyPropertyChanged(28)
        }
}
