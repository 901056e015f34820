/*
 * View model that the EMI list dialog obtains; it adds nothing to BaseViewModel.
 */
package app.loan.emi

import app.base.BaseViewModel

class EmiListViewModel : BaseViewModel() {

}
