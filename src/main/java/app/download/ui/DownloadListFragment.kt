/*
 * Lists downloaded files and lets the user open one with a tap. On activity creation, and again on
 * the refresh menu item, a DownloadRepository loads items in the background into a new
 * MutableLiveData that the shared downloadsObserver watches. The observer switches between the
 * list and the empty-text view and hands the items to the adapter. It also starts a
 * DeleteDownloadFileJob for each item whose file is missing from its location. The views are bound
 * in onViewCreated, which runs before onActivityCreated starts observing.
 */
package app.download.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter.OnItemClickListener
import app.log.AppLog
import app.repository.DeleteDownloadFileJob
import app.repository.DownloadRepository
import app.repository.LoadDownloadsAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.local.entity.DownloadEntity
import np.net.dynamic.hrm.data.local.kojo.DownloadItem
import np.net.dynamic.hrm.goodLife.R
import org.jetbrains.anko.doAsync
import util.files.openFile
import java.io.File

class DownloadListFragment : BaseFragment() {

    private lateinit var viewModel: DownloadListViewModel
    private lateinit var downloadList: RecyclerView
    private val adapter = DownloadAdapter()
    /**
     * Kept as a field so that the initial load and every refresh share one observer. It reads the
     * lateinit views, so it is only ever registered after onViewCreated has assigned them.
     */
    private val downloadsObserver = object : Observer<List<DownloadItem>> {
        override fun onChanged(models: List<DownloadItem>) {
            if (models.isEmpty()) {
                noDataView.visibility = View.VISIBLE
                downloadList.visibility = View.GONE
                showSnackbar("Nothing downloaded yet")
            } else {
                downloadList.visibility = View.VISIBLE
                noDataView.visibility = View.GONE
                adapter.addItems(models)

                AppLog.v("we have $models")
                // Each item is copied field by field into a DownloadEntity, because the delete job
                // takes an entity. The item's size goes into fileSize.
                val model = (models as ArrayList<DownloadItem>).map {
                    DownloadEntity().also { m ->
                        m.fileName = it.fileName
                        m.downloadUrl = it.downloadUrl
                        m.fileSize = it.size
                        m.id = it.id
                        m.isComplete = it.isComplete
                        m.location = it.location
                        m.timestamp = it.timestamp
                        m.type = it.type
                    }
                }

                AppLog.v("model = $model")

                val repository = DownloadRepository()

                AppLog.v("downloadEntities = $model")
                model.forEach {
                    val file = File(it.location)
                    AppLog.v("file = ${file.exists()}")
                    // A file that still exists needs nothing. A missing file leads to a delete job
                    // for that entry.
                    if (file.exists()) {
                        AppLog.v("file exists")
                    } else {
                        AppLog.v("file does not exists")
                        // The job is launched on GlobalScope, so it is not cancelled with the
                        // view. The row is already in the adapter and stays visible until a later
                        // load.
                        GlobalScope.launch(
                            block = DeleteDownloadFileJob(
                                repository,
                                it
                            )
                        )
                    }
                }

                // Redraws every row once, after the missing-file checks are done.
                adapter.notifyDataSetChanged()


            }
        }
    }
    private lateinit var noDataView: TextView

    override fun releaseViews() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[DownloadListViewModel::class.java]
        val repository = DownloadRepository()
        val liveData = MutableLiveData<List<DownloadItem>>()
        // The load runs off the main thread, and its result comes back through liveData. Observing
        // with viewLifecycleOwner delivers results only while the view exists and removes the
        // observer when the view is destroyed.
        repository.doAsync(task = LoadDownloadsAction(repository, liveData))

        liveData.observe(viewLifecycleOwner, downloadsObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the refresh item is added.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.clickListener = object : OnItemClickListener<DownloadItem> {
            override fun onItemClick(item: DownloadItem, position: Int) {
                AppLog.v("clicked on $position ${MimeTypeMap.getFileExtensionFromUrl(item.downloadUrl)}")
                // Opens the stored local file. The URL's extension is only logged.
                openFile(requireContext(), File(item.location))
            }

        }
        noDataView = view.findViewById(R.id.textView133)
        downloadList = view.findViewById(R.id.recycler_view)
        // The list's own size does not change with its content, so item changes do not trigger a
        // new layout of the RecyclerView.
        downloadList.setHasFixedSize(true)
        downloadList.layoutManager = LinearLayoutManager(context)
        downloadList.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.download_list_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_rm_refresh_data) {
            // Repeats the initial load with a new LiveData. Any earlier LiveData stays observed
            // until the view is destroyed.
            val repository = DownloadRepository()
            val liveData = MutableLiveData<List<DownloadItem>>()
            repository.doAsync(task = LoadDownloadsAction(repository, liveData))
            liveData.observe(viewLifecycleOwner, downloadsObserver)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
