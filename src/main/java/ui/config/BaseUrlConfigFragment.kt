package ui.config

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.session.prefs.AppPreferences

/**
 * Lets a demo build's user set the server address, saved under "dynamic.bu" (AppUtils.getBaseUrl).
 */
class BaseUrlConfigFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.setText(AppPreferences().getString("dynamic.bu"))
        return AlertDialog.Builder(requireContext())
            .setTitle("Server address")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                AppPreferences().putString("dynamic.bu", input.text.toString().trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
