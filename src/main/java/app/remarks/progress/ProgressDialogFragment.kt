/*
 * A progress dialog built from a fixed layout with no title and no buttons. Callers set
 * progressState to a FragmentManager and then control visibility only through setLoading.
 * setLoading shows or dismisses this same instance depending on isAdded, and it also sets whether
 * the user may cancel it.
 */
package app.remarks.progress

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import np.net.dynamic.hrm.goodLife.R
import androidx.fragment.app.FragmentManager

class ProgressDialogFragment : DialogFragment() {
    /**
     * The FragmentManager that setLoading shows the dialog on; it must be non-null before
     * setLoading is called with loading true.
     */
    var progressState: FragmentManager? = null

    /**
     * Shows the dialog on progressState while loading, dismisses it otherwise; cancelable decides
     * whether the user may dismiss it.
     */
    fun setLoading(loading: Boolean, cancelable: Boolean) {
        isCancelable = cancelable
        if (loading) {
            // The isAdded check keeps repeated loading calls from showing the same instance twice.
            if (!isAdded) show(progressState!!, tag)
        } else if (isAdded) {
            // Allowing state loss lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            val layout = LayoutInflater.from(it).inflate(R.layout.operation_progress_dialog, null, false)
            val alertDialog = AlertDialog.Builder(it).apply {
                setCancelable(false)
                setView(layout)
            }.create()
            alertDialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(this).get(ProgressViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
