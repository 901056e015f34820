/*
 * Filters the adapter only when a query is submitted; a null query counts as empty and brings back
 * the full list.
 */
package app.leavebalance.ui

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: LeaveBalanceFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.adapter.filter.filter(query ?: "")
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
