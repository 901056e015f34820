/*
 * A listener that deletes the reported detail from the list it was given, changing that list in
 * place.
 */
package app.travel.add

import java.util.ArrayList
import app.travel.details.OnDetailInputCompleteListener
import np.net.dynamic.hrm.data.remote.params.travel.DetailsColl

class DetailsRemover(private val details: ArrayList<DetailsColl>) : OnDetailInputCompleteListener {
    override fun onDetailInputComplete(detailsColl: DetailsColl) {
        details.remove(detailsColl)
    }
}
