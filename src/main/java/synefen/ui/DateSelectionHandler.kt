/*
 * Handles a date chosen in the picker: without an active or connecting network it only shows a
 * snackbar; otherwise it clears the list, shows the progress bar and asks the view model for that
 * date's log.
 */
package synefen.ui

import android.content.Context
import android.net.ConnectivityManager
import app.format.DateUtils2.DatePickListener
import app.format.LanguageHelper
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.local.kojo.DateKojo

class DateSelectionHandler(private val fragment: SyneFenFragment) : DatePickListener {
    override fun onDatePicked(kojo: DateKojo) {
        // don't fetch from backend if there is no Internet Connection
        val networkInfo =
            (App.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getActiveNetworkInfo()
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
            fragment.showSnackbar("No Internet Connection")
            return
        }
        // Set before the fetch so that ResponseObserver can show it as the toolbar subtitle when
        // the result arrives.
        fragment.currentDate =
            if (LanguageHelper.isNotNepali()) kojo.humanReadableEnglish else kojo.humanReadableNepali
        val adapter = fragment.adapter
        adapter.clearAll()
        fragment.showProgressBar()
        fragment.viewModel.fetchLog(kojo.timestamp)
    }

}
