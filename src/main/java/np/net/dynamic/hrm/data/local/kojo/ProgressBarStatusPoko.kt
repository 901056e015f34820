package np.net.dynamic.hrm.data.local.kojo

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as b

/**
 * Neither setter calls notifyPropertyChanged, so bound views see new values only when they read
 * the properties again.
 */
class ProgressBarStatusPoko : BaseObservable() {
    @b("alreadyComplete")
    private var _alreadyComplete: Boolean = false

    var isAlreadyComplete: Boolean
        get() = _alreadyComplete
        set(value) {
            _alreadyComplete = value
        }

    @b("message")
    private var _message: String = ""

    var message: String
        get() = _message
        set(value) {
            _message = value
        }
}
