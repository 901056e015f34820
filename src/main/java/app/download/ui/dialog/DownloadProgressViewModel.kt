/*
 * Declares a ViewModel subclass that holds no state and defines no methods.
 */
package app.download.ui.dialog

import androidx.lifecycle.ViewModel

class DownloadProgressViewModel : ViewModel() {
}
