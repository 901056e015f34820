package synefen.ui

import app.base.BaseApi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.ui.log.synefen.SyneFenUI
import androidx.lifecycle.MutableLiveData

class SyneFenStore: BaseApi() {

    /**
     * Latest fetch result. SyneFenCallback posts here, and the view model exposes it as
     * logs.
     */
    val result = MutableLiveData<ResponseWrapper<List<SyneFenUI>>>()

}
