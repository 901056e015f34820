/*
 * Shows a non-cancelable message dialog whose texts and listener are plain fields set by create,
 * so they exist only in that instance. onCreateDialog builds the AlertDialog, and
 * ConfirmShowListener attaches the click handlers once it is shown. The button labelled buttonText
 * sits in the negative slot and calls onDecline; when hasNegativeButton is true, a "No" button in
 * the positive slot calls onConfirm. Neither handler closes the dialog, so the listener decides
 * when to dismiss it.
 */
package app.remarks.confirm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

class ConfirmDialogFragment: DialogFragment() {
    /**
     * When true, a second button labelled "No" is added and wired to onConfirm.
     */
    var hasNegativeButton = false
    /**
     * Must be assigned before onCreate runs, because an instance without it dismisses itself
     * there.
     */
    lateinit var onInteractionListener: ConfirmInteractionListener
    var title = ""
    var buttonText = ""
    var body = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            val ad = AlertDialog.Builder(it).also { alertBuilder ->
                alertBuilder.setTitle(title)
                alertBuilder.setMessage(body)
                alertBuilder.setCancelable(false)
                // The null listener is replaced by a View click handler in
                // ConfirmShowListener.onShow.
                alertBuilder.setNegativeButton(buttonText, null)
                if (hasNegativeButton) {
                    alertBuilder.setPositiveButton("No", null)
                }
            }.create()
            ad.setOnShowListener(ConfirmShowListener(ad, this))
            ad
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(this).get(ConfirmViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment non-cancelable, back presses and outside touches leave the dialog
        // open.
        isCancelable = false
        // A dialog the fragment manager restores (after a rotation) has neither its texts nor its
        // listener, so it closes; its host shows a new one when needed.
        if (!::onInteractionListener.isInitialized) dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ConfirmShowListener(private val dialog: AlertDialog, private val fragment: ConfirmDialogFragment): DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            // Buttons are wired here so that a click does not dismiss the dialog by itself
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ConfirmButtonListener(0, this))
            if (fragment.hasNegativeButton)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ConfirmButtonListener(1, this))
        }

        /**
         * Index 0 is the negative-slot button, which calls onDecline, and index 1 is the
         * positive-slot button, which calls onConfirm; any other index throws.
         */
        class ConfirmButtonListener(private val index: Int, private val owner: ConfirmShowListener): View.OnClickListener {
            override fun onClick(view: View?) {
                when(index) {
                    0 -> owner.fragment.onInteractionListener.onDecline()
                    1 -> owner.fragment.onInteractionListener.onConfirm()
                    else -> throw NullPointerException()
                }
            }
        }
    }

    companion object {
        /**
         * Fills every field the dialog reads; the caller still has to show the returned fragment
         * through a FragmentManager.
         */
        fun create(title: String, body: String, buttonText: String, onInteractionListener: ConfirmInteractionListener, hasNegativeButton: Boolean): ConfirmDialogFragment{
            return ConfirmDialogFragment().also {
                it.title = title
                it.body = body
                it.buttonText = buttonText
                it.hasNegativeButton = hasNegativeButton
                it.onInteractionListener = onInteractionListener
            }
        }
    }

    interface ConfirmInteractionListener{
        fun onConfirm()
        fun onDecline()
    }
}
