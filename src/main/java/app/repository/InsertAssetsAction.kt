/*
 * Inserts a list of assets into the local database on an Anko background task and reports the
 * outcome as a ResponseWrapper on the given LiveData. An empty result from the DAO's insert is
 * treated as failure, and any other result as success.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import np.net.dynamic.hrm.data.local.entity.AssetEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import org.jetbrains.anko.AnkoAsyncContext

class InsertAssetsAction(
    private val repository: AssetRepository,
    private val assets: ArrayList<*>,
    private val liveData: MutableLiveData<ResponseWrapper<CommonResponse>>
) : (AnkoAsyncContext<AssetRepository>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<AssetRepository>) {
        // The list arrives as ArrayList<*>, so its element type is asserted here by an unchecked
        // cast rather than checked.
        val insert = repository.assetDao.insert(assets as ArrayList<AssetEntity>)

        // Only the emptiness of the insert result decides the outcome. The message texts are fixed
        // and carry no count.
        if (insert.isEmpty()) {
            liveData.postValue(
                ResponseWrapper.prepareFailure(
                    "error.",
                    CommonResponse(false, "Could not insert values in database.")
                )
            )
        } else {
            liveData.postValue(
                ResponseWrapper.prepareSuccess(
                    CommonResponse(
                        true,
                        "Successfully inserted values locally."
                    )
                )
            )
        }
    }
}
