/*
 * Shows a non-cancelable dialog that collects one free-text remark and reports the outcome to
 * listener. Send passes the field's text to onRemarksEntered and Cancel calls onCancel, and both
 * then dismiss the dialog. With no listener set, either button only dismisses it.
 */
package app.remarks

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import np.net.dynamic.hrm.goodLife.R

class RemarksDialogFragment : DialogFragment() {
    var listener: RemarksInputListener? = null
    /**
     * Replaces the whole arguments bundle with one that holds only the required flag.
     */
    fun setRequired(required: Boolean) { arguments = Bundle().apply { putBoolean("required", required) } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the plain DialogFragment dialog is returned.
        return context?.let {
            val layout = LayoutInflater.from(it).inflate(R.layout.remarks_input_fragment, null, false)
            val remarkEditText = layout.findViewById<TextInputEditText>(R.id.rif_edt_remarks)
            val alertDialog = AlertDialog.Builder(it).apply {
                // Back presses and outside touches cannot close it, so only the two buttons end
                // the dialog.
                setCancelable(false)
                setTitle("Input Remarks")
                setView(layout)
                setPositiveButton("Send", RemarksSendListener(remarkEditText, this@RemarksDialogFragment))
                setNegativeButton("Cancel"
                ) { _, _ ->
                    listener?.onCancel()
                    dismiss() }
            }.create()
            alertDialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(this).get(RemarksViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class RemarksSendListener (private val remarksEditText: TextInputEditText,
                               private val fragment: RemarksDialogFragment): DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            // The text is read at click time, so an empty field is sent as an empty string.
            fragment.listener?.onRemarksEntered(remarksEditText.text.toString())
            fragment.dismiss()
        }
    }

    /**
     * listener is read only when a button is pressed, so the host may assign it at any point
     * before then.
     */
    interface RemarksInputListener {
        fun onRemarksEntered(remarks: String)
        fun onCancel()
    }
}
