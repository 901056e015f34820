/*
 * Starts a SyneFen log fetch and exposes the store's LiveData as logs, which the callback updates
 * when the request finishes.
 */
package synefen.ui

import app.base.BaseViewModel
import np.net.dynamic.hrm.data.remote.params.SyneFenParam

class SyneFenViewModel : BaseViewModel() {

    private val store = SyneFenStore()
    val logs = store.result

    fun fetchLog(timestamp: Long) {

        // A zero timestamp selects the default parameters.
        val param = if(timestamp==0L) SyneFenParam.getDefault()
                    else SyneFenParam.getFor(timestamp)

        store.getApiEndpoints().getSyneFen(param).enqueue(
            SyneFenCallback(store,param)   //sets value
        )

    }

}
