/*
 * Sets up an AES key in the Android key store that can only be used after fingerprint
 * authentication, puts a cipher on that key into a CryptoObject, and runs fingerprint scans
 * through a FingerprintSession. All key and cipher setup happens during construction. A failure
 * there either throws or leaves cryptoObject null, and then startListening does nothing.
 * startListening and stopListening share the session's cancellation signal and cancelled flag.
 * Scan results reach the supplied callback through the session.
 */
package app.fingerprint

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.fingerprint.FingerprintSession.FingerprintCallback
import app.log.AppLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.security.cert.CertificateException

/**
 * Construction runs key generation and cipher setup on the calling thread, and callback.onError
 * may be called before the constructor returns.
 */
class FingerprintAuthenticator(private val context: Context, private val callback: FingerprintCallback) {

    // used for the listener stopping/starting calls
    private val managerLazy by lazy {
        // Created by the first startListening or stopListening call and reused for every later
        // scan, so there is one session per authenticator.
        FingerprintSession(FingerprintManagerCompat.from(context), callback)
    }
    // the Android key store holding the fingerprint key
    private lateinit var keyStore: KeyStore
    // used to generate a cryptographic key
    private var keyGenerator: KeyGenerator? = null
    // A wrapper cipher class for the cipher object
    private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null


    init {        // init KeyStore
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to get an instance of KeyStore", e)
        }

        AppLog.rootTree.v("[keyStore: $keyStore]")

        // init KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get an instance of KeyGenerator", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to get an instance of KeyGenerator", e)
        }

        // generate the key in the keystore
        // the key isn't invalidated by adding a new finger
        var keyInitialized = true
        try {
            keyStore.load(null)


            // Each construction generates a key under "default_key". It is limited to CBC with
            // PKCS7 padding and needs user authentication before use.
            val builder: KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder("default_key", (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT))
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(false)
            }

            // keyGenerator is set by this point, because a failed getInstance above throws.
            keyGenerator?.init(builder.build())
            keyGenerator?.generateKey()
        } catch (ignore: NoSuchAlgorithmException) {
            throw RuntimeException(ignore)
        } catch (ignore: InvalidAlgorithmParameterException) {
            // A rejected key spec is reported through the callback instead of thrown, and the
            // cipher step below still runs.
            callback.onError()
            keyInitialized = false
        } catch (ignore: CertificateException) {
            throw RuntimeException(ignore)
        } catch (ignore: IOException) {
            throw RuntimeException(ignore)
        }


        var cipher: Cipher
        try {
            // Uses the CBC mode and PKCS7 padding that the key was limited to.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get an instance of Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get an instance of Cipher", e)
        }

        try {
            keyStore.load(null)

            AppLog.v("[key: default_key, cipher: ${cipher.blockSize}]")
            // A missing or non-secret key is turned into a NullPointerException so that the last
            // handler reports onError and marks setup as failed.
            val key = keyStore.getKey("default_key", null) as? SecretKey ?: throw NullPointerException()
            cipher.init(Cipher.ENCRYPT_MODE, key)
        } catch (ignore: KeyPermanentlyInvalidatedException) {
            // An invalidated key calls no callback. It only leaves cryptoObject null, so
            // startListening later returns without scanning.
            keyInitialized = false
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        } catch (ignore: NullPointerException) {
            callback.onError()
            keyInitialized = false
        }


        // Only a cipher that was initialised without error is wrapped.
        if (keyInitialized) {
            cryptoObject = FingerprintManagerCompat.CryptoObject(cipher)
        } else {
            AppLog.rootTree.v("initCipher failed miserably!")
        }
    }

    /**
     * Start listening for fingerprint events.
     */
    fun startListening() {
        // we need the cipher object to start listening
        AppLog.rootTree.v("starting fingerprint -> [ cryptoObject: $cryptoObject]")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // we need the cipher object to have a proper FingerprintManagerCompat.CryptoObject object to start listening
            val cryptoObject = cryptoObject ?: return
            // The list has one element, so the block runs once with the session as receiver, and
            // the bare names below are the session's fields.
            listOf(managerLazy).forEach {
                with(it) {
                    // Without hardware or enrolled fingerprints nothing starts and no callback is
                    // called.
                    if (fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()) {
                        // Each scan gets a new signal. cancelled is reset so that errors from this
                        // scan are reported even after an earlier stop set it to true.
                        cancellationSignal = CancellationSignal()
                        cancelled = false
                        /* Request authentication with a crypto object. */
                        fingerprintManager.authenticate(cryptoObject, 0 /*flags*/, cancellationSignal!!, this, null /*handler*/)
                    }
                }
            }
        } else {
            AppLog.rootTree.v("cannot start the fingerprint sensor listening on ${Build.VERSION.SDK_INT}")
        }
    }

    /**
     * Stop listening for fingerprint events by cancelling the ongoing scan.
     */
    fun stopListening() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            listOf(managerLazy).forEach {
                with(it) {
                    try {
                        cancellationSignal?.let {
                            // Set before cancelling so that the session ignores the error event
                            // the manager sends for the cancelled scan.
                            cancelled = true
                            it.cancel()
                            // Clearing the signal makes a repeated stop, or a stop with no scan
                            // running, do nothing.
                            cancellationSignal = null
                        }

                    } catch (e: Exception) {
                        // A failure while cancelling is recorded and logged to Crashlytics,
                        // pending reports are sent, and the exception is not rethrown.
                        FirebaseCrashlytics.getInstance().apply {
                            recordException(e)
                            log("${e.localizedMessage}")
                            sendUnsentReports()
                        }
                    }
                }
            }
        } else {
            AppLog.rootTree.v("cannot stop the fingerprint sensor listening on ${Build.VERSION.SDK_INT}")
        }
    }
}
