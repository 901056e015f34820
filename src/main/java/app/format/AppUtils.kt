/*
 * Holds stateless helpers for reading saved JSON models from preferences, running a
 * runtime-permission request, rounding numbers and formatting rupee amounts. A permission request
 * flows from requestPermissions into requestPermissionsInternal. That method uses hasPermissions
 * to choose between two paths: reporting a made-up all-granted result through
 * dispatchPermissionResult, or asking the user through the request's helper.
 * dispatchPermissionResult splits the results into granted and denied lists and passes them to
 * each receiver. When everything was granted, it also runs the receiver's matching annotated
 * methods. formatCurrency relies on plainAmountString so that its digit grouping never meets
 * exponent notation. Each call creates its own AppPreferences and Gson objects.
 */
package app.format

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.remote.LoginResponse
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import pub.devrel.easypermissions.PermissionRequest
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.text.DecimalFormat

internal object AppUtils {
    /**
     * Wraps the fragment, code and permissions in a PermissionRequest and hands it on. When every
     * permission is already held, the fragment's callbacks run at once and no system dialog
     * appears.
     */
    fun requestPermissions(
        fragment: Fragment, rationale: String?, requestCode: Int, vararg perms: String
    ) {
        // a null rationale falls back to the default text; the buttons use OK and Cancel
        requestPermissionsInternal(
            PermissionRequest.Builder(fragment, requestCode, *perms)
                .setRationale(rationale)
                .build()
        )
    }

    /**
     * Parses the JSON saved under "LW.object". Gson returns null for null or empty input, and that
     * case yields a new LocationWrapper instead. Malformed JSON throws out of this call.
     */
    fun getLocationWrapper(): LocationWrapper {

        val dynamicObject = AppPreferences().getString("LW.object")

        return Gson().fromJson(dynamicObject, LocationWrapper::class.java) ?: LocationWrapper()
    }

    /**
     * Works the same way as getLocationWrapper for the login model saved under "LF.login.model",
     * the key that LogoutHelper removes.
     */
    fun getLoginResponse(): LoginResponse {

        val dynamicObject = AppPreferences().getString("LF.login.model")

        return Gson().fromJson(dynamicObject, LoginResponse::class.java) ?: LoginResponse()
    }

    fun isDemoBuild() = "np.net.dynamic.hrm.goodLife" == "np.net.dynamic.hrm.demo" && "https://erp.example/api/".isBlank()

    fun requestPermissionsInternal(request: PermissionRequest) {
        val granted = hasPermissions(request.helper.context, *request.perms)
        // When everything is held, this builds a PERMISSION_GRANTED entry for each permission and
        // reports it to the helper's host. The flow then ends through the same dispatch as a real
        // grant.
        if (granted) {
            val permissionHelper = request.helper
            val perms = request.perms
            val grantResults = IntArray(perms.size)
            for (i in perms.indices) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED
            }
            dispatchPermissionResult(request.requestCode, perms, grantResults, permissionHelper.host)
        } else {
            val helper = request.helper
            val rationale = request.rationale
            val positiveButton = request.positiveButtonText
            val negativeButton = request.negativeButtonText
            val theme = request.theme
            val perms = request.perms
            // A rationale is shown if the helper says any one permission needs it. The loop stops
            // at the first such permission.
            var shouldShowRationale = false
            for (perm in perms) {
                shouldShowRationale = shouldShowRationale || helper.shouldShowRequestPermissionRationale(perm)
                if (shouldShowRationale) {
                    break
                }
            }
            if (shouldShowRationale) {
                helper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, theme, request.requestCode, *perms)
            } else {
                helper.directRequestPermissions(request.requestCode, *perms)
            }
        }
    }

    fun hasPermissions(context: Context?, vararg perms: String): Boolean {
        // Below API 23 nothing is checked, so even a null context returns true. The null-context
        // exception can only happen on API 23 and above.
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default")
            return true
        }
        if (context == null) {
            throw IllegalArgumentException("Can't check permissions for null context")
        }
        // A single missing permission makes the result false. An empty perms list returns true.
        for (perm in perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }


    /**
     * grantResults is read by the index of permissions, so it must be at least as long as
     * permissions. Every receiver is treated the same way.
     */
    fun dispatchPermissionResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray, vararg receivers: Any
    ) {
        val granted: MutableList<String> = ArrayList()
        val denied: MutableList<String> = ArrayList()
        val size = permissions.size
        for (i in 0 until size) {
            val perm = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }
        for (`object` in receivers) {
            // With mixed results, a PermissionCallbacks receiver gets both calls: granted first,
            // then denied.
            if (granted.isNotEmpty()) {
                if (`object` is PermissionCallbacks) {
                    (`object` as PermissionCallbacks).onPermissionsGranted(requestCode, granted)
                }
            }
            if (denied.isNotEmpty()) {
                if (`object` is PermissionCallbacks) {
                    (`object` as PermissionCallbacks).onPermissionsDenied(requestCode, denied)
                }
            }
            // Annotated methods run only when nothing was denied. For example, two granted and one
            // denied triggers both callbacks but no annotated method.
            if (granted.isNotEmpty() && denied.isEmpty()) {
                var clazz: Class<*>? = `object`.javaClass


                var isInHmvClass = false
                // A class whose simple name ends in "_" and that implements HasViews is searched
                // from its superclass onward. If that annotations library is not on the classpath,
                // the check stays false.
                if (`object`.javaClass.simpleName.endsWith("_")) {
                    try {
                        isInHmvClass = Class.forName("org.androidannotations.api.view.HasViews").isInstance(`object`)
                    } catch (ignored: ClassNotFoundException) {
                    }

                }
                if (isInHmvClass) {
                    clazz = clazz?.superclass
                }
                // The loop walks up every superclass, so matching methods declared at each level
                // of the hierarchy are all invoked, not only the first one found.
                while (clazz != null) {
                    for (method in clazz.declaredMethods) {
                        val ann = method.getAnnotation(AfterPermissionGranted::class.java)
                        if (ann != null) {
                            if (ann.value == requestCode) {
                                val methodModifiers = method.parameterTypes
                                // Only parameterless methods can run. A method with parameters
                                // throws here and is not caught, unlike the invocation errors
                                // below, which are only logged.
                                if (methodModifiers.isNotEmpty()) {
                                    throw RuntimeException(
                                        "Cannot execute method " + method.name + " because it is non-void method and/or has input parameters."
                                    )
                                }
                                try {
                                    // Private annotated methods are made accessible so that
                                    // reflection can call them.
                                    if (!method.isAccessible) {
                                        method.isAccessible = true
                                    }
                                    method.invoke(`object`)
                                } catch (e: IllegalAccessException) {
                                    Log.e(
                                        "EasyPermissions",
                                        "runDefaultMethod:IllegalAccessException",
                                        e
                                    )
                                } catch (e: InvocationTargetException) {
                                    Log.e(
                                        "EasyPermissions",
                                        "runDefaultMethod:InvocationTargetException",
                                        e
                                    )
                                }

                            }
                        }
                    }
                    clazz = clazz.superclass
                }
            }
        }
    }

    /**
     * Rounds n up toward positive infinity at d decimal places. For example, roundTo(2.341, 2)
     * gives 2.35 and roundTo(-2.341, 2) gives -2.34. A d of zero or less gives a whole number.
     */
    fun roundTo(n: Double, d: Int): Double{
        
        var a = n

        try {
            // The pattern is "#." followed by d "#" signs, for example "#.##" when d is 2.
            var zeros = "#."
            for ((index, _) in (1..d).withIndex()) {
                zeros += "#"
            }
            val df = DecimalFormat(zeros)
            df.roundingMode = RoundingMode.CEILING
            // The text is formatted in the default locale. If that locale's decimal separator is
            // not a dot, parsing fails and n comes back unrounded.
            a = df.format(a).toDouble()
        } catch (ignore: NumberFormatException) {
        }

        return a
    }

    fun getBaseUrl(): String =
        if (isDemoBuild()) AppPreferences.pref.getString("dynamic.bu")
        else "https://erp.example/api/"

    /**
     * Formats an amount with 2-2-3 digit grouping. For example, 1234567.5 becomes "1234567.5",
     * then "12,34,567.5", giving "रू 12,34,567.5". A null amount gives "रू 0.0", and -1234.0 gives
     * "रू -1,234.0".
     */
    fun formatCurrency(amount: Double?): String {
        val fullAmountStr = amount?.let { plainAmountString(it) } ?: "0.0"

        var finalAmount = ""
        val wholeAmount = fullAmountStr.substringBefore(".").replace(",", "")
        // The units digit is held back and appended after the loop. That way the first comma lands
        // before the hundreds digit rather than before the units.
        val lastChar = wholeAmount[wholeAmount.length-1]

        var counter = 0

        // Digits left of the units digit are prepended one at a time, and after every second one a
        // comma is added in front. No comma is added at the very start or right after a minus
        // sign, so "-123" stays "-123" and does not become "-,123".
        for (i in wholeAmount.length-2 downTo 0) {
            val nextChar = wholeAmount[i]
            finalAmount = "$nextChar$finalAmount"
            counter++
            if (counter.rem(2) == 0 && i > 0 && wholeAmount[i - 1] != '-')
                finalAmount = ",$finalAmount"
        }

        // The fraction is kept as printed in plain notation, e.g. 5.0 stays "5.0".
        finalAmount += "$lastChar.${fullAmountStr.substringAfter(".")}"

        return "रू $finalAmount"
    }

    /**
     * Returns the plain decimal text of a finite value with at least one fraction digit. For
     * example, 1.0E10 becomes "10000000000.0" and 12.50 becomes "12.5".
     */
    private fun plainAmountString(value: Double): String {
        if (!value.isFinite()) return value.toString()
        val plain = value.toBigDecimal().stripTrailingZeros()
        return (if (plain.scale() < 1) plain.setScale(1) else plain).toPlainString()
    }

}
