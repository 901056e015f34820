/*
 * Displays the remarks for one uuid in a vertical list. The uuid must be assigned before
 * onActivityCreated runs, since that method reads it. It is saved to the instance state bundle and
 * restored from it, so it survives recreation. onActivityCreated starts RemarksFetcher in the
 * background through the view model, and the fetched list reaches the adapter through a LiveData
 * observer.
 */
package app.remarks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R
import org.jetbrains.anko.doAsync

class RemarksDialogFragment : BaseFragment() {
    private lateinit var viewModel: RemarksViewModel
    lateinit var uuid: String
    private val adapter = RemarksAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The uuid is restored only when one was saved; on first creation the value the caller
        // assigned stands.
        savedInstanceState?.getString("uuid")?.let { uuid = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard avoids UninitializedPropertyAccessException when no uuid was ever assigned.
        if (::uuid.isInitialized) outState.putString("uuid", uuid)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RemarksViewModel::class.java)
        val data = MutableLiveData<List<Remarks>>()
        // Observing after the task starts still works: LiveData hands its latest value to an
        // observer when that observer becomes active.
        viewModel.doAsync(task = RemarksFetcher(data, uuid))
        data.observe(this, Observer {
            adapter.addItems(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.remarks_list_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        adapter.clickListener = RemarksClickListener()
    }

    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class RemarksClickListener : BaseListAdapter.OnItemClickListener<BaseModel> {
        override fun onItemClick(item: BaseModel, position: Int) {
            // Any item other than a Remarks throws ClassCastException here.
            val remarks = item as Remarks
        }

    }
}
