/*
 * Declares an exception type with no message, cause or extra fields.
 */
package np.net.dynamic.hrm.exceptions

class InvalidAttendanceStatusError: Exception()
