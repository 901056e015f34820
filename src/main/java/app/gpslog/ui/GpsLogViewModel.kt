/*
 * Fetches GPS log entries for an employee and a time range on the IO dispatcher. The outcome goes
 * out through a fresh MutableLiveData, which fetchGpsLog returns at once, before any value is
 * posted. Failures become a WarningResource; a non-empty list becomes an ErrorResource that
 * carries the entries with a blank header item added in front.
 */
package app.gpslog.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.remote.params.GpsLogParam
import np.net.dynamic.hrm.data.remote.response.GpsLogResponse
import retrofit2.HttpException
import java.io.IOException

class GpsLogViewModel : BaseViewModel() {

    fun fetchGpsLog(fromDateTimeStamp: Long, toDateTimeStamp: Long, employeeId: Int): MutableLiveData<Resource<List<GpsLogResponse>>> {
        val liveData = MutableLiveData<Resource<List<GpsLogResponse>>>()
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                try {
                val refreshTokenResponse = getApiEndpoints().getGpsLog(
                        GpsLogParam.getDefault(fromDateTimeStamp, toDateTimeStamp, employeeId)
                )
                    // Unsuccessful responses and empty bodies post a warning. A null body on a
                    // successful response makes body()?.isNotEmpty() null, not false, so it
                    // reaches the else branch, where the elvis below throws NullPointerException.
                    if (refreshTokenResponse.isSuccessful.not() or (refreshTokenResponse.body()?.isNotEmpty() == false)) {
                        liveData.postValue(Resource.WarningResource("Failed"))
                    } else {
                        refreshTokenResponse.body()?.also { responses ->
                            responses.toMutableList().also {
                                // header row shown above the log entries
                                it.add(0, GpsLogResponse())
                                // postValue is needed because this runs off the main thread; with
                                // three entries the posted list holds four, header first.
                                liveData.postValue(Resource.ErrorResource("Success", it))
                            }
                        } ?: throw NullPointerException()

                    }
                } catch (exception: HttpException) {
                    // HttpException and IOException thrown inside this try become warnings.
                    liveData.postValue(
                            Resource.WarningResource(
                                    "http exception ${exception.code()}"
                            )
                    )
                } catch (exception: IOException) {
                    liveData.postValue(Resource.WarningResource("Failed"))
                }
            }
        }
        return liveData
    }

}
