/*
 * Handles a date chosen in the picker by requesting that day's app attendance log, but only when a
 * network connection exists. The timestamp is turned into milliseconds and handed to the
 * fragment's view model. The date's readable text, in the current language, is stored in the
 * fragment for later messages, and a snackbar is shown when offline.
 */
package app.attendance.applog

import timber.log.Timber
import android.content.Context
import android.net.ConnectivityManager
import app.format.DateUtils2 as DateUtils
import app.format.LanguageHelper
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.local.kojo.DateKojo

class DateResultListener(private val fragment: AppAttendanceLogFragment) : DateUtils.DatePickListener {
    override fun onDatePicked(dateResult: DateKojo) {
        Timber.d("date result = $dateResult")
        // now look for data in this date
        val connMgr = App.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // A connection still being set up counts as online, as does a missing active network,
        // which counts as offline.
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting

        //check for connection...
        if (isConnected) {
            fragment.showLoading()
            // The timestamp goes through RFC 3339 text and back to milliseconds before the request
            // is made.
            val rfc3339 = DateUtils.formatRfc3339(dateResult.timestamp)
            val millis = DateUtils.parseRfc3339Millis(rfc3339)
            fragment.getViewModel().loadAppAttendanceLog(millis)
            // Saved for the observer's Nepali no-data snackbar.
            fragment.selectedDate = if (LanguageHelper.isNotNepali()) dateResult.humanReadableEnglish else dateResult.humanReadableNepali
        } else {
            fragment.showSnackbar("No Internet Connection")
        }
    }
}
