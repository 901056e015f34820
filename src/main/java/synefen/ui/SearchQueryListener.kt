/*
 * Filters the adapter's rows by name only when a query is submitted; a null query counts as empty,
 * and typing alone filters nothing.
 */
package synefen.ui

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: SyneFenFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.adapter.SyneFenFilter().filter(query ?: "")
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
