/*
 * An empty view model that the progress dialog requests for its own scope.
 */
package app.remarks.progress

import androidx.lifecycle.ViewModel

class ProgressViewModel : ViewModel()
