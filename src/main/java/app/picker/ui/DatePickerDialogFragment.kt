/*
 * Builds a date-picker dialog with a seven-column grid of CalendarDate cells, a year header in
 * converted digits, month headers, year and month navigation, and confirm and cancel buttons.
 * onCreate sets the style, and onCreateDialog inflates rootView and hands this fragment to each
 * click listener. onActivityCreated then obtains the view model, observes its dates to refill the
 * shared adapter and starts a DateLoaderTask for today. The companion helpers read headers from
 * rootView or start another DateLoaderTask, so both setup methods must have run first.
 */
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
import np.net.dynamic.hrm.goodLife.R.layout as LayoutIds
import np.net.dynamic.hrm.goodLife.R.style as StyleIds
import app.binding.ViewIds
import app.picker.listener.DateSelectListener
import app.picker.model.CalendarDate
import app.picker.date.BsDateConverter
import app.picker.date.NepaliDate
import java.util.ArrayList
import java.util.Calendar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.core.graphics.ColorUtils
import unnamed.MonthChangeListener
import unnamed.YearChangeListener

class DatePickerDialogFragment : DialogFragment() {
    
    lateinit var rootView: View
    lateinit var alertDialog: AlertDialog
    lateinit var viewModel: DatePickerViewModel
    var listener: DateSelectListener? = null
    
    // background color to text color
    var colors: Pair<Int, Int> = Pair(-16777216, -1)
    
    /**
     * Created with the fragment and shared by the grid and the dates observer, which changes its
     * items list in place.
     */
    val adapter = DateAdapter<CalendarDate>()
    /**
     * Computed once at construction, so the headers set in onCreateDialog show the date that was
     * current when the fragment was built.
     */
    val date = NepaliDate(Calendar.getInstance()).normalize()
    val listenerMissingException = IllegalAccessException("DatePickCompleteListener has not been implemented. Please implement this to return result when action is completed.")
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment; confirmDate reads it later, so it must run after this
        // assignment.
        viewModel = ViewModelProvider(this).get(DatePickerViewModel::class.java)
        viewModel.dates.observe(this, object : Observer<Any> {
            override fun onChanged(value: Any) {
                @Suppress("UNCHECKED_CAST", "LocalVariableName")
                val _items = value as ArrayList<CalendarDate>
                // Replaces the items in place: clear, notify a full change, refill, then notify
                // the inserted range; thirty dates give (0, 30).
                val s = adapter.items
                s.clear()
                adapter.notifyDataSetChanged()
                s.addAll(_items)
                val size = _items.size
                adapter.notifyItemRangeInserted(0, size)
            }
        })
        // Initial load for the current date, run on AsyncTask's shared executor rather than the
        // main thread; confirmDate starts the same task with false.
        AsyncTask.execute(
            DateLoaderTask(
                viewModel,
                NepaliDate(Calendar.getInstance()),
                true
            )
        )
    }
    
    companion object {
        
        @JvmStatic
        fun confirmDate(frag: DatePickerDialogFragment, date: NepaliDate?) {
            BsDateConverter.convert(date ?: return)?.also {
                AsyncTask.execute(DateLoaderTask(frag.viewModel, it, false))
            }
        }
        
        /**
         * Needs rootView from onCreateDialog(); throws NumberFormatException when the header
         * text is not an integer.
         */
        @JvmStatic
        fun getYear(frag: DatePickerDialogFragment): Int =
            frag.rootView.findViewById<TextView>(ViewIds.gpfYear).text.toString().toInt()
        
        /**
         * Returns whatever text the month header holds, at first the name set from date.month;
         * like getYear it needs rootView.
         */
        @JvmStatic
        fun getMonth(frag: DatePickerDialogFragment): String =
            frag.rootView.findViewById<TextView>(ViewIds.gpfMonth).text.toString()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // dialog style and theme
        val theme: Int = StyleIds.Theme_AppCompat_Dialog_Alert
        // Set before super.onCreate so they are in place when it runs; a zero theme leaves the
        // theme unchanged.
        setStyle(STYLE_NO_TITLE, theme)
        super.onCreate(savedInstanceState)
    }
    
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is returned and rootView stays unassigned, so
        // getYear and getMonth would throw.
        val ctx = context ?: return super.onCreateDialog(savedInstanceState)
        rootView = LayoutInflater.from(ctx)
            .inflate(LayoutIds.ghadi_picker_fragment, null, false)
        rootView.findViewById<RecyclerView>(ViewIds.nepaliDateList).apply {
            setHasFixedSize(false)
            adapter = this@DatePickerDialogFragment.adapter
            // Seven columns, so the dates fill the grid seven to a row.
            layoutManager = GridLayoutManager(ctx, 7)
        }
        
        val yearView = rootView.findViewById<TextView>(ViewIds.gpfYear).apply {
            setBackgroundColor(colors.first)
            setTextColor(colors.second)
            // each digit of the year is replaced by its localized digit
            text = date.year.toString()
                .toCharArray()
                .joinToString(separator = "") {
                    // For year 2080 each char parses, so '2' becomes digits[2]; a char that is not
                    // a digit throws NumberFormatException and is kept unchanged.
                    try {
                        BsDateConverter.digits[it.toString().toInt()]
                    } catch (t: NumberFormatException) {
                        it.toString()
                    }
                }
        }
        
        val rightBtn = rootView.findViewById<ImageButton>(ViewIds.gpfPrevYear)
        val leftBtn = rootView.findViewById<ImageButton>(ViewIds.gpfNextYear)
        
        // Both year listeners get the two buttons in swapped order plus the year view, with 0 or 1
        // first.
        rightBtn.setOnClickListener(YearChangeListener(0, this, rightBtn, leftBtn, yearView))
        leftBtn.setOnClickListener(YearChangeListener(1, this, leftBtn, rightBtn, yearView))
        
        val top: TextView = rootView.findViewById(ViewIds.gpfMonth)
        val bottom: TextView = rootView.findViewById(ViewIds.gpfMonthExt)
        
        // 255 * 0.5 is 127.5, truncated to alpha 127, so the month headers use a half-transparent
        // form of the background color.
        top.setBackgroundColor(ColorUtils.setAlphaComponent(colors.first, (255 * 0.5).toInt()))
        bottom.setBackgroundColor(ColorUtils.setAlphaComponent(colors.first, (255 * 0.5).toInt()))
        
        top.setTextColor(colors.second)
        bottom.setTextColor(colors.second)
        
        top.text = BsDateConverter.monthName(date.month)
        // date.month must be a valid index into monthNamesShort, or this throws while the dialog
        // is being built.
        bottom.text = BsDateConverter.monthNamesShort[date.month]
        
        rootView.findViewById<ImageButton>(ViewIds.gpfNextMonth)
            .setOnClickListener(MonthChangeListener(0, this, top, bottom))
        
        rootView.findViewById<ImageButton>(ViewIds.gpfPrevMonth)
            .setOnClickListener(MonthChangeListener(1, this, top, bottom))
        
        rootView.findViewById<Button>(ViewIds.gpfConfirm).apply {
            setBackgroundColor(colors.first)
            setTextColor(colors.second)
            // Confirm and cancel share one listener class, told apart by 0 and 1, and each
            // receives this fragment.
            setOnClickListener(ConfirmCancelClickListener(0, this@DatePickerDialogFragment))
        }
        
        rootView.findViewById<Button>(ViewIds.gpfCancel).apply {
            setBackgroundColor(colors.first)
            setTextColor(colors.second)
            setOnClickListener(ConfirmCancelClickListener(1, this@DatePickerDialogFragment))
        }
        
        val builder = AlertDialog.Builder(ctx)
        // use rootView as the dialog's custom view
        builder.setView(rootView)
        // Falls back to 0 when there is no activity, window or decor view; the height is fixed at
        // 400 pixels.
        val width = activity?.window?.decorView?.width ?: 0
        builder.create()
            .also { alertDialog = it }
            .window?.setLayout(width, 400)
        return alertDialog
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
