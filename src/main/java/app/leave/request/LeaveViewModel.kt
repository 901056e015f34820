/*
 * Empty view model that the list fragment obtains lazily.
 */
package app.leave.request

import androidx.lifecycle.ViewModel

class LeaveViewModel : ViewModel()
