/*
 * An empty view model that the remarks dialog requests for its own scope.
 */
package app.remarks

import androidx.lifecycle.ViewModel

class RemarksViewModel : ViewModel()
