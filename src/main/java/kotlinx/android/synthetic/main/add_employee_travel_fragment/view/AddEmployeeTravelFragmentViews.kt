// What the Kotlin Android Extensions plugin generated for layout add_employee_travel_fragment (the plugin is gone
// from current Kotlin): the view properties AddTravelFragment reads, each a findViewById on the fragment's view.
package kotlinx.android.synthetic.main.add_employee_travel_fragment.view

import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.goodLife.R

val View.aetf_travel_funding: Spinner get() = findViewById(R.id.aetf_travel_funding)
val View.aetf_travel_type: Spinner get() = findViewById(R.id.aetf_travel_type)
val View.aetf_project: TextInputLayout get() = findViewById(R.id.aetf_project)
val View.aetf_purpose_of_trip: TextInputLayout get() = findViewById(R.id.aetf_purpose_of_trip)
val View.aetf_detail: TextInputLayout get() = findViewById(R.id.aetf_detail)
val View.aetf_entry_date: TextView get() = findViewById(R.id.aetf_entry_date)
val View.aetf_add_itinerary: Button get() = findViewById(R.id.aetf_add_itinerary)
val View.aetf_add_detail: Button get() = findViewById(R.id.aetf_add_detail)
val View.aetf_list_itinerary: Button get() = findViewById(R.id.aetf_list_itinerary)
val View.aetf_list_detail: Button get() = findViewById(R.id.aetf_list_detail)
val View.aetf_travel_save: Button get() = findViewById(R.id.aetf_travel_save)
