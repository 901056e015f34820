/*
 * Shows the account statement list with pull-to-refresh and an empty-state message. onViewCreated
 * wires up the RecyclerView, adapter, header decoration and refresh listener. onActivityCreated
 * runs after it, puts the screen in its loading state and registers a StatementObserver on the
 * view model's statement data. The observer writes back into this fragment's public lateinit views
 * and adapter, so those must be assigned before any result arrives. A refresh repeats the same
 * loading state and registration.
 */
package app.statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.BaseListAdapter
import app.base.SectionHeaderDecoration
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.AccountStatementResponse
import np.net.dynamic.hrm.goodLife.R

class AccountStatementFragment : BaseFragment() {
    private lateinit var viewModel: AccountStatementViewModel
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var noDataFound: TextView
    lateinit var accountStatementList: RecyclerView
    lateinit var accountStatementAdapter: AccountStatementAdapter
    /**
     * Lazy, so the same StatementObserver instance is passed to every observe call, from both the
     * first load and each refresh.
     */
    private val observer by lazy { StatementObserver(this) }

    /**
     * Only switches the views to the loading state; StatementObserver later stops the spinner and
     * shows either the list or the empty message.
     */
    private fun loadStatements() {
        swipeRefresh.isRefreshing = true
        accountStatementList.visibility = View.GONE
        noDataFound.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AccountStatementViewModel::class.java)
        loadStatements()
        // Uses viewLifecycleOwner, so the observation ends with the view rather than with the
        // fragment.
        viewModel.getStatement().observe(viewLifecycleOwner, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.account_statement_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountStatementList = view.findViewById(R.id.recycler_view)
        accountStatementList.layoutManager = LinearLayoutManager(context)
        accountStatementList.setHasFixedSize(true)
        accountStatementAdapter = AccountStatementAdapter()
        accountStatementAdapter.clickListener = StatementClickListener()
        accountStatementList.adapter = accountStatementAdapter
        accountStatementList.addItemDecoration(
            SectionHeaderDecoration(
                R.layout.item_account_statement_header_row,
                0, true, StatementDividerCallbacks()
            )
        )
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        swipeRefresh.setOnRefreshListener {
            loadStatements()
            viewModel.getStatement().observe(viewLifecycleOwner, observer)
        }
        noDataFound = view.findViewById(R.id.no_data)
    }

    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class StatementClickListener : BaseListAdapter.OnItemClickListener<BaseModel> {
        override fun onItemClick(item: BaseModel, position: Int) {
            // Any item other than an AccountStatementResponse throws ClassCastException here.
            val statement = item as AccountStatementResponse
        }
    }

    class StatementDividerCallbacks : SectionHeaderDecoration.SectionCallback {
        /**
         * Only position 0 counts as a section header, matching the adapter's header position.
         */
        override fun isSectionHeader(position: Int): Boolean {
            return position == 0
        }

        override fun getSectionTitle(position: Int): CharSequence {
            return " "
        }

    }

}
