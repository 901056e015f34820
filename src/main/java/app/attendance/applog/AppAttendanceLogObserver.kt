/*
 * Reacts to each attendance-log response from the view model by refilling the fragment's adapter
 * and switching between the list and the empty state. On failure it empties both adapter lists,
 * shows the empty view and posts a snackbar whose text depends on the stored language. On success
 * it loads the response list into the adapter and shows the RecyclerView. Both paths first call
 * showLoading and end with the progress bar hidden.
 */
package app.attendance.applog

import timber.log.Timber
import android.view.View
import app.format.LanguageHelper
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.ui.log.appattendancelog.AppAttendanceLogUI
import androidx.lifecycle.Observer

/**
 * T is unconstrained, but onChanged casts every value to ResponseWrapper, so a value of any other
 * type throws ClassCastException.
 */
internal class AppAttendanceLogObserver<T : Any?>(private val fragment: AppAttendanceLogFragment) : Observer<T> {
    override fun onChanged(model: T) {
        model as ResponseWrapper<*>

        fragment.showLoading()
        if (model.wasFailure()) {
            with(fragment.adapter) {
                allLogs.clear()
                filteredLogs.clear()
                notifyDataSetChanged()
            }
            Timber.d("showing no App Attendance Log data.")

            fragment.emptyState.visibility = View.VISIBLE
            fragment.recyclerView.visibility = View.GONE
            fragment.progressBar.visibility = View.GONE
            // Reads the language from preferences and writes it back into LanguageHelper.language
            // as a side effect, so other code that reads LanguageHelper afterwards sees the stored
            // value.
            LanguageHelper.language = AppPreferences().getString("language")
            if (LanguageHelper.language == "nepali") {
                // In Nepali the message uses the fragment's selectedDate, which DateResultListener
                // sets when a date is picked, instead of the server's error text.
                fragment.showSnackbar("There is no data for : ${fragment.selectedDate}")
            } else {
                fragment.showSnackbar(model.errorMessage)
            }
        } else {
            // A null payload becomes an empty list, which still takes the success path and shows
            // an empty RecyclerView.
            val items: List<AppAttendanceLogUI> = model.obj as List<AppAttendanceLogUI>?
                    ?: emptyList()
            with(fragment.adapter) {
                allLogs.clear()
                filteredLogs.clear()
                this.notifyDataSetChanged()
                // add all the items.
                allLogs.addAll(items)
                // After an empty-query filter, filteredLogs is the same object as allLogs, so
                // adding again would list every entry twice. The identity check adds only when
                // they are separate lists.
                if (filteredLogs !== allLogs) filteredLogs.addAll(items)
                this.notifyDataSetChanged()
            }
            Timber.d("showing App Attendance Log data.")
            fragment.recyclerView.visibility = View.VISIBLE
            fragment.emptyState.visibility = View.GONE
            fragment.progressBar.visibility = View.GONE
        }
    }
}
