/*
 * Applies each log response from the view model to the fragment. It sets the toolbar subtitle to
 * the current date. On failure it shows the empty-state text and a snackbar; otherwise it shows
 * the list and refills the adapter with the received rows.
 */
package synefen.ui

import timber.log.Timber
import android.view.View
import androidx.lifecycle.Observer
import app.format.LanguageHelper
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.ui.log.synefen.SyneFenUI
import org.jetbrains.anko.doAsync

class ResponseObserver<T> constructor(private val fragment: SyneFenFragment) : Observer<ResponseWrapper<List<SyneFenUI>>> {
    override fun onChanged(response: ResponseWrapper<List<SyneFenUI>>?) {

        fragment.logResponse(response)
        fragment.setToolbarSubtitle(fragment.currentDate)
        if (response!!.wasFailure()) {
            val adapter = fragment.adapter
            adapter.clearAll()
            Timber.d("showing no App Attendance Log data.")
            fragment.noDataText.setVisibility(View.VISIBLE)
            fragment.recyclerView.setVisibility(View.GONE)
            fragment.progressBar.setVisibility(View.GONE)
            // The language is reread from preferences, so Nepali users get a date-based message
            // while others see the server's error text.
            LanguageHelper.language =
               AppPreferences().getString("language")
            if (LanguageHelper.language == "nepali") {
                fragment.showSnackbar("There is no data for : " + fragment.currentDate)
            } else {
                fragment.showSnackbar(response!!.errorMessage)
            }
        } else {
            fragment.recyclerView.setVisibility(View.VISIBLE)
            fragment.noDataText.setVisibility(View.GONE)
            fragment.progressBar.setVisibility(View.GONE)
            Timber.d("we have status true.")
            val logs: List<SyneFenUI> = response!!.getObject()!! as List<SyneFenUI> //unchecked cast
            with(fragment.adapter) {
                clearAll()
                allBioAttendanceLogs.addAll(logs)
                // After an empty search both fields hold the same list object, so adding again
                // would show every row twice.
                if (filteredBioAttendanceLogs !== allBioAttendanceLogs) filteredBioAttendanceLogs.addAll(logs)
                notifyDataSetChanged()
            }
            // Only logs the item count, off the main thread.
            fragment.doAsync {
                Timber.d("we have : ${fragment.adapter.itemCount} item(s).")
            }
        }
    }
}
