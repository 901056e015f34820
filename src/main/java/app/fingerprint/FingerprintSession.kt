package app.fingerprint

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * Holds the state of one scan and also receives the manager's authentication events, which it
 * hands on to callback; startListening passes this object itself as the callback.
 */
class FingerprintSession(val fingerprintManager: FingerprintManagerCompat, val callback: FingerprintCallback) : FingerprintManagerCompat.AuthenticationCallback() {

    /**
     * Cancellation signal provides the ability to cancel the ongoing scan and therefore stops the fingerprint sensor's listener.
     * See [FingerprintAuthenticator.stopListening]
     */
    var cancellationSignal: CancellationSignal? = null

    /**
     * A flag to indicate the fingerprint listener state<br></br>
     * 1. `true` if the listener has been canceled.<br></br>
     * 2. Otherwise returns `false`.
     */
    var cancelled = false

    /**
     * Callback for fingerprint authentication events.
     */
    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) = callback.onSuccess()

    override fun onAuthenticationFailed() = callback.onFailure()

    /**
     * A scan ended by stopListening also arrives here; it is not reported.
     */
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
        if (!cancelled) callback.onError()
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) = callback.onHelp()

    interface FingerprintCallback {
        fun onSuccess()
        fun onFailure()
        fun onError()
        fun onHelp()
    }

}
