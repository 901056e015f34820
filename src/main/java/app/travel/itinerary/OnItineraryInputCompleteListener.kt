/*
 * A callback both dialogs fire with an ItineraryColl, on adding or on deleting.
 */
package app.travel.itinerary

import np.net.dynamic.hrm.data.remote.params.travel.ItineraryColl

interface OnItineraryInputCompleteListener {
  fun onItineraryInputComplete(itineraryColl: ItineraryColl)
}
