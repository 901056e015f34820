/*
 * Holds no state of its own; PaySlipFragment gets it through ViewModelProvider.
 */
package app.payslip

import app.base.BaseViewModel

class PaySlipViewModel : BaseViewModel() {

}
