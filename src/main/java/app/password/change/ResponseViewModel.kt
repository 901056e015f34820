/*
 * Holds the latest nullable CommonResponse as LiveData; CommonResponseCallback posts into it.
 */
package app.password.change

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import np.net.dynamic.hrm.data.remote.response.CommonResponse

class ResponseViewModel : BaseViewModel() {
    var response = MutableLiveData<CommonResponse?>()

}
