/*
 * An empty view model that the confirm dialog requests for its own scope.
 */
package app.remarks.confirm

import androidx.lifecycle.ViewModel

class ConfirmViewModel : ViewModel()
