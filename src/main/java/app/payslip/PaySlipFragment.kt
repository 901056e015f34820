/*
 * Screen where the user picks a year and a month and loads a pay slip PDF. onViewCreated binds the
 * views and wires both buttons to PaySlipClickListener. onActivityCreated then restores the saved
 * spinner positions and lastOpenedPath and fills the spinner adapters. PaySlipObserver and
 * DownloadListener later drive the error text, progress group and open button through the public
 * fields.
 */
package app.payslip

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.picker.date.BsDateConverter
import np.net.dynamic.hrm.goodLife.R
import unnamed.PaySlipClickListener

class PaySlipFragment : BaseFragment() {

    /**
     * Built lazily on first use, with this fragment as its target; the type argument is Any, and
     * the observer casts each value itself.
     */
    val observer by lazy { PaySlipObserver<Any>(this) }
    lateinit var viewModel: PaySlipViewModel

    lateinit var yearSpinner: Spinner
    lateinit var monthSpinner: Spinner
    lateinit var loadButton: Button
    lateinit var openPdfButton: Button
    lateinit var progressBar: ProgressBar
    lateinit var progressGroup: Group

    lateinit var errorText: TextView

    /**
     * Local path of the pay slip last resolved by PaySlipObserver. It is empty until one is
     * resolved and is restored from the saved bundle.
     */
    var lastOpenedPath: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pay_slip_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onActivityCreated.
        outState.putInt("pos.kyp", yearSpinner.selectedItemPosition)
        outState.putInt("pos.kmp", monthSpinner.selectedItemPosition)
        outState.putString("pos.last.open", lastOpenedPath)
        Timber.d("we have bundle $outState")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            Timber.d("we have bundle $it")
            // A missing key falls back to 0, the first year or first month.
            yearSpinner.setSelection(it.getInt("pos.kyp", 0))
            monthSpinner.setSelection(it.getInt("pos.kmp", 0))
            lastOpenedPath = it.getString("pos.last.open", "")
        }
        // ViewModelProvider returns the same PaySlipViewModel for this fragment across
        // configuration changes.
        viewModel = ViewModelProvider(this)[PaySlipViewModel::class.java]
        context?.let {
            yearSpinner.adapter = ArrayAdapter(
                it,
                android.R.layout.simple_list_item_1,
                listOf("2075", "2076", "2077", "2078", "2079", "2080")
            )

            monthSpinner.adapter = ArrayAdapter(
                it,
                android.R.layout.simple_list_item_1,
                BsDateConverter.monthNames.drop(1)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound here, and onViewCreated runs before onActivityCreated, so the lateinit
        // spinners are set by the time that method uses them.
        this.view?.let {
            yearSpinner = it.findViewById(R.id.spinner2)
            monthSpinner = it.findViewById(R.id.spinner3)
            loadButton = it.findViewById(R.id.button2)
            openPdfButton = it.findViewById(R.id.open_pdf)
            progressBar = it.findViewById(R.id.progressBar3)
            progressGroup = it.findViewById(R.id.progress_group)
            errorText = it.findViewById(R.id.error_msg)
        }

        // Both buttons use the same listener class; only the first argument, 0 or 1, tells them
        // apart.
        loadButton.setOnClickListener(PaySlipClickListener(0, this))

        openPdfButton.setOnClickListener(PaySlipClickListener(1, this))
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
