/*
 * On each spinner selection, it empties the fragment's appeal adapter and stores the selected item
 * as the fragment's selectedApprovalOption. It fetches nothing itself, and onNothingSelected
 * changes nothing.
 */
package app.attendance.appeallist

import android.view.View
import android.widget.AdapterView

class ApprovalTypeSelectListener(private val appealsFragment: AppealsFragment): AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, type: Int, id: Long) {
        // clear recycler view
        appealsFragment.apply {
            appealAdapter.appeals.clear()
            appealAdapter.notifyDataSetChanged()
        }
        appealsFragment.apply {
            val spinner = spApprovalTypes
            // Every spinner item must be an AppealsFragment.ApprovalOption, or this cast throws.
            this.selectedApprovalOption = spinner.getSelectedItem() as AppealsFragment.ApprovalOption
        }
    }
}
