/*
 * Holds the latest login result, which LoginCallback posts and LoginFragment observes.
 */
package ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper

class LoginViewModel : ViewModel() {
    val loginResult = MutableLiveData<ResponseWrapper<LoginResponse>>()
}
