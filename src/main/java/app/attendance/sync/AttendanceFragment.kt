/*
 * Drives a check-in and check-out screen. A button click re-reads the stored login model and stops
 * if attendance is complete or the last known location is more than 15 minutes old. Otherwise it
 * either captures a selfie after a camera permission check or goes straight to the remarks dialog.
 * A captured photo is downscaled and recompressed in place on an IO coroutine, then
 * recordAttendance shows the remarks dialog and hands an Attendance and Remarks pair to
 * AttendanceViewModel.saveAttendance. Status integers from the view model are rendered onto the
 * check-in button by statusObserver. onActivityCreated must set the view model before
 * loadAttendanceStatus runs, onStart and onStop pair the GPS receiver with fingerprint listening,
 * and the clock timer lives from onViewCreated to onDestroyView.
 */
package app.attendance.sync

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.attendance.AttendanceLogFragment
import app.base.BaseFragment
import app.base.LocationViewModel
import app.fingerprint.FingerprintAuthenticator
import app.format.AppUtils
import app.format.DateUtils2
import app.format.LanguageHelper
import app.format.LocationHelper
import app.remarks.RemarksDialogFragment
import app.remarks.confirm.ConfirmDialogFragment
import app.session.prefs.AppPreferences
import app.ui.binding.AttendanceBindingBase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.fragment_attendance.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.picker.date.NepaliDate

import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.camera.CaptureImage
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.local.kojo.LastPunchPoko
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper
import np.net.dynamic.hrm.data.local.kojo.ProgressBarStatusPoko
import np.net.dynamic.hrm.data.local.kojo.User
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.LastPunchResponse
import np.net.dynamic.hrm.goodLife.R

import org.jetbrains.anko.doAsync

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class AttendanceFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {

    companion object {
        @JvmField
        var showButtons = false
    }

    private lateinit var locationViewModel: LocationViewModel
    /**
     * Reset to false before each click attempt and set to true by the first successful response,
     * so the success toast and the progress completion happen once per attempt.
     */
    private var responseHandled = false
    /**
     * Only one timer exists per view: onViewCreated cancels any old one before replacing it, and
     * onDestroyView cancels it and clears the field.
     */
    private var clockTimer: Timer? = null
    /**
     * Set in onCreateView and nulled in onDestroyView. Code outside onCreateView uses safe calls,
     * so its writes are skipped while no view exists.
     */
    var binding: AttendanceBindingBase? = null
    /**
     * Stays null unless the login allows attendance and the API level is at least M. Every start,
     * stop and restart then becomes a no-op through the safe calls.
     */
    private var fingerPrintHelper: FingerprintAuthenticator? = null
    /**
     * Parsed once, on first use, from the "LF.login.model" preference. Values stored later are not
     * seen here, which is why the click handler and recordAttendance parse the preference again.
     */
    private val storedLoginResponse: LoginResponse? by lazy {
        val loginJson = AppPreferences().getString("LF.login.model")
        Gson().fromJson(loginJson, LoginResponse::class.java)
    }
    /**
     * Assigned in onActivityCreated. loadAttendanceStatus, onResume and recordAttendance read it,
     * so none of them may run before that.
     */
    private lateinit var attendanceFragmentViewModel: AttendanceViewModel

    /**
     * Shared by the attendanceStatus LiveData and by every saveAttendance LiveData. Codes 0 and 1
     * set the check-in or check-out text and style. Codes 2 and 3 both mark the day complete and
     * disable the button. Codes 0 and 1 never set isEnabled, so a button disabled by 2 or 3 stays
     * disabled for the life of this view. Any other value, including null, is only logged.
     */
    private val statusObserver: Observer<Int?> by lazy {
        Observer<Int?> { attendanceStatus ->
            when (attendanceStatus) {
                0 -> {
                    binding?.checkInButton?.text = getString(R.string.msg_check_in)
                    binding?.checkInButton?.setBackgroundResource(R.drawable.button_normal_inverted_states)

                    binding?.checkedOut = false

                    logMessage(" - $attendanceStatus user has not done attendance")
                }

                1 -> {
                    binding?.checkInButton?.text = getString(R.string.msg_check_out)
                    binding?.checkInButton?.setBackgroundResource(R.drawable.button_normal_danger_states)

                    binding?.checkedOut = false

                    logMessage(" - $attendanceStatus user has attendance logged in ")
                }

                2 -> {
                    binding?.checkInButton?.text = getString(R.string.msg_attendance_complete)
                    binding?.checkInButton?.isEnabled = false

                    binding?.checkedOut = true

                    logMessage(" - $attendanceStatus attendance has been complete")
                }

                3 -> {
                    binding?.checkInButton?.text = getString(R.string.msg_attendance_complete)
                    binding?.checkInButton?.isEnabled = false

                    binding?.checkedOut = true

                    logMessage(" - $attendanceStatus attendance has been complete")
                }

                else -> {
                    logMessage("statusObserver - invalid flag detected : $attendanceStatus")
                }
            }
        }
    }

    ////// for the progress bar ///////
    private val progressBarStatus = ProgressBarStatusPoko().apply {
        isAlreadyComplete = true
        message = "please wait while we update."
    }

    /**
     * The containerId assignment is qualified with this@AttendanceFragment, so it sets the
     * fragment's own property, not the User's. The name falls back to a placeholder when no login
     * model is stored. Later, greeting is set in onCreateView and time is rewritten every 500 ms
     * by the clock timer.
     */
    private val currentUser: User = User().apply {
        this@AttendanceFragment.containerId = R.string.title_activity_attendance
        name = (storedLoginResponse?.name ?: "{{ name_empty }}")
    }

    //////////// location
    private val lastLocation: LocationWrapper by lazy { LocationWrapper().apply { locationAddress = "determining location please wait ..." } }

    /**
     * When all three permissions are held, CaptureImage opens the camera, and the photo comes back
     * through onActivityResult with REQUEST_IMAGE_CAPTURE. Otherwise it asks for the permissions
     * under request code 923 with a rationale text.
     */
    @AfterPermissionGranted(923)
    private fun askPermissionAndLaunchCamera() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (AppUtils.hasPermissions(requireContext(), *perms)) {
            val captureImage = CaptureImage(this)
            captureImage.openCameraToTakePicture()
        } else {
            AppUtils.requestPermissions(this, "Camera permission is required for attendance.", 923, *perms)
        }
    }

    /**
     * Observes location updates with viewLifecycleOwner, so it needs a live view;
     * onActivityCreated calls it. Without the permissions it requests them under code 924, and
     * lastLocation keeps its placeholder address.
     */
    @AfterPermissionGranted(924)
    private fun askPermissionAndStartLocating() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        if (AppUtils.hasPermissions(requireContext(), *perms)) {
            locationViewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
            locationViewModel.getLocationLiveData().observe(viewLifecycleOwner, Observer { locationWrapper ->
                lastLocation.replaceData(locationWrapper)

                Timber.d(locationWrapper.getJson())
            })
        } else {
            AppUtils.requestPermissions(this, "Location is required for attendance.", 924, *perms)
        }
    }

    /**
     * The fingerprint helper is created only for users allowed to do attendance, and only on API M
     * or later. Its results go to FingerprintCallback, which gets a reference to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        logMessage(" - current user is allowed to do attendance : ${getLoginResponse().allowAttendance}")
        if (getLoginResponse().allowAttendance) {
            logMessage(" - inside if of currentUser.allowAttendance")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerPrintHelper = FingerprintAuthenticator(requireContext(), FingerprintCallback(this))
            } else {
                logMessage("fingerprintLogin() - device doesn't support fingerprint login.")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.location_settings, menu)
    }

    /**
     * The location settings item opens the system location source screen and consumes the event.
     * Every other item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.loc_open_setting -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The superclass handles the result first, then AppUtils.dispatchPermissionResult gets the
     * same arrays with this fragment as the callback target.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppUtils.dispatchPermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AttendanceBindingBase>(inflater, R.layout.fragment_attendance, container, false)
        this.binding = binding
        currentUser.greeting = DateUtils2.getGreeting()
        binding.user = currentUser

        // Starts as the current GPS provider state. gpsReceiver updates it whenever providers
        // change.
        binding.loading = (binding.root.context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

        // Only prompts through LocationHelper to enable location when GPS is off. It does nothing
        // when GPS is already on or the fragment has no activity.
        binding.attendanceLogButton.setOnClickListener {
            activity?.let { safeActivity ->
                val locationManager = binding.root.context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LocationHelper.enableLocation(safeActivity)
                }
            }
        }

        // Every rebuilt view starts with progress marked complete.
        progressBarStatus.isAlreadyComplete = true

        binding.location = lastLocation

        Timber.d("view is called again -> $savedInstanceState")
        Timber.d("time :: ${DateUtils2.getGreeting()}")

        binding.checkInButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                logMessage("CLICKED : faAttendance")

                // The login model is re-read from preferences on each click instead of using
                // storedLoginResponse. That way, status changes stored after the fragment opened are
                // seen here.
                val response: LoginResponse? = Gson().fromJson(AppPreferences().getString("LF.login.model"), LoginResponse::class.java)
                response?.run {
                    // A completed day ends the click here. The fingerprint listener is restarted
                    // so the next attempt can still be made.
                    if (attendanceStatus == LoginResponse.Status.STATUS_ATTENDANCE_COMPLETE) {
                        Toast.makeText(requireActivity(), "Attendance already completed.", Toast.LENGTH_SHORT).show()
                        logMessage(" - attendance is complete so doing nothing.")
                        restartFingerprint()
                        return
                    }

                    val attendanceTime = LocationWrapper.getLastKnownLocation().locationTimestamp
                    val now = DateUtils2.now2()

                    // TimeUnit.toMinutes truncates. A location 15 min 59 s old gives 15 and
                    // passes, while 16 min gives 16 and shows the dialog below.
                    val allowedMinutes = 15
                    if (TimeUnit.MILLISECONDS.toMinutes(now - attendanceTime) > allowedMinutes) {
                        logMessage("location is old trying to fetch new location")
                        AlertDialog.Builder(requireContext())
                            .setTitle("Outdated Location")
                            .setMessage("It looks like you have not updated your location in more than $allowedMinutes minutes. We cannot continue unless you turn on your location. Please logout and login again if the problem persists.")
                            .setPositiveButton("Ok") { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                logMessage("dialog info dismissed.")
                            }.create().show()
                        logMessage("dialog info shown")
                        return
                    }

                    // Cleared before each attempt so the next successful response is treated as
                    // new.
                    responseHandled = false
                    // With a selfie, control goes camera, then onActivityResult, then
                    // recordAttendance(path). Without one, recordAttendance gets an empty photo
                    // path.
                    if (activeSelfi) {
                        logMessage(" - user also needs take selfi for login")
                        askPermissionAndLaunchCamera()
                    } else {
                        logMessage(" - only remarks is required for login")
                        recordAttendance("")
                    }
                } ?: kotlin.run { logMessage(" - login response is null so exiting without doing anything.") }
            }
        })

        binding.checkOutButton.setOnClickListener {
            // The danger background is set only when the check-out button already shows the
            // check-out text. The log fragment opens in every case.
            if (binding.checkOutButton.text == getString(R.string.msg_check_out))
                binding.checkOutButton.setBackgroundResource(R.drawable.button_normal_danger_states)
            val attendanceLogFragment = AttendanceLogFragment()
            attendanceLogFragment.containerId = R.string.title_frag_attendance_log
            openFragment(attendanceLogFragment)
        }
        // checkedIn here reflects only whether attendance is allowed, not today's punch state.
        binding.checkedIn = getLoginResponse().allowAttendance

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INVISIBLE hides both buttons but keeps their space in the layout.
        if (showButtons) {
            binding?.checkInButton?.visibility = View.VISIBLE
            binding?.checkOutButton?.visibility = View.VISIBLE
        } else {
            binding?.checkInButton?.visibility = View.INVISIBLE
            binding?.checkOutButton?.visibility = View.INVISIBLE
        }

        // keeps the displayed clock of the user up to date.
        val simpleDateFormat = SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH)
        // Cancelling first keeps re-created views from stacking timers. The new Timer is
        // non-daemon, so it runs until it is cancelled.
        clockTimer?.cancel()
        clockTimer = Timer("default", false)
        // Fires immediately and then every 500 ms on the timer thread. Each tick writes the
        // formatted current time into currentUser, which the layout binds as user.
        clockTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                currentUser.time = simpleDateFormat.format(DateUtils2.now2())
            }
        }, 0L, 500L)
    }

    /**
     * needRemarks is read from a freshly parsed login model. The dialog itself is always created
     * as not required, so the remarks rule is applied in onRemarksEntered. The call returns as
     * soon as the dialog is shown; the save happens later in the listener.
     */
    fun recordAttendance(photoPath: String) {

        Timber.d("IMAGE -----> entered the method recordAttendance()")

        val loginJson = AppPreferences().getString("LF.login.model")
        val loginResponse = Gson().fromJson(loginJson, LoginResponse::class.java)
        val requiredRemarks = loginResponse?.needRemarks ?: false
        Timber.d("IMAGE -----> line 449 requiredRemarks = $requiredRemarks")

        RemarksDialogFragment().apply {
            setRequired(false)
            listener = object : RemarksDialogFragment.RemarksInputListener {
                override fun onRemarksEntered(remarksEntered: String) {
                    // The Attendance gets the photo path, which is empty when no selfie was taken.
                    // The Remarks is linked to it by attendanceUuid and copies the latitude,
                    // longitude and address of the last known location.
                    val attendance = Attendance.new(photoPath)
                    val locWrapper = LocationWrapper.getLastKnownLocation()
                    val remark = Remarks(
                        remarksText = remarksEntered,
                        attendanceUuid = attendance.attendanceUuid,
                        latitude = locWrapper.latitude,
                        longitude = locWrapper.longitude,
                        reverseGeoCodeAddress = locWrapper.locationAddress
                    )
                    attendance.remarks = remark.remarksText

                    //show the progress bar with message.
                    progressBarStatus.isAlreadyComplete = false
                    progressBarStatus.message = "please wait uploading attendance."

                    // When remarks are required, a blank or whitespace-only entry shows a toast
                    // and saves nothing. Otherwise any entry, including an empty one, is saved.
                    // Each save's LiveData is observed with statusObserver on the view lifecycle.
                    if (requiredRemarks) {
                        if (!remarksEntered.isBlank()) {
                            attendanceFragmentViewModel.saveAttendance(attendance, remark)
                                .observe(this@AttendanceFragment.viewLifecycleOwner, statusObserver)
                        } else {
                            Toast.makeText(this@AttendanceFragment.context, "You must input valid remarks compulsorily.", Toast.LENGTH_LONG).show()
                            restartFingerprint()
                        }
                    } else {
                        attendanceFragmentViewModel.saveAttendance(attendance, remark)
                            .observe(this@AttendanceFragment.viewLifecycleOwner, statusObserver)
                    }
                }

                // Cancelling restarts the fingerprint listener and deletes the file at the path
                // CaptureImage currently holds.
                override fun onCancel() {
                    restartFingerprint()
                    this@AttendanceFragment.requireActivity().let { Toast.makeText(it, "attendance has been cancelled.", Toast.LENGTH_SHORT).show() }
                    File(CaptureImage.mCurrentPhotoPath).delete()
                }
            }
            show(this@AttendanceFragment.childFragmentManager, tag)
        }

        Timber.d("IMAGE: -----> Image execution complete.")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("IMAGE -----> we have capture result.")

        Timber.d("IMAGE -----> resultCode = $resultCode && requestCode = $requestCode && CaptureImage.REQUEST_IMAGE_CAPTURE = ${CaptureImage.REQUEST_IMAGE_CAPTURE}")

        // Other results, including a cancelled capture, do nothing, so no remarks dialog appears.
        if (resultCode == Activity.RESULT_OK && requestCode == CaptureImage.REQUEST_IMAGE_CAPTURE) {

            // The path is copied into a local before the coroutine starts, so the IO block and
            // recordAttendance both use the same value.
            val mCurrentPhotoPath = CaptureImage.mCurrentPhotoPath
            Timber.d("IMAGE -----> we have path = $mCurrentPhotoPath")

            // Failures inside the coroutine are logged, recorded and sent to Crashlytics, then
            // reported to the user by a toast if the fragment still has a context.
            val exceptionHandler = CoroutineExceptionHandler { _, err ->
                Timber.e(err, "there was an error with the coroutine ${err.localizedMessage}")
                FirebaseCrashlytics.getInstance().run {
                    recordException(err)
                    sendUnsentReports()
                }
                context?.let { Toast.makeText(it, "There was an error while doing attendance. Please notify the developers.", Toast.LENGTH_LONG).show() }
            }
            CoroutineScope(Dispatchers.Main + exceptionHandler).launch {

                withContext(Dispatchers.IO) {
                    val orgFile = File(mCurrentPhotoPath)
                    val tmpFile = File(requireActivity().cacheDir, orgFile.name)
                    // The result is assigned to a non-null Bitmap, so if the file cannot be
                    // decoded, Kotlin's null check throws here, outside the try below, and the
                    // exception handler above handles it.
                    var bitmap: Bitmap = BitmapFactory.decodeFile(orgFile.absolutePath)
                    Timber.d("resizing image : tot 1000")

                    try {
                        when {
                            // The longer side is capped at 1000 px while the aspect ratio is kept.
                            // A 3000x4000 photo gives ratio 0.75 and becomes 750x1000, and a
                            // 4000x3000 photo becomes 1000x750. An image already at or below 1000
                            // px keeps its size but is still re-encoded.
                            bitmap.height >= bitmap.width -> {
                                if (bitmap.height > 1000) {
                                    val ratio = bitmap.width.toDouble() / bitmap.height
                                    bitmap = Bitmap.createScaledBitmap(bitmap, (1000 * ratio).toInt(), 1000, false)
                                }
                            }

                            else -> {
                                if (bitmap.width > 1000) {
                                    val ratio = bitmap.height.toDouble() / bitmap.width
                                    bitmap = Bitmap.createScaledBitmap(bitmap, 1000, (1000 * ratio).toInt(), false)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.d("there was an exception ${e.localizedMessage}")
                    }

                    // The JPEG is written to a cache file first, at quality 80. The original is
                    // overwritten only after compress and flush finish, and then the temporary
                    // file is removed.
                    FileOutputStream(tmpFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                        out.flush()
                    }

                    tmpFile.copyTo(orgFile, true)
                    tmpFile.delete()
                }

                // recordAttendance shows a dialog on childFragmentManager, so it has to run on
                // the main thread after the IO work ends.
                withContext(Dispatchers.Main) {
                    recordAttendance(mCurrentPhotoPath)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Location updates start before the view model is created. They do not depend on it.
        askPermissionAndStartLocating()

        attendanceFragmentViewModel = ViewModelProvider(this).get(AttendanceViewModel::class.java)

        // With an active connection, the last punch is fetched first, and its observer then loads
        // the status. Offline, the status is loaded right away.
        if ((App.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true) {
            attendanceFragmentViewModel.fetchLastPunch().observe(viewLifecycleOwner, lastPunchObserver)
        } else
            loadAttendanceStatus()

        // Failures show a toast and put the error into the progress message. On success, only the
        // first response after a click completes the progress and shows the server message, while
        // the fingerprint listener is restarted on every success.
        attendanceFragmentViewModel.responseLiveData.observe(viewLifecycleOwner, Observer { responseWrapper ->
            if (responseWrapper.wasFailure()) {
                Toast.makeText(requireActivity(), responseWrapper.errorMessage, Toast.LENGTH_SHORT).show()

                progressBarStatus.message = responseWrapper.errorMessage
            } else {
                if (!responseHandled) {
                    responseHandled = true
                    progressBarStatus.isAlreadyComplete = true
                    Toast.makeText(requireActivity(), responseWrapper.getObject()!!.responseMSG, Toast.LENGTH_SHORT).show()
                }

                restartFingerprint()
            }
        })

        // The profile picture is loaded only when the stored photoPath is not blank. In that case
        // the trimmed fullPhotoPath is used.
        val picPath = storedLoginResponse?.takeIf { it.photoPath.isNotBlank() }?.fullPhotoPath?.trim()?.toString() ?: ""
        if (picPath.isNotEmpty()) {
            Picasso.get().load(picPath).into(imageView3, null)
        }

        // Only this text is changed. A later emission from statusObserver can still replace it.
        if (!getLoginResponse().allowAttendance) {
            binding?.checkInButton?.text = "Attendance Disabled"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("view has been destroyed.")
        // Stopping the timer here ends the background ticks that write currentUser.time for a view
        // that no longer exists.
        clockTimer?.cancel()
        clockTimer = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Timber.d("resumed!")

        // Observes again on every resume. It passes the same observer instance and the same view
        // lifecycle owner, which LiveData accepts without adding a duplicate.
        loadAttendanceStatus()

        //check if the device time differs from the true time.
        if (DateUtils2.now2() / 10000 != System.currentTimeMillis() / 10000) {
            Timber.tag("ys7dsa6jas").d("user has changed time.")
            Timber.tag("ys7dsa6jas").d("true time: %s", DateUtils2.now2())
            Timber.tag("ys7dsa6jas").d("provided by java: %s", System.currentTimeMillis())
        }

        //check if we need to do the relogin thing.
        if (!LastPunchResponse.isLastUpdateIsToday()) {
            if (!sessionExpiredDialog.isAdded) sessionExpiredDialog.show(childFragmentManager, null)
            LoginResponse.updateAttendanceStatus(2)
        }
    }

    @SuppressLint("NewApi")
    override fun onStart() {
        super.onStart()

        // Registered here and unregistered in onStop, so the receiver only runs while the fragment
        // is started.
        activity?.registerReceiver(gpsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        fingerPrintHelper?.startListening()

        ////settings the date here.
        if (LanguageHelper.isNotNepali()) {
            // Shows a Gregorian date from DateUtils2 unless the language is Nepali, in which case
            // the current calendar date is converted to the Nepali calendar.
            binding?.dateView?.text = DateUtils2.formatNow()
        } else {
            binding?.dateView?.text = NepaliDate(Calendar.getInstance()).convertToNepali().asString()
        }
    }

    @SuppressLint("NewApi")
    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(gpsReceiver)

        fingerPrintHelper?.stopListening()
    }

    // Restarts the fingerprint hardware listener.
    private fun restartFingerprint() {
        fingerPrintHelper?.run {
            stopListening()
            startListening()
        }
    }

    /**
     * On each providers-changed broadcast it re-reads the GPS provider state, mirrors it into
     * binding.loading, and warns with a toast when GPS is off.
     */
    private val gpsReceiver = object : BroadcastReceiver() {
        /***
         * We are checking if the gps provider has been turned on or off
         * using the isProviderEnabled method.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // We do not care about anything except the PROVIDERS_CHANGED action.
            val action = intent.action
            if (action == null || !action.matches(LocationManager.PROVIDERS_CHANGED_ACTION.toRegex())) return

            val isOn = (context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .isProviderEnabled(LocationManager.GPS_PROVIDER)

            binding?.loading = isOn
            if (!isOn) {
                Toast.makeText(requireActivity(), "Gps is turned off. Please turn it on.", Toast.LENGTH_SHORT).show()
            }

            Timber.d("GPS status changed. isOn => $isOn")
        }
    }


    //////////// handling session expiry.
    private val sessionExpiredDialog: ConfirmDialogFragment by lazy {
        ConfirmDialogFragment.create("Session Expired", "You need to login again to make sure attendance for today is measured accurately.", "Ok, Logout", AuthSuccessCallback(this), false)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * The status is loaded whether or not the fetch succeeded, so an offline or failed fetch still
     * shows the local state.
     */
    private val lastPunchObserver: Observer<ResponseWrapper<LastPunchPoko>> = (Observer {
        if (it.wasSuccessful()) {
            Timber.d(it.getObject()!!.toString())
        }
        loadAttendanceStatus()
    })

    /**
     * Runs StatusQueryAction off the main thread through Anko's doAsync with the view model as
     * receiver, then binds attendanceStatus to statusObserver. viewLifecycleOwner throws when no
     * view exists, so call this only while the view is alive.
     */
    fun loadAttendanceStatus() {
        attendanceFragmentViewModel.doAsync(task = StatusQueryAction(attendanceFragmentViewModel))

        attendanceFragmentViewModel.attendanceStatus.observe(viewLifecycleOwner, statusObserver)
    }
}
