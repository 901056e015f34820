/*
 * Builds a dialog where the user picks a date, types an activity and a cost, and hands the
 * filled-in itinerary to onItineraryInputCompleteListener. onCreateDialog inflates the form and
 * wires the date picker, which writes into itinerary. The Add button handler is attached once the
 * dialog is shown; it validates both text fields and marks errors on their layouts. It dismisses
 * and calls the listener only when neither layout shows an error, and all input builds up in the
 * one itinerary object the fragment holds.
 */
package app.travel.itinerary

import timber.log.Timber
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.format.DateUtils2
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.remote.params.travel.ItineraryColl
import np.net.dynamic.hrm.goodLife.R

class AddItineraryDialog : DialogFragment() {

  /**
   * The date picker and the Add button change this object in place, and this same instance is what
   * the listener receives.
   */
  var itinerary: ItineraryColl = ItineraryColl.default
  lateinit var activityLayout: TextInputLayout
  lateinit var costLayout: TextInputLayout
  private lateinit var dateView: TextView
  var onItineraryInputCompleteListener: OnItineraryInputCompleteListener?= null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return context?.let {
      val customView = LayoutInflater.from(it).inflate(R.layout.add_itinerary_fragment, null)
      dateView = customView.findViewById(R.id.aitif_date)
      dateView.text = itinerary.date
      dateView.setOnClickListener {
        DateUtils2.showDatePicker(customView.context, object : DateUtils2.DatePickListener {
          override fun onDatePicked(kojo: DateKojo) {
            // The label gets the ISO date form while the stored field gets the RFC 3339 form, so
            // the two differ in format for the same timestamp.
            dateView.text = DateUtils2.formatIsoDate(kojo.timestamp)
            itinerary.date = DateUtils2.formatRfc3339(kojo.timestamp)
          }
        }, childFragmentManager, false)
      }

      activityLayout = customView.findViewById(R.id.aitif_activity)
      costLayout = customView.findViewById(R.id.aitif_cost)

      val builder = AlertDialog.Builder(it)
      builder.setTitle("Add Itinerary")
      builder.setView(customView)
      // listener is attached in onShow so the dialog stays open while input is invalid
      builder.setPositiveButton("Add", null)
      val dialog: AlertDialog = builder.create()
      dialog.setOnShowListener(object : DialogInterface.OnShowListener {
        override fun onShow(d: DialogInterface?) {
          // The positive button is looked up here because the AlertDialog has created its buttons
          // by the time it is shown.
          val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
          button.setOnClickListener {
            // With no listener set, clicks do nothing and the dialog stays open.
            if (onItineraryInputCompleteListener != null) {
              activityLayout.editText?.text?.toString()?.let {
                // The activity is stored before it is validated, so blank text still overwrites
                // the previous activity.
                itinerary.activity = it
                if (it.isBlank()) {
                  activityLayout.isErrorEnabled = true
                  activityLayout.error = "Please enter valid activity."
                } else {
                  activityLayout.isErrorEnabled = false
                }
              }

              costLayout.editText?.text?.toString()?.let {
                val parsedCost = it.toDoubleOrNull()
                if (it.isBlank() || parsedCost == null) {
                  costLayout.isErrorEnabled = true
                  costLayout.error = "Please enter valid cost."
                } else {
                  // Example: "12.7" parses to 12.7 and is stored as 12, while "abc" gives null,
                  // shows the error and leaves the old cost in place.
                  itinerary.cost = parsedCost.toInt()
                  costLayout.isErrorEnabled = false
                }
              }

              // The error flags serve as the validity check, and because both fields were checked
              // above, both errors can appear after one click.
              if (!activityLayout.isErrorEnabled && !costLayout.isErrorEnabled) {
                dialog.dismiss()
                onItineraryInputCompleteListener!!.onItineraryInputComplete(itinerary)
              } else {
                Timber.d("empty text.")
              }

            }
          }
        }

      })
      return dialog
    } ?: super.onCreateDialog(savedInstanceState)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    ViewModelProvider(this).get(ItineraryViewModel::class.java)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
