package app.leave.request

import q.q.c0

/**
 * Declares no members; the fragment obtains it lazily through its viewModel property.
 */
class LeaveViewModel : c0()
