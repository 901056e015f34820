/*
 * Shows a payment form with mobile number, amount and PIN fields and keeps each text field
 * together with its enclosing layout, so that a separate click listener can read the input and set
 * error messages. onViewCreated binds every view, and onActivityCreated attaches the listener
 * afterwards. The lateinit fields are therefore set before any tap can reach them. The view model
 * is created on first access and is scoped to this fragment.
 */
package app.wallet.initpayment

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

class InitPaymentFragment : BaseFragment() {

    lateinit var mobileNumberLayout: TextInputLayout
    lateinit var mobileNumberInput: EditText
    lateinit var amountLayout: TextInputLayout
    lateinit var amountInput: EditText
    lateinit var pinLayout: TextInputLayout
    lateinit var pinInput: EditText
    lateinit var nextButton: Button
    /**
     * Created lazily through ViewModelProvider(this), so every access returns the same instance,
     * and that instance survives configuration changes of this fragment.
     */
    val viewModel: InitPaymentViewModel by lazy {
        ViewModelProvider(this).get(InitPaymentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.init_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mobileNumberLayout = view.findViewById(R.id.txtMobileNo)
        mobileNumberInput = view.findViewById(R.id.editMobile)

        amountLayout = view.findViewById(R.id.txtAmount)
        amountInput = view.findViewById(R.id.editAmount)

        pinLayout = view.findViewById(R.id.txtPin)
        pinInput = view.findViewById(R.id.editPin)

        nextButton = view.findViewById(R.id.btnNext)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated has bound nextButton; reading the button before that point
        // would throw UninitializedPropertyAccessException.
        nextButton.setOnClickListener(PaymentClickListener(this))
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
