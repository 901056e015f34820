/*
 * Turns each view-model response into screen state for PaymentGatewayListFragment, reaching into
 * its public views and adapter. A failure shows a message through the fragment's showMessage,
 * worded by whether the device has a network. A success shows the list, hides the progress bar and
 * empty state, and appends the returned items to the adapter.
 */
package app.wallet.gateways

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.lifecycle.Observer
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponse
import np.net.dynamic.hrm.data.remote.response.wallet.PaymentGatewayResponseItem
import timber.log.Timber

class GatewayResponseObserver(private val fragment: PaymentGatewayListFragment): Observer<ResponseWrapper<PaymentGatewayResponse>> {
    override fun onChanged(response: ResponseWrapper<PaymentGatewayResponse>) {
        // If App.getApplication() is null, the cast to the non-null ConnectivityManager type throws.
        val cm =
            App.getApplication()
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A null active network counts as disconnected; a network that is still connecting counts
        // as connected.
        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
        // Connectivity is checked when the result arrives, so being offline shows this message
        // when the response failed.
        if (!isConnected && response.wasFailure()) {
            PaymentGatewayListFragment.showMessage(fragment, "No Internet Connection")
        } else if (response.wasFailure()) {
            PaymentGatewayListFragment.showMessage(fragment, "Error displaying details")
        } else {
            fragment.rvGateways.visibility = View.VISIBLE
            fragment.emptyState.visibility = View.GONE
            fragment.progressBar.visibility = View.GONE
            Timber.i("We have $response")
            (response.obj as Iterable<PaymentGatewayResponseItem>?)?.forEach {
                fragment.gatewayAdapter.addItem(it)
            }
        }
    }
}
