/*
 * Lists notices in a RecyclerView and switches among three states: a progress bar while loading,
 * the list when notices arrive, and a no-notification text when the result is empty. onViewCreated
 * binds the views and wires the adapter and click listener. onActivityCreated then shows progress,
 * gets a NoticeViewModel and observes its fetchNotices result, and onResume fetches again. Each of
 * the three show methods makes exactly one of the three views visible.
 */
package app.notice.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment

import timber.log.Timber

import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse
import np.net.dynamic.hrm.goodLife.R

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class NoticeFragment : BaseFragment()
{
    /**
     * Assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvNotices:RecyclerView
    lateinit var noNotification:TextView
    lateinit var progressBar:ProgressBar

    var viewModel: NoticeViewModel? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created lazily on first use in onViewCreated and held by the fragment instance, so it
     * outlives any one view.
     */
    private val adapter: NoticeAdapter by lazy { NoticeAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {

        return inflater.inflate(R.layout.notice_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This works here because onViewCreated runs before onActivityCreated and has already
        // assigned the lateinit views.
        showProgress()
        // Scoped to this fragment, so the same NoticeViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(NoticeViewModel::class.java)
        viewModel?.let {
            it.fetchNotices().observe(viewLifecycleOwner, noticeObserver)
        }
    }


    private val noticeObserver = object : Observer<List<NoticeResponse>>
    {
        override fun onChanged(t: List<NoticeResponse>)
        {
            // An empty list is also what NoticeViewModel posts on any failure, so errors also show
            // the no-notification text.
            if (t.isNotEmpty())
            {
                adapter.addItems(t)
                showNotification()
            }
            else
            {
                showNoNotification()
            }
        }
    }

    private fun showProgress()
    {
        Timber.d("showing progress bar.")
        rvNotices.visibility = View.GONE
        noNotification.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    private fun showNotification()
    {
        Timber.d("showing notifications.")
        rvNotices.visibility = View.VISIBLE
        noNotification.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    private fun showNoNotification()
    {
        Timber.d("showing no notification data.")
        rvNotices.visibility = View.GONE
        noNotification.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun onResume()
    {
        super.onResume()
        viewModel?.let {
            // Each call issues a new request and returns a new LiveData, observed here with the
            // fragment itself as owner rather than the view lifecycle.
            it.fetchNotices().observe(this, noticeObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        noNotification = view.findViewById(R.id.nf_no_notification)
        progressBar = view.findViewById(R.id.nf_progress)
        adapter.clickListener = NoticeItemClickListener(this)
        rvNotices = view.findViewById(R.id.nf_recycler_view)
        rvNotices.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }


    override fun releaseViews() {

    }
}
