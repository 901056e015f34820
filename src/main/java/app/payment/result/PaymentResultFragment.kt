/*
 * Shows the payment outcome passed in by FinishStatusObserver. The "isSuccess" argument chooses
 * between a success and a failure message, and the finish button closes the activity through
 * BackClickListener.
 */
package app.payment.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.base.BaseFragment
import np.net.dynamic.hrm.goodLife.R

class PaymentResultFragment : BaseFragment() {

    private lateinit var text: TextView
    private lateinit var btnFinish: Button

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.payment_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        text = view.findViewById(R.id.textView67)
        btnFinish = view.findViewById(R.id.btnFinish)

        // The arguments bundle must exist, but getBoolean returns false when the key is absent,
        // which shows the failure text.
        val isSuccessful = arguments!!.getBoolean("isSuccess")
        if (isSuccessful) {
            text.text = "Congratulation! Payment Successful"
        } else {
            text.text = "Sorry! Payment Failed"
        }

        btnFinish.setOnClickListener(BackClickListener(this))
    }
}
