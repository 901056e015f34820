/*
 * Hosts the OTP and PIN entry screen. It inflates finish_fragment and binds its input layouts,
 * fields and done button in onViewCreated, then attaches DoneClickListener in onActivityCreated.
 * The fields and viewModel are public so that DoneClickListener and FinishStatusObserver can read
 * inputs, set errors and reach the shared result LiveData.
 */
package app.payment.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import np.net.dynamic.hrm.goodLife.R

class FinishPaymentFragment : BaseFragment() {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it survives configuration
     * changes, and it is created on first access.
     */
    val viewModel: FinishPaymentViewModel by lazy {
        ViewModelProvider(this).get(FinishPaymentViewModel::class.java)
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These are lateinit, so reading them before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tilOTP: TextInputLayout
    lateinit var etOTP: EditText
    lateinit var tilPIN: TextInputLayout
    lateinit var etPin: EditText
    lateinit var btnDone: Button

    /**
     * onActivityCreated runs after onViewCreated, so btnDone is already bound when the listener is
     * attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        btnDone.setOnClickListener(DoneClickListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.finish_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tilOTP = view.findViewById(R.id.til_finish_payment_otp)
        etOTP = view.findViewById(R.id.et_finish_payment_otp)

        etPin = view.findViewById(R.id.et_finish_payment_pin)
        tilPIN = view.findViewById(R.id.til_finish_fragment_pin)

        btnDone = view.findViewById(R.id.btn_finish_payment_done)
    }
}
