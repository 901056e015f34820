/*
 * Carries a status flag, a message and an optional payload. Results are built through
 * prepareSuccess or prepareFailure, and callers check wasSuccessful or wasFailure before reading
 * getObject.
 */
package np.net.dynamic.hrm.data.remote

data class ResponseWrapper<T>(var status: Boolean, var msg: String, var obj: T? = null) {

    interface ResponseWrapperInterface {

    }

    companion object {
        /**
         * obj stays nullable even on success, so callers still need to null-check getObject().
         */
        fun <T> prepareFailure(message: String = "Ooops! There was an error on our server. Please try again later.", withObject: T? = null): ResponseWrapper<T> {
            return ResponseWrapper(false, message, withObject);
        }

        /**
         * The message defaults to "Success." when the caller gives none.
         */
        fun <T> prepareSuccess(withObject: T?, message: String = "Success."): ResponseWrapper<T> {
            return ResponseWrapper(true, message, withObject);
        }
    }

    fun wasSuccessful(): Boolean {
        return this.status
    }

    fun wasFailure(): Boolean {
        return !wasSuccessful();
    }

    /**
     * Returns msg whatever the status, so on a successful result it yields the success message.
     */
    val errorMessage: String
        get() = msg;

    fun getObject(): T? {
        return obj
    }
}
