/*
 * Dialog that collects a date, a detail text and a cost into detailsColl and passes it to
 * onDetailInputCompleteListener. onCreateDialog builds an AlertDialog from the layout.
 * DateClickListener fills in the date. OnShowSaveListener validates both text fields when Add is
 * tapped. The caller must set the listener before Add is tapped, or the tap does nothing.
 */
package app.travel.details

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.format.DateUtils2 as DateUtils
import app.log.AppLog
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.remote.params.travel.DetailsColl
import np.net.dynamic.hrm.goodLife.R

class AddDetailDialogFragment : DialogFragment() {
    lateinit var date: TextView
    lateinit var detail: TextInputLayout
    lateinit var cost: TextInputLayout
    /**
     * The pickers and the Add handler edit this object in place, and the same object is handed to
     * the listener.
     */
    val detailsColl: DetailsColl = DetailsColl.default

    var onDetailInputCompleteListener: OnDetailInputCompleteListener? = null

    /**
     * The lateinit views are assigned only when a context exists; without one, the default dialog
     * is returned and they stay unset.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let { context ->
            val inflater = LayoutInflater.from(context)
            @SuppressLint("InflateParams") val customView = inflater.inflate(R.layout.add_details_fragment, null)
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Add Detail")
            builder.setView(customView)

            date = customView.findViewById(R.id.adf_date)
            detail = customView.findViewById(R.id.adf_detail)
            cost = customView.findViewById(R.id.adf_cost)

            // The dialog's own view supplies the context for the date picker.
            date.setOnClickListener(DateClickListener(customView, this@AddDetailDialogFragment))
            // Shows the stored date string as it is; once a date is picked, the label uses the ISO
            // form while detailsColl keeps the RFC 3339 form.
            date.text = detailsColl.date
            // A null handler still creates the button. The real handler is attached in onShow,
            // because getButton returns null until the dialog is shown.
            builder.setPositiveButton("Add", null)

            val dialog = builder.create()
            dialog.setOnShowListener(OnShowSaveListener(dialog, this@AddDetailDialogFragment))
            return dialog
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val model = ViewModelProvider(this).get(DetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.add_details_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/**
 * Opens a date picker and writes the picked timestamp both to the visible label and to the
 * fragment's detailsColl.
 */
class DateClickListener(private val anchorView: View, private val fragment: AddDetailDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        DateUtils.showDatePicker(anchorView.context, object : DateUtils.DatePickListener {
            override fun onDatePicked(dateResult: DateKojo) {
                fragment.date.text = DateUtils.formatIsoDate(dateResult.timestamp)
                fragment.detailsColl.date = DateUtils.formatRfc3339(dateResult.timestamp)
            }
        }, fragment.childFragmentManager, false)
    }

}

class OnShowSaveListener(private val dialog: AlertDialog, private val fragment: AddDetailDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Replaces the positive button's handler so the dialog only closes on valid input.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no listener set, the tap is ignored and the dialog stays open.
                if (fragment.onDetailInputCompleteListener == null) {
                    return
                }

                // If a TextInputLayout has no EditText, its check is skipped and its previous
                // error state decides the result.
                val details = fragment.detail.editText?.text?.toString()
                details?.let {
                    // The text is stored before validation, so blank input is also written into
                    // detailsColl.
                    fragment.detailsColl.details = details
                    if (details.isBlank()) {
                        fragment.detail.isErrorEnabled = true
                        fragment.detail.error = "Please enter valid detail."
                    } else {
                        fragment.detail.isErrorEnabled = false
                    }
                }

                val cost = fragment.cost.editText?.text?.toString()

                cost?.let {
                    if (cost.isBlank() || cost.toDoubleOrNull() == null) {
                        fragment.cost.isErrorEnabled = true
                        fragment.cost.error = "Please enter valid cost."
                    } else {
                        // Parsed as a double, then truncated: "12.9" stores 12. Non-numeric text
                        // is rejected above with the same error.
                        fragment.detailsColl.cost = cost.toDouble().toInt()
                        fragment.cost.isErrorEnabled = false
                    }
                }

                // Both fields must pass. The dialog is dismissed before the listener receives the
                // filled object.
                if (!fragment.detail.isErrorEnabled && !fragment.cost.isErrorEnabled) {
                    dialog.dismiss()
                    fragment.let { it.onDetailInputCompleteListener!!.onDetailInputComplete(it.detailsColl) }
                } else {
                    AppLog.i("empty text.")
                }
            }

        })
    }

}
