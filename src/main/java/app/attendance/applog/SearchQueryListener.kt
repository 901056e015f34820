package app.attendance.applog

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: AppAttendanceLogFragment) : SearchView.OnQueryTextListener {
    override fun a(query: String?): Boolean {
        // A null query is treated as empty, which shows all logs.
        app.attendance.applog.AppAttendanceLogFilter().filter(query ?: "")
        return true
    }

    override fun b(query: String?): Boolean = false
}
