/*
 * On each feature list delivery, tells the splash screen to log, start its countdown and reload
 * the app, then only logs when the list is empty.
 */
package app.base

import androidx.lifecycle.Observer
import app.log.AppLog
import np.net.dynamic.hrm.ui.SplashScreenActivity

class FeatureListObserver<T>(val activity: SplashScreenActivity) : Observer<List<T>> {
    override fun onChanged(t: List<T>?) {
        activity.logMessage("we have fetched feature list from server.")
        activity.startCountdown()
        activity.reloadApp()
        if (t!!.isEmpty()) {
            AppLog.i("doing nothing because we could not fetch the feature list from server.")
        }
    }

}
