/*
 * Robolectric UI tests that log in, open the dashboard's travel-request or grievance form, fill it
 * through its text fields, spinners and dialogs, then check the on-screen answers and what the
 * test server stored under "travel". The private helpers form a chain: addLine and deleteRow open
 * dialogs, and dialog() reads whichever dialog appeared last. Each of these steps ends with
 * idle(), so the next helper sees the dialog or screen that the previous one produced. openTravel
 * and openGrievance must run first, because they wait until the spinners have their entries.
 */
package np.net.dynamic.hrm

import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J40 employee travel and J41 new grievance. */
class TravelTest : AppTest() {
    /**
     * Runs everything queued on the main looper, so clicks, dialog shows and posted results have
     * finished before the next step reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Gives null while no snackbar is shown, which lets tests tell "no message yet" apart from a
     * message.
     */
    private fun DashboardActivity.snackbar() = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    private fun View.field(id: Int) = findViewById<TextInputLayout>(id)
    private fun View.fill(id: Int, text: String) = field(id).editText!!.setText(text)
    /**
     * android.R.id.content is the activity's root content view, so field lookups through it search
     * the whole screen.
     */
    private fun DashboardActivity.form() = findViewById<View>(android.R.id.content)
    private fun DashboardActivity.spinner(id: Int) = findViewById<Spinner>(id)
    /**
     * Casts the newest dialog, so it throws ClassCastException if a date picker is the latest one
     * at that moment.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps the date view and picks 15 March 2024 in the date picker it opens. */
    private fun pickDate(dateView: View) {
        // The picker must be shown and idled before getLatestDialog can return it; updateDate
        // takes a zero-based month, so 2 is March.
        dateView.performClick(); idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 2, 15); getButton(DatePickerDialog.BUTTON_POSITIVE).performClick() }
        idle()
    }

    /** Opens an add dialog with the button, picks 15 March 2024 if given the date view, fills text and cost, presses Add. */
    private fun DashboardActivity.addLine(button: Int, textId: Int, text: String, costId: Int, cost: String, dateId: Int? = null): AlertDialog {
        click(button); idle()
        val d = dialog()
        // The add dialog is held in d before pickDate runs, because the date picker then becomes
        // the latest dialog and dialog() would no longer find it.
        dateId?.let { pickDate(d.findViewById(it)!!) }
        // fill is an extension on View, so the dialog's fields are reached through its window
        // decor view.
        d.window!!.decorView.apply { fill(textId, text); fill(costId, cost) }
        // Returns the dialog even when validation keeps it open, so callers can check isShowing
        // and the field errors.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        return d
    }

    /** Opens a list dialog with the button and presses the delete button of row i. */
    private fun DashboardActivity.deleteRow(button: Int, listId: Int, i: Int, deleteId: Int) {
        click(button); idle()
        val list = dialog().findViewById<RecyclerView>(listId)!!
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition gives null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(deleteId).performClick()
        // Closes the list dialog before the test goes on.
        dialog().dismiss(); idle()
    }

    private fun DashboardActivity.openTravel() = apply {
        open(R.id.nav_traveling)
        // Both spinners must hold three entries, meaning the type lists have loaded, before
        // positions 1 and 2 can be selected.
        idleUntil("the travel and funding types") { spinner(R.id.aetf_travel_type).count == 3 && spinner(R.id.aetf_travel_funding).count == 3 }
    }

    private fun DashboardActivity.openGrievance() = apply {
        open(R.id.nav_add_grievance)
        // Four grievance types and two users must be present before the test picks positions in
        // these spinners.
        idleUntil("the grievance types and users") { spinner(R.id.ngf_type).count == 4 && spinner(R.id.ngf_employee).count == 2 }
    }

    @Test
    fun aTravelRequestWithItsLinesIsSentAndStored() {
        val dashboard = loginAs("hari", "hari@123").openTravel()
        dashboard.form().apply {
            fill(R.id.aetf_project, "Branch audit")
            fill(R.id.aetf_purpose_of_trip, "Yearly audit")
            fill(R.id.aetf_detail, "Audit of the eastern branch accounts")
        }
        pickDate(dashboard.findViewById(R.id.aetf_entry_date))
        // Positions 1 and 2 are stored as ids 2 and 3, which the asserts on TravelTypeId and
        // TravelFundingId check: position plus one.
        dashboard.spinner(R.id.aetf_travel_type).setSelection(1)
        dashboard.spinner(R.id.aetf_travel_funding).setSelection(2)
        assertEquals("International", dashboard.spinner(R.id.aetf_travel_type).selectedItem.toString())
        dashboard.addLine(R.id.aetf_add_itinerary, R.id.aitif_activity, "Flight to Biratnagar", R.id.aitif_cost, "5200")
        dashboard.addLine(R.id.aetf_add_itinerary, R.id.aitif_activity, "Hotel", R.id.aitif_cost, "3000.5", R.id.aitif_date)
        dashboard.addLine(R.id.aetf_add_detail, R.id.adf_detail, "Taxi", R.id.adf_cost, "800", R.id.adf_date)
        dashboard.addLine(R.id.aetf_add_detail, R.id.adf_detail, "Snacks", R.id.adf_cost, "150")
        // Removes itinerary row 0 (the flight) and detail row 1 (the snacks), leaving Hotel and
        // Taxi, the two lines that got a picked date.
        dashboard.deleteRow(R.id.aetf_list_itinerary, R.id.rvTravelListItinerary, 0, R.id.travel_itinerary_delete)
        dashboard.deleteRow(R.id.aetf_list_detail, R.id.rvTravelListDetail, 1, R.id.travel_detail_delete)
        dashboard.click(R.id.aetf_travel_save)
        // The save answers asynchronously, so the test idles until a snackbar appears before
        // reading it.
        idleUntil("the answer") { dashboard.snackbar() != null }
        assertEquals("Travel request saved with 1 itinerary line(s) and 1 detail line(s).", dashboard.snackbar())
        val travel = server.store().list("travel", "travels").single().asJsonObject
        assertEquals(102, travel["EmployeeId"].asInt)
        assertEquals(2, travel["TravelTypeId"].asInt)
        assertEquals(3, travel["TravelFundingId"].asInt)
        // take(10) compares only the date part of the stored timestamp.
        assertEquals("2024-03-15", travel["EntryDate"].asString.take(10))
        assertEquals("Branch audit", travel["Project"].asString)
        assertEquals("Yearly audit", travel["PurposeOfTrip"].asString)
        assertEquals("Audit of the eastern branch accounts", travel["Details"].asString)
        val hotel = travel["ItineraryColl"].asJsonArray.single().asJsonObject
        val taxi = travel["DetailsColl"].asJsonArray.single().asJsonObject
        assertEquals(listOf("Hotel", "2024-03-15"), listOf(hotel["Activity"].asString, hotel["Date"].asString.take(10)))
        assertEquals(listOf("Taxi", "2024-03-15"), listOf(taxi["Details"].asString, taxi["Date"].asString.take(10)))
        // The kept lines cost 3000.5 + 800 = 3800.5; asInt truncates to 3800, whether or not the
        // stored total kept the half.
        assertEquals(3800, travel["TotalCost"].asInt)
        // A successful save clears the form.
        assertEquals("", dashboard.form().field(R.id.aetf_project).editText!!.text.toString())
    }

    @Test
    fun missingTravelFieldsAndLinesAreRefusedOnTheScreen() {
        val dashboard = loginAs("hari", "hari@123").openTravel()
        dashboard.form().fill(R.id.aetf_project, "Branch audit")
        // A field of only spaces is refused just like the empty purpose field, while the filled
        // project field stays without an error.
        dashboard.form().fill(R.id.aetf_detail, "   ")
        dashboard.click(R.id.aetf_travel_save)
        // Waits in real time and then idles, so that anything the refused save might have started
        // would have run before the test asserts that nothing was shown or stored.
        Thread.sleep(300); idle()
        dashboard.form().apply {
            assertNull(field(R.id.aetf_project).error)
            assertEquals("Invalid purpose of trip value", field(R.id.aetf_purpose_of_trip).error)
            assertEquals("Invalid details value", field(R.id.aetf_detail).error)
        }
        assertNull(dashboard.snackbar())
        assertTrue(server.store().list("travel", "travels").isEmpty)

        // With no lines added, the list button shows a snackbar instead of a dialog.
        dashboard.click(R.id.aetf_list_itinerary); idle()
        assertEquals("No itinerary found. Add itinerary first", dashboard.snackbar())
        // A blank activity and the non-numeric cost "12a" are both refused, and the dialog stays
        // open with an error on each field.
        val itinerary = dashboard.addLine(R.id.aetf_add_itinerary, R.id.aitif_activity, " ", R.id.aitif_cost, "12a")
        assertTrue(itinerary.isShowing)
        assertEquals("Please enter valid activity.", itinerary.findViewById<TextInputLayout>(R.id.aitif_activity)!!.error)
        assertEquals("Please enter valid cost.", itinerary.findViewById<TextInputLayout>(R.id.aitif_cost)!!.error)
        itinerary.dismiss(); idle()
        val detail = dashboard.addLine(R.id.aetf_add_detail, R.id.adf_detail, "", R.id.adf_cost, "")
        assertTrue(detail.isShowing)
        assertEquals("Please enter valid detail.", detail.findViewById<TextInputLayout>(R.id.adf_detail)!!.error)
        assertEquals("Please enter valid cost.", detail.findViewById<TextInputLayout>(R.id.adf_cost)!!.error)
        // With the detail now valid, "." alone is still refused as a cost.
        detail.window!!.decorView.apply { fill(R.id.adf_detail, "Taxi"); fill(R.id.adf_cost, ".") }
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(detail.isShowing)
        assertEquals("Please enter valid cost.", detail.findViewById<TextInputLayout>(R.id.adf_cost)!!.error)
        detail.dismiss(); idle()
        // The refused lines were never added, so the detail list is still empty.
        dashboard.click(R.id.aetf_list_detail); idle()
        assertEquals("No detail found. Add detail first", dashboard.snackbar())
    }

    @Test
    fun aGrievanceIsForwardedAndStored() {
        val dashboard = loginAs("hari", "hari@123").openGrievance()
        val users = dashboard.spinner(R.id.ngf_employee)
        assertEquals(listOf("Ram Bahadur Thapa", "Gita Kumari Shrestha"), (0 until users.count).map { users.getItemAtPosition(it).toString() })
        dashboard.form().apply {
            fill(R.id.ngf_subject, "Overtime not paid")
            fill(R.id.ngf_details, "Overtime for March is missing from the pay slip")
            fill(R.id.ngf_initial_solution, "Add it to April's pay")
        }
        dashboard.spinner(R.id.ngf_type).setSelection(1)
        // Type position 1, user position 0 and priority position 2 are stored as GrievanceTypeId
        // 2, ForwardTo 101 and Priority 3; Priority 3 is named High in the toast.
        users.setSelection(0)
        dashboard.spinner(R.id.ngf_priority).setSelection(2)
        dashboard.click(R.id.ngf_send)
        idleUntil("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Grievance no. 1 (High priority) forwarded to Ram Bahadur Thapa.", ShadowToast.getTextOfLatestToast())
        val grievance = server.store().list("travel", "grievances").single().asJsonObject
        assertEquals(102, grievance["EmployeeId"].asInt)
        assertEquals(2, grievance["GrievanceTypeId"].asInt)
        assertEquals(101, grievance["ForwardTo"].asInt)
        assertEquals(3, grievance["Priority"].asInt)
        assertEquals("Overtime not paid", grievance["Subject"].asString)
        assertEquals("Overtime for March is missing from the pay slip", grievance["Details"].asString)
        assertEquals("Add it to April's pay", grievance["InitialSolution"].asString)
        assertEquals("", dashboard.form().field(R.id.ngf_subject).editText!!.text.toString())
    }

    @Test
    fun aGrievanceWithBlankFieldsIsMarkedAndNotSent() {
        val dashboard = loginAs("hari", "hari@123").openGrievance()
        dashboard.form().fill(R.id.ngf_details, "   ")
        dashboard.click(R.id.ngf_send)
        // No idle is needed here, because the refusal toast appears during the click itself.
        assertEquals("Required information are not present. Cannot submit grievance.", ShadowToast.getTextOfLatestToast())
        dashboard.form().apply {
            assertTrue(field(R.id.ngf_subject).isErrorEnabled)
            assertEquals("Subject not valid.", field(R.id.ngf_subject).error)
            assertEquals("Description not valid.", field(R.id.ngf_details).error)
            assertEquals("Initial solution not valid.", field(R.id.ngf_initial_solution).error)
            fill(R.id.ngf_subject, "Overtime not paid")
        }
        // Once the subject is filled, a second send clears and disables its error, while the blank
        // details field stays flagged.
        dashboard.click(R.id.ngf_send)
        dashboard.form().apply {
            assertFalse(field(R.id.ngf_subject).isErrorEnabled)
            assertNull(field(R.id.ngf_subject).error)
            assertTrue(field(R.id.ngf_details).isErrorEnabled)
        }
        // Waits and idles again to confirm that nothing was sent later.
        Thread.sleep(300); idle()
        assertEquals("Required information are not present. Cannot submit grievance.", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store().list("travel", "grievances").isEmpty)
    }
}
