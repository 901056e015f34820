/*
 * Adds nothing to BaseViewModel; the fragment uses it to reach the API endpoints.
 */
package employee.supervisor

import app.base.BaseViewModel

class EmployeesViewModel : BaseViewModel()
