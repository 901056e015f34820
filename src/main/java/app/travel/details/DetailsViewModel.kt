/*
 * Empty ViewModel with no state, obtained by AddDetailDialogFragment.
 */
package app.travel.details

import androidx.lifecycle.ViewModel

class DetailsViewModel : ViewModel()
