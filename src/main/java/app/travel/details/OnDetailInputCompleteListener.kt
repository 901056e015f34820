/*
 * Callback receiving a DetailsColl from the add dialog or from a list deletion.
 */
package app.travel.details

import np.net.dynamic.hrm.data.remote.params.travel.DetailsColl

interface OnDetailInputCompleteListener {
    fun onDetailInputComplete(coll: DetailsColl)
}
