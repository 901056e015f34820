/*
 * A listener that deletes the reported itinerary from the list it was given. remove drops only the
 * first equal entry, if there is one.
 */
package app.travel.add

import java.util.ArrayList
import app.travel.itinerary.OnItineraryInputCompleteListener
import np.net.dynamic.hrm.data.remote.params.travel.ItineraryColl

class ItineraryRemover(private val itineraries: ArrayList<ItineraryColl>) : OnItineraryInputCompleteListener {
    override fun onItineraryInputComplete(itineraryColl: ItineraryColl) {
        itineraries.remove(itineraryColl)
    }
}
