/*
 * A ViewModel with no state or methods, requested by the add dialog.
 */
package app.travel.itinerary

import androidx.lifecycle.ViewModel

class ItineraryViewModel : ViewModel() {

}
