/*
 * Shows the balance figures for the leave type picked in the spinner. The position indexes
 * fragment.leaveTypes, so that list must be in the adapter's order, as LeaveTypesObserver keeps
 * it.
 */
package app.leave.request

import android.view.View
import android.widget.AdapterView
import app.log.AppLog

class LeaveTypeSelectedListener(val fragment: LeaveRequestFragment) : AdapterView.OnItemSelectedListener {
    var selectedLeaveCode: String? = null
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        selectedLeaveCode = when (position) {
            -1 -> fragment.leaveTypes[1].code
            else -> fragment.leaveTypes[position].code
        }
        AppLog.i("leaveCode $selectedLeaveCode")
        // All four start empty, so a type with no matching balance entry shows blank fields.
        var (openingQty, quotaQty, leaveQty, balance) = listOf("", "", "", "")
        fragment.leaveBalanceList.forEach { item ->
            if (selectedLeaveCode == item.leaveCode) {
                openingQty = item.openingQty.toString()
                quotaQty = item.quotaQty.toString()
                leaveQty = item.leaveQty.toString()
                balance = item.balance.toString()
                AppLog.i("item $openingQty, $quotaQty, $leaveQty $balance")
            }
            // The views are written on every pass and the variables keep the last match. For
            // example, with balances [A, B] and B selected, the first pass shows blanks and the
            // second shows B's figures. An empty balance list leaves the views untouched.
            fragment.openingBalanceView.text = openingQty
            fragment.quotaView.text = quotaQty
            fragment.leaveBalanceView.text = leaveQty
            fragment.balanceView.text = balance
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
