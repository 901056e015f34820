/*
 * Shows the monthly expense claim screen as two vertical lists side by side: an index list tagged
 * 0 and a details list tagged 1 inside a horizontal scroll view. A shared touch listener and a
 * shared scroll listener keep the two lists in step. Picking a date goes through DateUtils2's
 * picker with a DatePickResultHandler, and index responses are handed to DatePickedCoroutine on
 * the IO dispatcher. Each submit button saves the index adapter's expenses, waits one second,
 * calls viewModel.submit, and on success calls submitDocuments for the same selectedDate. An
 * accelerometer listener sets the activity's requested orientation from the system auto-rotate
 * setting; it is registered in onResume and after activity results, and unregistered in onPause
 * and onDestroyView.
 */
package app.monthlyexpenses.claim

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.SectionHeaderDecoration
import app.base.ExpensesHeaderDecoration
import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import app.remarks.progress.ProgressDialogFragment
import core.util.getCRC32
import app.attendance.AttendanceLogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.picker.date.NepaliDate
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.IndexKojo
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.monthlyexpensesclaim.PutMonthlyExpensesResponse
import np.net.dynamic.hrm.goodLife.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class MonthlyExpensesClaimFragment : BaseFragment(), SensorEventListener {

    /**
     * Treats only adapter position 0 as a section header, and its title is a single space, so the
     * decoration draws one blank-titled header above the first index row.
     */
    class HeaderCallback : SectionHeaderDecoration.SectionCallback {
        @Override
        override fun isSectionHeader(position: Int): Boolean {
            return position == 0
        }
        @Override
        override fun getSectionTitle(position: Int): CharSequence {
            return " "
        }
    }

    /**
     * Hands the fragment to the helpers that build the screen and handle the submit replies.
     */
    class ClaimFragmentHost(val fragment: MonthlyExpensesClaimFragment)

    var dateRange: Pair<Long, Long>? = null

    /**
     * Set in onActivityCreated; its sub headings drive the column widths stored on
     * ExpensesHeaderDecoration.
     */
    lateinit var categoryViewModel : ExpensesCategoryViewModel

    lateinit var progressBar : ProgressBar
    lateinit var selectDateLabel : TextView
    lateinit var selectDateButton : Button

    lateinit var submitButton : Button
    lateinit var finalSubmitButton : Button
    lateinit private var detailsScrollView : HorizontalScrollView

    lateinit var indexRecyclerView : RecyclerView
    lateinit var indexAdapter : MonthlyExpensesIndexAdapter
    lateinit var detailsRecyclerView : RecyclerView
    /**
     * Fires when the horizontal details scroll view moves sideways and stops any vertical fling in
     * both lists, so the rows stay aligned while the user pans across columns.
     */
    private val scrollChangeListener = View.OnScrollChangeListener{ _,_,_,_,_ ->
        detailsRecyclerView.stopScroll()
        indexRecyclerView.stopScroll()
    }
    lateinit var detailsAdapter : ExpensesClaimAdapter
    var scrollOffset = 0
    var selectedPositions = ArrayList<Int?>()

    /**
     * Holds the tag of the list that last received a touch. scrollListener mirrors scrolls only
     * from this list. Example: touching the details list sets this to 1, and its dy of 30 is
     * passed to list 0 through scrollBy. List 0's own onScrolled then sees tag 0 != 1 and stops,
     * so the mirroring does not echo back.
     */
    private var activeTag : Int = 0
    var lastTimestamp = 0L

    private var previousExpenses = ArrayList<IndexKojo>()

    /**
     * Shared by both lists. It reads view.tag as Int, so each list must be tagged before the first
     * touch, as onViewCreated does. It returns false so every touch still reaches the list itself.
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener{
        override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {

            activeTag = view.tag as Int

            // Touch mode is a window-wide state, so in touch mode both branches normally run, and
            // any fling on either list halts as a new touch begins.
            if (indexRecyclerView.isInTouchMode){
                detailsRecyclerView.stopScroll()
            }
            if (detailsRecyclerView.isInTouchMode){
                indexRecyclerView.stopScroll()
            }
            return false
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if ( recyclerView.tag == activeTag ){
                // Loops over tags 0 and 1, skips the source list's own tag, finds the other list
                // in the fragment view and scrolls it by the same dx and dy. If the view is gone,
                // findViewWithTag is never reached and nothing moves.
                for (i in 0..1){ if ( i != recyclerView.tag as Int) view?.findViewWithTag<RecyclerView>(i)?.scrollBy(dx, dy) }
            }
        }
    }

    /**
     * Passed to both submit and submitDocuments, so both requests use whatever date is current
     * when they start.
     */
    var selectedDate = DateKojo()
    var pendingDate = DateKojo()

    /**
     * Orientation recorded in onPause and onDestroyView. onStart and onActivityResult lock
     * landscape again when it equals ORIENTATION_LANDSCAPE; the starting value 0 never matches.
     */
    private var savedOrientation = 0

    /**
     * Keeps only the latest layout listener from onPositionSelected, so it can be removed before a
     * new one is added.
     */
    private var positionLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * One dialog instance serves both submit buttons; the submit observers hide it with
     * setLoading(false, false) on every failure path.
     */
    val progressDialog = ProgressDialogFragment()

    /**
     * The AttendanceLogViewModel is created only when this lazy value is first read.
     */
    val lazyViewModel = lazy { ViewModelProvider(this).get(AttendanceLogViewModel::class.java) }

    lateinit private var viewModel : MonthlyExpensesClaimViewModel

    fun getViewModel() = viewModel

    lateinit private var sensorManager : SensorManager
    lateinit private var accelerometer: Sensor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Runs after the fragment is attached, so context is available for the sensor service
        // lookup.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    /**
     * Every emitted value goes through WrapperObserver, which starts DatePickedCoroutine with the
     * fragment and the response.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    val indexObserver: Observer<ResponseWrapper<List<ServerAttendanceUiKojo>>> = WrapperObserver()

    /**
     * Although generic, it casts every item to ResponseWrapper<*>, so observing any other type
     * throws ClassCastException. Each change starts a new scope that nothing here cancels.
     */
    inner class WrapperObserver<T> : Observer<T>{
        override fun onChanged(item: T) {
            var wrapper = item as ResponseWrapper<*>
            // DatePickedCoroutine runs on the IO dispatcher, off the main thread.
            CoroutineScope(Dispatchers.IO).launch { DatePickedCoroutine(ClaimFragmentHost(this@MonthlyExpensesClaimFragment), wrapper).invoke() }
        }
    }

    /**
     * Has three outcomes. If the wrapper failed, it hides the dialog and shows "No data saved". If
     * obj reports success, it uploads documents and passes the result to SaveResultObserver.
     * Otherwise it hides the dialog and shows the error toast. A successful wrapper must carry a
     * non-null obj, because the !! throws otherwise.
     */
    private val submitObserver = Observer<ResponseWrapper<PutMonthlyExpensesResponse>>{ wrapper ->
        if (wrapper.wasSuccessful()){
            if (wrapper.obj?.isSuccess!!){
                viewModel.submitDocuments(selectedDate).observe(viewLifecycleOwner , SaveResultObserver(ClaimFragmentHost(this)))
            } else {
                progressDialog.setLoading(false , false)
                Toast.makeText(context , "Error occurred while submitting data" , Toast.LENGTH_SHORT).show()
            }
        } else {
            progressDialog.setLoading(false , false)
            Toast.makeText(context , "No data saved to Submit" , Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same branching as submitObserver, but the document upload result goes to
     * ExpenseSubmitObserver, and a failed wrapper is also logged.
     */
    private val finalSubmitObserver = Observer<ResponseWrapper<PutMonthlyExpensesResponse>>{ wrapper ->
        if (wrapper.wasSuccessful()){
            if (wrapper.obj?.isSuccess!!){
                viewModel.submitDocuments(selectedDate).observe(viewLifecycleOwner , ExpenseSubmitObserver(ClaimFragmentHost(this)))
            } else {
                progressDialog.setLoading(false , false)
                Toast.makeText(context , "Error occurred while submitting data" , Toast.LENGTH_SHORT).show()
            }
        } else {
            AppLog.v("not successful")
            progressDialog.setLoading(false , false)
            Toast.makeText(context , "No data saved to Submit" , Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_monthly_expenses, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The calendar menu item opens the same date picker as the select-date button.
            R.id.menu_monthly_expenses_calendar -> {
                val handler = DatePickResultHandler(this)
                DateUtils2.showDatePicker(context, handler, childFragmentManager, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monthly_expenses_claim, container, false)
    }

    /**
     * Uses views bound in onViewCreated, which runs earlier. The screen starts with only the date
     * prompt and its button visible; the lists, submit buttons and progress bar are hidden.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        submitButton.visibility = View.GONE
        finalSubmitButton.visibility =  View.GONE

        indexRecyclerView.visibility =  View.GONE
        detailsRecyclerView.visibility =  View.GONE
        progressBar.visibility =  View.GONE

        selectDateLabel.visibility =  View.VISIBLE
        selectDateButton.visibility =  View.VISIBLE
        selectDateButton.setOnClickListener {
            showCalendarDialog()
        }

        categoryViewModel = ViewModelProvider(this).get(ExpensesCategoryViewModel::class.java)
        
        // The two runBlocking calls below hold the main thread until both conversions finish.
        categoryViewModel.getExpensesCategoryGroup()

        val categorySubHeadings = runBlocking { categoryViewModel.toSubHeadings() }
        val categoryHeadings = runBlocking { categoryViewModel.toHeadings() }
        
        val context = requireContext()
        // build width
        if (ExpensesHeaderDecoration.groupWidths.size() == 0){
            // off-screen view styled like a sub header, used only to measure the titles
            val measureView = TextView(context)
            measureView.background = ContextCompat.getDrawable(context, R.drawable.bg_sub_header)
            TextViewCompat.setTextAppearance(measureView, R.style.textTheme)
            measureView.gravity = Gravity.CENTER_HORIZONTAL
            measureView.setTextColor(Color.WHITE)

            val subHeadings = categoryViewModel.subHeadings
            for (i in 0 until subHeadings.size()){
                val key = subHeadings.keyAt(i)
                val heading: MonthlyExpenseSubHeading = subHeadings.valueAt(i)

                val measureText = measureView.paint.measureText(heading.shName)
                // Applies a floor of 250 and then scales by 1.25. A title measuring 180 px gets
                // 312.5 and one measuring 300 px gets 375.
                val width = if (measureText <= 250) 250 * 1.25f else measureText * 1.25f
                ExpensesHeaderDecoration.widthOfEachView.put(key , width)
                // Also stores the width as an Int keyed by the CRC32 of the title text, truncated,
                // so 312.5 is stored as 312.
                ExpensesHeaderDecoration.widthByCrc.put(heading.shName.getCRC32() , width.toInt())

                // Sums sub heading widths per parent heading: the first sub heading seeds the
                // entry and later ones add to it. Sub headings of 312.5 and 375 under the same
                // fkHeadingId give a group width of 687.5.
                if (ExpensesHeaderDecoration.groupWidths.get(heading.fkHeadingId) == null){
                    ExpensesHeaderDecoration.groupWidths.put(heading.fkHeadingId, ExpensesHeaderDecoration.widthOfEachView[key])
                } else {
                    ExpensesHeaderDecoration.groupWidths.put(heading.fkHeadingId ,  ExpensesHeaderDecoration.groupWidths.get(heading.fkHeadingId) +  width)
                }
            }

        }

        viewModel = ViewModelProvider(this).get(MonthlyExpensesClaimViewModel::class.java)

        // Shows a non-cancelable dialog and saves the current index rows on the main thread with
        // runBlocking. submitData runs only one second after the save returns, and is skipped if
        // the view is gone by then.
        submitButton.setOnClickListener {
            AppLog.v("submit clicked")
            progressDialog.show(childFragmentManager ,"" )
            progressDialog.isCancelable = false
            val expenses = indexAdapter.monthlyExpenses
            runBlocking { saveIndex(expenses) }
            AppLog.v("save finished")
            view?.postDelayed( { submitData() } , 1000 )
        }

        // Same sequence as the submit button, ending in finalSubmitData, which sends true as the
        // first argument to viewModel.submit.
        finalSubmitButton.setOnClickListener {
            AppLog.v( "final submit clicked")
            progressDialog.show(childFragmentManager , "")
            progressDialog.isCancelable = false
            val expenses = indexAdapter.monthlyExpenses
            runBlocking { saveIndex(expenses) }
            AppLog.v( "save finished")
            view?.postDelayed( { finalSubmitData() } , 1000 )
        }

        // Only the index list gets the header decoration.
        val headerDecoration = SectionHeaderDecoration( R.layout.item_monthly_expenses_claim_index_header, 0, true, MonthlyExpensesClaimFragment.HeaderCallback())

        indexRecyclerView.addItemDecoration(headerDecoration)


    }

    /**
     * Binds every lateinit view used later and tags the lists 0 and 1. touchListener and
     * scrollListener depend on those tags.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById<ProgressBar>(R.id.pb_monthly_expense)
        selectDateLabel = view.findViewById<TextView>(R.id.tv_select_date)
        selectDateButton = view.findViewById<Button>(R.id.btn_select_date)

        submitButton = view.findViewById<Button>(R.id.btnSubmit)
        finalSubmitButton = view.findViewById<Button>(R.id.btnFinalSubmit)
        detailsScrollView  = view.findViewById<HorizontalScrollView>( R.id.hsv_details)

        indexAdapter = MonthlyExpensesIndexAdapter()


        indexRecyclerView =  view.findViewById<RecyclerView>(R.id.rv_index).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = indexAdapter
            tag = 0
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isClickable = false
        }

        indexRecyclerView.addOnItemTouchListener(touchListener)
        indexRecyclerView.addOnScrollListener(scrollListener)

        detailsRecyclerView = view.findViewById<RecyclerView>(R.id.rv_details)

        detailsAdapter = ExpensesClaimAdapter( requireContext() , this)

        detailsRecyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = detailsAdapter
            tag = 1
            setHasFixedSize(true)
            // With no item animator, notifyItemChanged rebinds detail rows in place without a
            // change animation.
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        detailsRecyclerView.addOnItemTouchListener(touchListener)
        detailsRecyclerView.addOnScrollListener(scrollListener)

        // Clears isUpdated on the clicked row in both the index list and the details adapter's
        // list, then saves that row on the main thread. The lists are rebuilt through
        // refreshIndexAndDetails 200 ms later.
        indexAdapter.listener = object : MonthlyExpensesIndexAdapter.OnItemClickListener {
            override fun onItemClick(position: Int , item: IndexKojo) {
                previousExpenses = indexAdapter.monthlyExpenses

                detailsAdapter.notifyItemChanged(position)
                previousExpenses[position].isUpdated = false
                detailsAdapter.indexList[position].isUpdated = false
                indexAdapter.notifyItemChanged(position)

                runBlocking { viewModel.saveIndexKojo(item) }

                view.postDelayed({ refreshIndexAndDetails() }, 200)
            }
        }

        // An edit in the details list marks the matching index row as updated and unselected, then
        // redraws only that row.
        detailsAdapter.recalcListener = object : ExpensesClaimAdapter.RecalculateListener {
            override fun onRecalculate(position: Int) {
                indexAdapter.monthlyExpenses[position].isUpdated = true
                indexAdapter.monthlyExpenses[position].isSelected = false
                indexAdapter.notifyItemChanged(position)
            }
        }

        // Removes any earlier layout listener first, so at most one stays attached. The new one
        // runs on every layout pass until the next selection. When the root view is more than 400
        // px taller than the fragment view (root 2000, view 1500 gives 500), it scrolls both lists
        // to row f.
        detailsAdapter.changeListener = object : ExpensesClaimAdapter.PositionListener {
            override fun onPositionSelected(f: Int) {
                positionLayoutListener?.let { detailsRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
                val listener = object: ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        val blackOutHeight = view.rootView.height - view.height
                        if ( blackOutHeight > 400){
                            indexRecyclerView.smoothScrollToPosition(f)
                            detailsRecyclerView.smoothScrollToPosition(f)
                        }
                    }
                }
                positionLayoutListener = listener
                detailsRecyclerView .viewTreeObserver. addOnGlobalLayoutListener(listener)
            }
        }
    
        detailsScrollView.isSmoothScrollingEnabled = true
        detailsScrollView.setOnScrollChangeListener(  scrollChangeListener )
    
    }


    /**
     * Locks landscape again if the fragment was in landscape when it last paused or lost its view.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStart() {
        super.onStart()
        if (savedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Any result restores the landscape lock and registers the sensor again. Only request code 2
     * with RESULT_OK and data adds files: every ClipData URI is added when several are picked,
     * otherwise the single data URI. The collected paths are appended to the row at
     * pendingPosition, so that position must be set before the picker opens.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (savedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        registerSensorListener()

        val adapter = detailsAdapter

        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {

            adapter.filePaths.clear()

            if (data.clipData != null) {
                for (i in 0 until data.clipData!!.itemCount) {
                    val clipItem: ClipData.Item = data.clipData!!.getItemAt(i)
                    val imageUri: Uri = clipItem.uri
                    adapter.addFilePath(imageUri)
                }
            } else if (data.data != null) {
                val imageUri: Uri = data.data as Uri
                adapter.addFilePath(imageUri)
            }


            // filePaths was cleared above, so only this result's URIs are appended.
            adapter.indexList[adapter.pendingPosition].documentList.addAll(adapter.filePaths)

            adapter.showDocumentDialog(adapter.pendingPosition)

        }

        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Saves the current orientation (the !! needs an attached activity) and stops sensor updates.
     * Of the two orientation writes, the last leaves the activity's orientation unspecified.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroyView() {
        super.onDestroyView()
        savedOrientation = activity?.resources?.configuration?.orientation!!
        sensorManager.unregisterListener(this)
        activity?.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        activity?.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    override fun releaseViews() {
    }

    /**
     * Remembers the orientation for onStart and stops the accelerometer until onResume.
     */
    override fun onPause() {
        super.onPause()
        savedOrientation =activity?.resources?.configuration?.orientation!!
            sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        registerSensorListener()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Public entry to registerSensorListener.
     */
    fun restartSensor(){
        registerSensorListener()
    }

    /**
     * On each accelerometer event it reads the system auto-rotate setting, which defaults to 0
     * when absent. A value of 1 lets the sensor rotate the screen; any other value locks the
     * current orientation.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {

            if ( Settings.System.getInt(context?.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                activity?.requestedOrientation =(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            } else {
                activity?.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LOCKED)
            }
        }


    }

    private fun registerSensorListener(){
        // Registered in onResume and after a picker result. Unregistered in onPause and
        // onDestroyView.
        sensorManager.registerListener(this, accelerometer , SensorManager.SENSOR_DELAY_GAME)
    }

    private fun showCalendarDialog() {
        val handler = DatePickResultHandler(this@MonthlyExpensesClaimFragment)
        DateUtils2.showDatePicker(context, handler, childFragmentManager, true)
    }

    /**
     * The false flag separates a plain submit from finalSubmitData, which passes true.
     */
    private fun submitData() {
        AppLog.v("submit executed")
        viewModel.submit(false, selectedDate).observe(viewLifecycleOwner, submitObserver)
    }

    private fun finalSubmitData() {
        viewModel.submit(true, selectedDate).observe(viewLifecycleOwner, finalSubmitObserver)
    }

    /**
     * Blocks the main thread while the total row and grand total are computed. SetIndexRunnable
     * applies both 100 ms later, and only while the view exists.
     */
    fun refreshIndexAndDetails() {
        val total: IndexKojo = runBlocking { TotalRateUpdateCoroutine(this@MonthlyExpensesClaimFragment)() }
        val overAllCalculation: Double = runBlocking { updateGrandTotal() }
        view?.postDelayed(SetIndexRunnable(this, total, overAllCalculation), 100)
    }

    /**
     * Uses getDayBounds when the language is not Nepali. Otherwise it uses getDayRange, which also
     * takes the Bikram Sambat month length from bsMaxDaysCount.
     */
    fun getDateRange(dateKojo: DateKojo): Pair<Long, Long> {
        return if (LanguageHelper.isNotNepali()) DateUtils2.getDayBounds(Date(dateKojo.timestamp))
        else DateUtils2.getDayRange(Date(dateKojo.timestamp), dateKojo.bsMaxDaysCount)
    }

    /**
     * Makes both adapters read-only, fully rebinds them and disables both submit buttons; nothing
     * in this class enables them again.
     */
    fun disableEditing() {
        detailsAdapter.editable = false
        indexAdapter.editable = false
        detailsAdapter.notifyDataSetChanged()
        indexAdapter.notifyDataSetChanged()
        submitButton.isEnabled = false
        finalSubmitButton.isEnabled = false
    }

    /**
     * Calendar.MONTH counts from 0, so the +1 gives NepaliDate a 1-based month; January comes out
     * as 1. The converted month indexes NEPALI_MONTHS directly, and the day is returned as plain
     * digits.
     */
    fun toMonthAndDay(englishDate: String): Pair<String, String> {
        val calendar = DateUtils2.parseCalendar(englishDate)
        val year  = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day   = calendar.get(Calendar.DAY_OF_MONTH)
        val nepaliDate = NepaliDate( year, month , day )
        val conversion = nepaliDate.toNepali()
        val nMonth = DateUtils2.NEPALI_MONTHS[conversion.month]
        val d = conversion.day.toString()
        return  Pair(nMonth, d)
    }




}
