/*
 * Holds the request parameter and a LiveData for travel lookup results. postTravelData pushes the
 * stored wrapper into that LiveData, where the fragment's observer fills its spinners.
 */
package app.travel.add

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.EmployeeTravelPokoWrapper
import np.net.dynamic.hrm.data.remote.BasicParam

class TravelViewModel : BaseViewModel() {
    val pokoWrapper by lazy { EmployeeTravelPokoWrapper.default }
    val basicParam by lazy { BasicParam.getDefault() }
    val responseLiveData by lazy { MutableLiveData<EmployeeTravelPokoWrapper>() }

    fun postTravelData(viewModel: TravelViewModel = this) {
        AppLog.i("%s", viewModel.pokoWrapper)
        viewModel.responseLiveData.postValue(viewModel.pokoWrapper)
    }
}
