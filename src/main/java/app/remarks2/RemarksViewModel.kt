/*
 * Holds no state; it serves as the receiver for RemarksFetcher's background task.
 */
package app.remarks2

import androidx.lifecycle.ViewModel

class RemarksViewModel : ViewModel() {

}
