package app.base

import androidx.lifecycle.ViewModel
import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.network.ApiEndpoints

/**
 * base view model for the android view models which
 * supply live data to the views and manages
 * raw data from the network.
 */
abstract class BaseViewModel : ViewModel() {
    fun getApiEndpoints(): ApiEndpoints = ApiClient.api

    /**
     * simple state reporter class used on the received raw
     * data from network and can be used to tell if the
     * received data was an error or a warning.
     * it also holds message data if required or some holder
     * data which can be used in the ui
     * @param T type of the holder data.
     */
    sealed class Resource<T>(var message: String, var data: T?) {
        // data is typed T, not T?, so an error always carries a value unless T itself is nullable.
        // A warning may omit it.
        class ErrorResource<T>(message: String, data: T) : Resource<T>(message, data)

        class WarningResource<T>(message: String, data: T? = null) : Resource<T>(message, data)

    }
}
