/*
 * ViewModel with no state; the EMI dialog creates it but never reads it.
 */
package app.emi.dialog

import androidx.lifecycle.ViewModel

class EmiDetailViewModel: ViewModel() {

}
