package app.leave.request

import android.content.Intent
import android.view.View

/**
 * Opens the file picker; the picked document comes back to the fragment's onActivityResult with
 * request code 1002.
 */
class SelectDocumentClickListener(val fragment: LeaveRequestFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, 1002)
    }
}
