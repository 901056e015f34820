/*
 * Runs the adapter's name filter when a search is submitted, not as the user types.
 */
package app.attendance.applog

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: AppAttendanceLogFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query becomes "", which the filter treats as "show all".
        fragment.adapter.AppAttendanceLogFilter().filter(query ?: "")
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean = false
}
