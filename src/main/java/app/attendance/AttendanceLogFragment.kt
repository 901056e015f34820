/*
 * Shows an attendance list that a radio group switches between device-stored records and server
 * logs fetched through AttendanceLogViewModel. In onActivityCreated, background tasks read the
 * saved login model and use it to load this employee's stored records and to count unsynced ones.
 * The results are posted through LiveData to fill the device adapter and to show or hide a warning
 * banner. The sync menu item starts AttendanceSyncService with action START. A local broadcast,
 * listened for only between onResume and onPause, reports the result code and clears
 * syncInProgress. Row taps open remarks or detail dialogs, and adding a remark also marks the
 * attendance as unsynced in the database.
 */
package app.attendance

import org.jetbrains.anko.AnkoAsyncContext
import timber.log.Timber
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import g.a.a.a.a.b.o.attendancedialog.AttendanceDetailsDialog
import app.base.BaseFragment
import app.base.BaseListAdapter
import app.binding.ViewIds
import app.remarks.RemarksDialogFragment
import app.remarks2.RemarksDialogFragment as RemarksListFragment
import app.repository.RemarksRepository
import app.session.prefs.AppPreferences
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.goodLife.R
import np.net.dynamic.hrm.service.AttendanceSyncService
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import org.jetbrains.anko.doAsync

@SuppressLint("SetTextI18n")
class AttendanceLogFragment : BaseFragment() {

    /**
     * Both adapters are fields rather than view state, so the radio group can swap them into the
     * one RecyclerView without rebuilding their contents.
     */
    private val deviceAdapter = AttendanceAdapter()
    private val serverAdapter = ServerAttendanceAdapter()

    private lateinit var viewModel: AttendanceLogViewModel

    /**
     * Set true only when a sync service is started. Cleared by syncStatusReceiver, which is
     * registered between onResume and onPause, and in onPause when that receiver is removed.
     */
    private var syncInProgress = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to this fragment, so the server fetch below is started once for
        // each onActivityCreated call.
        viewModel = ViewModelProvider(this).get(AttendanceLogViewModel::class.java)

        val deviceLogLiveData = MutableLiveData<List<Attendance>>()
        // doAsync runs the block on a background thread, so results go out through postValue and
        // the observer applies them on the main thread.
        viewModel.doAsync {
            val loginResponse =
                Gson().fromJson(
                    AppPreferences().getString("LF.login.model"),
                    LoginResponse::class.java
                )
            // If the stored login JSON is missing or parses to null, nothing is posted and the
            // device list stays empty.
            loginResponse?.let { deviceLogLiveData.postValue(AppDatabase.database.attendance().getAll(it.employeeId.toLong())) }
        }
        deviceLogLiveData.observe(this, Observer {
            deviceAdapter.addItems(it)
        })

        val deviceLogSyncCount = MutableLiveData<Int>()
        viewModel.doAsync {
            val loginResponse =
                Gson().fromJson(
                    AppPreferences().getString("LF.login.model"),
                    LoginResponse::class.java
                )
            // With no login model, the unsynced count falls back to employee id 0 instead of
            // skipping the query.
            val employeeId = loginResponse?.employeeId?.toLong() ?: 0L
            val response = AppDatabase.database.attendance().getAllUnSynced(employeeId).size
            deviceLogSyncCount.postValue(response)
            Timber.d("there are these number of un-synced attendance :: $response")
        }
        deviceLogSyncCount.observe(this, Observer {
            // The banner is shown only for a positive count; for example, 3 unsynced rows show
            // "there are 3 un-synced attendance…", while 0 hides it.
            if (it > 0) {
                requireView().findViewById<TextView>(ViewIds.alf_messaage).run {
                    visibility = View.VISIBLE
                    text = "there are $it un-synced attendance please sync it soon."
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.alf_messaage).run {
                    visibility = View.GONE
                }
            }
        })

        // With no arguments, the ViewModel uses its default request parameter; a success wrapper
        // is expected to carry a non-null list because getObject() is force-unwrapped.
        viewModel.fetchAttendanceLog().observe(this, Observer {
            Timber.d("%s", it.obj)
            if (it.wasFailure())
                showSnackbar(it.errorMessage)
            else
                serverAdapter.addItems(it.getObject()!!)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the sync menu item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.attendance_log, menu)
    }

    override fun onCreateView(
        inflator: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflator.inflate(R.layout.attendance_log_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_sync_attendance -> {
                // Taps while a sync is pending are only logged, so one service start is sent per
                // completion broadcast or pause.
                when (syncInProgress) {
                    true -> Timber.d("attendance sync is already in progress.")
                    else -> {
                        activity?.let {
                            // The flag is raised before startService, so a second tap arriving
                            // before the completion broadcast is only logged.
                            syncInProgress = true
                            val bundle = Bundle()
                            val intent = Intent(it, AttendanceSyncService::class.java).apply {
                                action = "START"
                                putExtras(bundle)
                            }
                            it.startService(intent)
                            Timber.d("")
                        }
                        Timber.d("starting attendance sync.")
                    }
                }
                // Returning true marks the sync item as handled, so it is not passed on to other
                // menu handlers.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * The receiver touches requireView() and requireActivity(); this works because it is
     * registered only while the fragment is resumed, when the view exists.
     */
    private val syncStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            syncInProgress = false
            //[SUCCESS] 0
            //[ERROR]  -1    //no update available
            //[ERROR]  -2    //no internet access
            //[ERROR]  -99   //unknown error
            val responseCode = intent?.getIntExtra("srv.attd.complete_data", -99)
            when (responseCode) {
                // On success the banner text is replaced and then hidden, which removes any
                // earlier unsynced warning.
                0 -> requireView().findViewById<TextView>(ViewIds.alf_messaage).run {
                    text = "all attendance are now synced with server."
                    visibility = View.GONE
                }
                -1 -> {
                    Toast.makeText(requireActivity(), "Everything is already in sync with server.", Toast.LENGTH_SHORT).show()
                    // cancel all notifications of this app
                    activity?.let {
                        // This clears every notification posted by the app, not only the ones that
                        // came from the sync.
                        NotificationManagerCompat.from(it).cancelAll()
                    }
                }
                -2 -> requireView().findViewById<TextView>(ViewIds.alf_messaage).run {
                    text = "there is no internet connection."
                    visibility = View.VISIBLE
                }
                else -> Toast.makeText(requireActivity(), "an unknown error occurred.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here lets a new sync start after the fragment resumes, because a
        // completion broadcast sent while paused is not received.
        syncInProgress = false
        activity?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(syncStatusReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver listens for the "srv.attd.complete" action that the sync flow broadcasts;
        // it must stay paired with the unregister call in onPause.
        activity?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(syncStatusReceiver, IntentFilter("srv.attd.complete"))
        }
    }

    private lateinit var radioGroup: RadioGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.alf_recycler_view)

        // A tap on a device row opens the remarks list for that record's attendanceUuid, with a
        // string resource id given as the containerId.
        this.deviceAdapter.clickListener = object : BaseListAdapter.OnItemClickListener<Attendance> {
            override fun onItemClick(item: Attendance, position: Int) {
                val uuid = item.attendanceUuid
                RemarksListFragment().apply {
                    containerId = R.string.title_frag_remarks_list
                    this.uuid = uuid
                    this@AttendanceLogFragment.openFragment(this)
                }
            }
        }
        this.serverAdapter.clickListener = object : BaseListAdapter.OnItemClickListener<ServerAttendanceUiKojo> {
            override fun onItemClick(item: ServerAttendanceUiKojo, position: Int) {
                AttendanceDetailsDialog.newInstance(10, item).show(childFragmentManager, "asdasd")
            }
        }

        deviceAdapter.onAddRemarksClickListener = object : AttendanceAdapter.OnAddRemarksClickListener{
            override fun onAddRemarks(attendance: Attendance, position: Int) {
                Timber.d("user is trying to edit remarks at "+position+" ... $attendance")
                RemarksDialogFragment().apply {
                    listener = object : RemarksDialogFragment.RemarksInputListener{
                        override fun onRemarksEntered(remarksText: String) {
                            // The remark starts from Remarks.getDefault() and is linked to the
                            // attendance through its uuid before the repository inserts it.
                            val remarks = Remarks.getDefault().apply {
                                this.remarksText = remarksText
                                this.attendanceUuid = attendance.attendanceUuid
                            }
                            RemarksRepository().insertRemarks(remarks)
                            Timber.d("remarks input complete ... $remarksText")
                            // Clearing syncedWithServer on the same object the adapter holds and
                            // saving it in the background marks the record as pending sync again
                            // once a remark is added.
                            this.doAsync {
                                attendance.syncedWithServer = false
                                AppDatabase.database.attendance().update(attendance)
                            }
                        }

                        override fun onCancel() {
                            Timber.d("remarks input cancelled")
                        }

                    }
                }.let { it.show(childFragmentManager, it.tag) }
            }
        }

        // Fixed size is declared because adapter changes do not alter the RecyclerView's own
        // dimensions.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        radioGroup = view.findViewById(R.id.alf_rg)
        radioGroup.apply {
            // The listener is attached before check(), so the programmatic check fires it and
            // installs serverAdapter as the starting adapter; in the reverse order, no adapter
            // would be set.
            setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when(checkedId) {
                        R.id.alf_rg_device -> recyclerView.adapter = deviceAdapter
                        R.id.alf_rg_server -> recyclerView.adapter = serverAdapter
                    }
                }

            })
            check(R.id.alf_rg_server)
        }

    }

}
