package app.picker.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.LayoutIds
import app.picker.StyleIds
import app.picker.ViewIds
import app.picker.listener.DateSelectListener
import app.picker.model.CalendarDate
import app.picker.util.BsDateConverter
import app.picker.util.NepaliDate
import java.util.ArrayList
import java.util.Calendar
import q.b.k.l
import q.n.d.c
import q.q.d0
import q.q.u_2
import r.e.q_2

class DatePickerDialogFragment : c() {
    
    lateinit var rootView: View
    lateinit var alertDialog: l
    lateinit var viewModel: DatePickerViewModel
    var listener: DateSelectListener? = null
    
    // background color to text color
    var colors: w.f<Int, Int> = w.f(-16777216, -1)
    
    val adapter = DateAdapter<CalendarDate>()
    /**
     * Computed once when the fragment is constructed; only the initial year and month header text
     * read it.
     */
    val date = NepaliDate(Calendar.getInstance()).normalize()
    val listenerMissingException = IllegalAccessException("DatePickCompleteListener has not been implemented. Please implement this to return result when action is completed.")
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // confirmDate reads viewModel, so calling it before this line throws
        // UninitializedPropertyAccessException.
        viewModel = d0(this).a(DatePickerViewModel::class.java)
        viewModel.dates.observe(this, object : u_2 {
            override fun onChanged(value: Any) {
                @Suppress("UNCHECKED_CAST", "LocalVariableName")
                val _items = value as ArrayList<CalendarDate>
                // Replaces the items in place: clear, notify with b(), refill, then a(0, size);
                // thirty dates give a(0, 30).
                val s = adapter.items
                s.clear()
                adapter.updater.b()
                s.addAll(_items)
                val size = _items.size
                adapter.updater.a(0, size)
            }
        })
        // The first load runs on AsyncTask's executor, off the main thread, starting from today's
        // date.
        AsyncTask.execute(
            DateLoaderTask(
                viewModel,
                NepaliDate(Calendar.getInstance()),
                true
            )
        )
    }
    
    companion object {
        
        fun confirmDate(frag: DatePickerDialogFragment, date: NepaliDate?) {
            // A null date returns early, and a null conversion result starts no load.
            BsDateConverter.convert(date ?: return)?.also {
                AsyncTask.execute(DateLoaderTask(frag.viewModel, it, false))
            }
        }
        
        /**
         * Needs rootView from a(); throws NumberFormatException when the header text is not an
         * integer.
         */
        fun getYear(frag: DatePickerDialogFragment): Int =
            frag.rootView.findViewById<TextView>(ViewIds.gpfYear).text.toString().toInt()
        
        fun getMonth(frag: DatePickerDialogFragment): String =
            frag.rootView.findViewById<TextView>(ViewIds.gpfMonth).text.toString()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // dialog style and theme
        val theme: Int = StyleIds.Theme_AppCompat_Dialog_Alert
        // Set before super.onCreate so they are in place when it runs; a zero theme leaves j_2
        // unchanged.
        i_2 = 1
        if (theme != 0) {
            j_2 = theme
        }
        super.onCreate(savedInstanceState)
    }
    
    @SuppressLint("InflateParams")
    override fun a(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is returned and rootView stays uninitialized, so
        // getYear and getMonth would throw.
        val ctx = context ?: return super.a(savedInstanceState)
        rootView = LayoutInflater.from(ctx)
            .inflate(LayoutIds.ghadi_picker_fragment, null, false)
        rootView.findViewById<RecyclerView>(ViewIds.nepaliDateList).apply {
            setHasFixedSize(false)
            adapter = this@DatePickerDialogFragment.adapter
            layoutManager = GridLayoutManager(ctx, 7)
        }
        
        val yearView = rootView.findViewById<TextView>(ViewIds.gpfYear).apply {
            setBackgroundColor(colors.e)
            setTextColor(colors.f)
            // each digit of the year is replaced by its localized digit
            text = date.year.toString()
                .toCharArray()
                .joinToString(separator = "") {
                    // Non-digit characters such as a minus sign fail toInt and are kept as they
                    // are.
                    try {
                        BsDateConverter.digits[it.toString().toInt()]
                    } catch (t: NumberFormatException) {
                        it.toString()
                    }
                }
        }
        
        val rightBtn = rootView.findViewById<ImageButton>(ViewIds.gpfPrevYear)
        val leftBtn = rootView.findViewById<ImageButton>(ViewIds.gpfNextYear)
        
        // Each listener receives its own button first and the opposite button second.
        rightBtn.setOnClickListener(YearChangeListener(0, this, rightBtn, leftBtn, yearView))
        leftBtn.setOnClickListener(YearChangeListener(1, this, leftBtn, rightBtn, yearView))
        
        val top: TextView = rootView.findViewById(ViewIds.gpfMonth)
        val bottom: TextView = rootView.findViewById(ViewIds.gpfMonthExt)
        
        top.setBackgroundColor(q_2.a(colors.e, 0.5))
        bottom.setBackgroundColor(q_2.a(colors.e, 0.5))
        
        top.setTextColor(colors.f)
        bottom.setTextColor(colors.f)
        
        top.text = BsDateConverter.monthName(date.month)
        // date.month indexes monthNamesShort directly, so it must be a valid index there.
        bottom.text = BsDateConverter.monthNamesShort[date.month]
        
        rootView.findViewById<ImageButton>(ViewIds.gpfNextMonth)
            .setOnClickListener(MonthChangeListener(0, this, top, bottom))
        
        rootView.findViewById<ImageButton>(ViewIds.gpfPrevMonth)
            .setOnClickListener(MonthChangeListener(1, this, top, bottom))
        
        rootView.findViewById<Button>(ViewIds.gpfConfirm).apply {
            setBackgroundColor(colors.e)
            setTextColor(colors.f)
            setOnClickListener(ConfirmCancelClickListener(0, this@DatePickerDialogFragment))
        }
        
        rootView.findViewById<Button>(ViewIds.gpfCancel).apply {
            setBackgroundColor(colors.e)
            setTextColor(colors.f)
            setOnClickListener(ConfirmCancelClickListener(1, this@DatePickerDialogFragment))
        }
        
        val builder = l.a(ctx)
        // use rootView as the dialog's custom view
        builder.a.also { params ->
            params.w = rootView
            params.v = 0
            params.x = false
        }
        // Falls back to 0 when there is no activity, window or decor view.
        val width = activity?.window?.decorView?.width ?: 0
        builder.a()
            .also { alertDialog = it }
            .window?.setLayout(width, 400)
        return alertDialog
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
