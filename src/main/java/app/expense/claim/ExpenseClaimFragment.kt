/*
 * Screen where a user builds and submits an expense claim, either as a free list of added rows or
 * as a table with one row per category. onViewCreated binds the views, installs FormModeListener
 * and selects add mode. onActivityCreated, which runs after it, hides the form behind a progress
 * bar and fetches the categories; ExpenseListObserver reveals the form when they arrive. The
 * options menu appends rows in whichever mode is checked. The view model's category list is shared
 * by the category callback, the menu handler and the mode listener, and responseObserver reports
 * the outcome of a submission.
 */
package app.expense.claim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.log.AppLog
import np.net.dynamic.hrm.data.local.kojo.ExpenseClaimUi
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.ExpenseCategoryParam
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.ExpenseCategoryResponse
import np.net.dynamic.hrm.goodLife.R

class ExpenseClaimFragment : BaseFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressBar.visibility = View.VISIBLE
        noDataView.visibility = View.GONE
        radioGroup.visibility = View.GONE
        expenseList.visibility = View.GONE
        saveButton.visibility = View.GONE
        // Load the expense categories and show the form once they arrive
        val liveData = MutableLiveData<ResponseWrapper<List<ExpenseCategoryResponse>>>()
        // The callback fills viewModel.categories before posting, so the menu handler can rely on
        // that list once the form is shown.
        viewModel.getApiEndpoints().getExpenseCategory(ExpenseCategoryParam.getDefault())
            .enqueue(ExpenseCategoryCallback(viewModel, liveData))
        // The observer is bound to the view's lifecycle, so it stops receiving results once the
        // view is destroyed.
        liveData.observe(viewLifecycleOwner, ExpenseListObserver(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the add item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_expense, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_expenses_claim_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean = when (item.itemId) {
            R.id.mae_add_new -> {
                if (radioGroup.checkedRadioButtonId == R.id.expenseAdd) {
                    // The list stays empty while the fetch is pending or after it failed.
                    // Returning true consumes the click without revealing the list.
                    if (viewModel.categories.isEmpty()) {
                        showSnackbar("Could not fetch expense categories.")
                        return true
                    }
                    addAdapter?.apply {
                        setCategories(viewModel.categories)
                        addItem(ExpenseClaimUi())
                        // This scrolls to the row just appended, which is the last position.
                        expenseList.scrollToPosition(itemCount - 1)
                    }
                } else {
                    // This builds one row per cached category and appends it. Switching to this
                    // mode already added one such set, so each press adds another full set.
                    val itemList = viewModel.buildClaimList()
                    tabularAdapter?.apply {
                        setCategories(viewModel.categories)
                    }
                    tabularAdapter?.addItems(itemList)
                }
                expenseList.visibility = View.VISIBLE
                saveButton.isEnabled = true
                saveButton.visibility = View.VISIBLE
                noDataView.visibility = View.GONE
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.run {
            progressBar = findViewById(R.id.progressBar4)
            noDataView = findViewById(R.id.textView112)
            saveButton = findViewById(R.id.button4)
            expenseList = findViewById(R.id.recycler_view)
            expenseList.run {
                layoutManager = LinearLayoutManager(this@ExpenseClaimFragment.context)
                setHasFixedSize(true)
            }
            radioGroup = findViewById(R.id.radioGroupExpense)
            radioGroup.setOnCheckedChangeListener(FormModeListener(this@ExpenseClaimFragment))
            // When this changes the selection, FormModeListener creates addAdapter and attaches it
            // to the list before the lines below read it.
            radioGroup.check(R.id.expenseAdd)
        }
        addAdapter?.apply {
            clickListener = NoOpExpenseClickListener()
            clickListener = NoOpExpenseItemListener()
        }
        saveButton.setOnClickListener(SaveClaimClickListener(this))
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the cached categories outlive a
     * recreated view. It is created on first access.
     */
    val viewModel: ExpenseViewModel by lazy {
        ViewModelProvider(this).get(ExpenseViewModel::class.java)
    }

    /**
     * Receives the result of a submission. The save button is enabled again on either result so
     * the user can retry.
     */
    val responseObserver = object : Observer<ResponseWrapper<CommonResponse>> {
        override fun onChanged(t: ResponseWrapper<CommonResponse>) {
           saveButton.isEnabled = true
            if (t.wasFailure()) {
                // The validation message leaves the no-data view hidden so the form stays usable,
                // while any other failure shows it.
                if (t.errorMessage != "Please fill in all the fields.")
                    noDataView.visibility = View.VISIBLE
                showSnackbar(t.errorMessage)
            } else {
                AppLog.v("sent")
                showSnackbar("Expenses Claim sent")
                saveButton.visibility = View.GONE
                expenseList.visibility = View.GONE
                noDataView.visibility = View.VISIBLE
                // Only the adapter of the currently checked mode is cleared, because the other one
                // is null.
                if (radioGroup.checkedRadioButtonId == R.id.expenseAdd)
                    addAdapter?.clearItems()
                else tabularAdapter?.clearItems()
            }
        }
    }

    /**
     * These views are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    lateinit var saveButton: Button
    lateinit var expenseList: RecyclerView
    lateinit var radioGroup: RadioGroup
    lateinit var noDataView: TextView
    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * FormModeListener keeps at most one of these two non-null, matching the checked radio button.
     */
    var tabularAdapter: ExpenseByCategoryHeaderAdapter? = null
    var addAdapter: ExpenseClaimAdapter? = null


}
