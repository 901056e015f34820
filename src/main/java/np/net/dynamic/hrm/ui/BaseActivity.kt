package np.net.dynamic.hrm.ui

import timber.log.Timber
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseFragment
import app.format.AppUtils
import app.remarks.confirm.ConfirmDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.ReverseGeoCodeService

abstract class BaseActivity : AppCompatActivity() {
    private val crashlytics = FirebaseCrashlytics.getInstance()
    // ---------------------------------------------------------------

    /**
     * Helper to update support action bar title.
     */
    val titleUpdater: () -> Unit = {
        val backStackCount = supportFragmentManager.backStackEntryCount
        val fragment = supportFragmentManager.findFragmentById(R.id.content_main)

        if (fragment is BaseFragment && fragment.containerId != 0) {
            // set support action bar
            supportActionBar?.setTitle(fragment.containerId)
            supportActionBar?.subtitle = ""
        }

        if (backStackCount >= 1) {
            supportFragmentManager.fragments
        }
    }

    // ---------------------------------------------------------------

    /**
     * restart the location updates of the application.
     */
    fun reloadApp() {
        // The safe cast means nothing is restarted when the application object is not an App.
        val app: App? = App.getApplication() as? App
        app?.requestLocationUpdates()
    }

    // ---------------------------------------------------------------

    fun replaceFragment(fragment: BaseFragment, containerViewId: Int = R.id.content_main) {
        try {
            var tag: String? = null

            // A containerId of 0 leaves the tag null. Any other value is read as a string resource
            // id and used as the back stack and fragment tag.
            if (fragment.containerId != 0) {
                tag = getString(fragment.containerId)
            }

            // set support action bar
            supportActionBar?.title = tag

            // check if there is already one being displayed
            val entry = supportFragmentManager.findFragmentByTag(tag)
            // When a fragment with the same tag is already present, the new fragment is not added
            // by this call.
            if (entry != null) {
                // pop off right now to make this fresh.
                supportFragmentManager.popBackStackImmediate(entry.tag, 0)
            } else if (!fragment.isAdded) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right)
                transaction.addToBackStack(tag)

                // This check runs after addToBackStack, so a zero id throws before the transaction
                // is committed.
                if (containerViewId == 0) throw IllegalArgumentException("Must use non-zero containerViewId")
                transaction.replace(containerViewId, fragment, tag)
                transaction.commit()
            }
        } catch (e: Exception) {
            // Every failure in this method, including the zero container id, is only printed here.
            // The caller never sees it.
            e.printStackTrace()
        }

    }

    /**
     * log message to debug log.
     */
    fun logMessage(s: String?) {
        Timber.d(s.toString())
    }

    /**
     * Handle firing back appropriate pressed event.
     * *if the fragment stack is small we need to confirm exit.
     * *else we can simply pop fragment and leave the activity shell.
     */
    override fun onBackPressed() {
        // With fewer than two back stack entries a dialog is shown instead of popping, and the
        // listener decides whether the activity finishes.
        if (supportFragmentManager.backStackEntryCount < 2) {
            // Declared before assignment so the listener below can refer to the dialog it belongs
            // to.
            var exitChecker: ConfirmDialogFragment? = null
            exitChecker = ConfirmDialogFragment.create("EXIT", "Are you sure you want to exit ?", "Yes", object : ConfirmDialogFragment.ConfirmInteractionListener {
                override fun onConfirm() {
                    exitChecker?.dismiss()
                }

                override fun onDecline() {
                    this@BaseActivity.finish()
                }
            }, true)

            exitChecker.show(supportFragmentManager, "NeutralDialogFragment")
            return
        }
        supportFragmentManager.popBackStack()
    }


    /**
     * Monitor user response after requesting permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        AppUtils.dispatchPermissionResult(requestCode, permissions, grantResults, this)
    }

    /**
     * onResume of activity start the reverse geocode service, reporting any failure.
     */
    override fun onResume() {
        super.onResume()
        // A failure starting the service is recorded and not rethrown, so the activity still
        // resumes.
        try {
            ReverseGeoCodeService.start(this)
        } catch (e: Exception) {
            crashlytics.recordException(e)
            crashlytics.log("BaseActivity > onResume : ${e.localizedMessage}")
            crashlytics.sendUnsentReports()
        }

    }
}
