/*
 * Declares an empty view model that inherits everything from BaseViewModel.
 */
package app.grievance

import app.base.BaseViewModel

class GrievanceBase : BaseViewModel()
