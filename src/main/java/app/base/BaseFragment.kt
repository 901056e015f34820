/*
 * Base for the app's fragments that gives them shared helpers which reach into the hosting
 * activity: a toolbar subtitle setter, navigation through the dashboard or login activity, a
 * styled long snackbar, and a lazily read login response. Subclasses hook view cleanup by
 * overriding releaseViews, which onDestroyView calls after the framework's own teardown. The login
 * response is parsed from preferences at most once per fragment instance and then kept.
 */
package app.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.session.prefs.AppPreferences
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import app.log.AppLog
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.ui.BaseActivity
import np.net.dynamic.hrm.ui.dashboard.DashboardActivity
import np.net.dynamic.hrm.ui.login.LoginActivity

abstract class BaseFragment : Fragment() {
    /**
     * Filled on first access through LoginResponseLoader; the same fragment instance keeps that
     * value afterwards, so later changes to the stored login data are not seen by it.
     */
    private val cachedLoginResponse: LoginResponse by lazy(LoginResponseLoader)

    var containerId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setToolbarSubtitle(subtitle: String){
        // Nothing happens when the host is not a BaseActivity or has no action bar.
        val base = activity as? BaseActivity
        if(base != null){
            val toolbar = base.supportActionBar
            toolbar?.subtitle = subtitle
        }
    }

    /**
     * Navigation happens only under the two hosts checked here; under any other activity, or when
     * detached and activity is null, the call is ignored.
     */
    fun openFragment(fragment: BaseFragment) {
        val activity = this.activity
        if (activity is DashboardActivity) {
            activity.replaceFragment(fragment)
        } else if (activity is LoginActivity) {
            activity.replaceFragment(fragment)
        }
    }

    /**
     * A null message is logged as the text "null", since toString is called on the nullable value.
     */
    fun logMessage(message: String?) = AppLog.i(message.toString())

    override fun onDestroyView() {
        // releaseViews runs after the superclass teardown has finished.
        super.onDestroyView().also {
            releaseViews()
        }
    }

    open fun releaseViews() {

    }

    /**
     * Skips silently for a null message or a host that is not a BaseActivity.
     */
    fun showSnackbar(message: String?) {
        val base = this.activity as? BaseActivity
        if (base != null && message != null) {
            val snackbar = Snackbar.make(
                base.findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG
            )
            snackbar.view.setBackgroundColor(ContextCompat.getColor(base, R.color.colorPrimaryDark))
            val snackbarText: TextView? = snackbar.view.findViewById(R.id.snackbar_text)
            snackbarText?.setTextColor(Color.WHITE)

            // The cast assumes the snackbar view sits in a FrameLayout. 64 raw pixels are added to
            // the left, right and bottom margins, so a view with zero margins ends up at 64, 0,
            // 64, 64 for left, top, right and bottom.
            val layoutParams = snackbar.view.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin + 64,
                layoutParams.topMargin,
                layoutParams.rightMargin + 64,
                layoutParams.bottomMargin + 64
            )
            snackbar.view.layoutParams = layoutParams
            snackbar.show()
        }
    }

    fun getLoginResponse(): LoginResponse {
        return this.cachedLoginResponse
    }

    /**
     * reads the stored login response, falling back to an empty one.
     */
    private object LoginResponseLoader : () -> LoginResponse {
        /**
         * Reads the JSON stored under the login model key and returns a default LoginResponse when
         * parsing yields null.
         */
        override fun invoke(): LoginResponse {
            val prefs: AppPreferences = AppPreferences()
            val gson: Gson = Gson()
            val json = prefs.getString("LF.login.model")
            val loginResponse = gson.fromJson(json, LoginResponse::class.java)
            return loginResponse ?: LoginResponse()
        }

    }
}
