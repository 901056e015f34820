/*
 * Callback contract reporting a selected integer position to its implementer.
 */
package app.picker.listener

interface PositionListener {
    
    fun onPositionSelected(position: Int)
}
