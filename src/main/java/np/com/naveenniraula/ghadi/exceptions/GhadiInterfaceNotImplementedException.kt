/*
 * A plain exception type that adds no message, cause or fields.
 */
package np.com.naveenniraula.ghadi.exceptions

class GhadiInterfaceNotImplementedException : Exception()
