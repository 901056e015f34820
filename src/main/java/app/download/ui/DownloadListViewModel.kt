/*
 * Declares an empty ViewModel that DownloadListFragment obtains through ViewModelProvider.
 */
package app.download.ui

import androidx.lifecycle.ViewModel

class DownloadListViewModel : ViewModel()
