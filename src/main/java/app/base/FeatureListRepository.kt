package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.data.remote.params.FeatureListParam
import np.net.dynamic.hrm.data.remote.params.GpsUpdateIntervalParam
import np.net.dynamic.hrm.data.remote.response.FeatureListResponse
import retrofit2.Response
import java.io.IOException

/**
 * The employee's feature list and the GPS update interval from the server, each stored where the
 * app reads it: the list as JSON under FeatureListResponse.Keys.PREF_STR (getMappedValues), the
 * interval in milliseconds under "KUI.key" (App).
 */
class FeatureListRepository : BaseViewModel() {
    private val featureList = MutableLiveData<List<FeatureListResponse>>()

    /**
     * Posts the fetched list once it is stored, or an empty list when the fetch fails; the stored
     * list is then left as it was.
     */
    fun fetchFeatureList(): LiveData<List<FeatureListResponse>> {
        getApiEndpoints().getFeatureList(FeatureListParam.getDefault())
            .enqueue(object : ErrorHandlingAdapter.DynamicCallback<List<FeatureListResponse>> {
                override fun success(response: Response<List<FeatureListResponse>>?) {
                    val list = response?.body() ?: emptyList()
                    AppPreferences().putString(FeatureListResponse.Keys.PREF_STR, Gson().toJson(list))
                    featureList.postValue(list)
                }

                override fun unauthenticated(response: Response<*>?) = featureList.postValue(emptyList())

                override fun clientError(response: Response<*>?) = featureList.postValue(emptyList())

                override fun serverError(response: Response<*>?) = featureList.postValue(emptyList())

                override fun networkError(e: IOException?) = featureList.postValue(emptyList())

                override fun unexpectedError(t: Throwable?) = featureList.postValue(emptyList())
            })
        return featureList
    }

    /**
     * The interval the server gives, stored under "KUI.key"; without an answer, the stored one
     * (-1 when none).
     */
    suspend fun fetchGpsServiceTime(): Long {
        try {
            val body = getApiEndpoints().getGpsUpdateInterval(GpsUpdateIntervalParam("YOUR_PASS_KEY")).body()
            if (body != null && body.isSuccess) {
                AppPreferences().putLong("KUI.key", body.getUpdateTimeInMillis())
            }
        } catch (e: IOException) {
        }
        return AppPreferences().getLong("KUI.key")
    }
}
