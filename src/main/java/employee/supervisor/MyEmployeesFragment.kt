/*
 * Screen listing the supervisor's employees. onViewCreated looks up the views and builds the
 * adapter. onActivityCreated, which runs after it, shows the progress bar, enqueues the list
 * request with EmployeeListCallback and observes the LiveData that callback posts to, so
 * ResponseObserver fills the adapter once the response arrives. Tapping a row opens
 * EmployeeOptionsSheet for that employee, and submitting a search query filters the list by name.
 */
package employee.supervisor

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.kojo.EmployeePoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.EmployeeListParam
import np.net.dynamic.hrm.goodLife.R

class MyEmployeesFragment : BaseFragment() {
    private val viewModel: EmployeesViewModel by lazy {
        ViewModelProvider(this).get(EmployeesViewModel::class.java)
    }

    lateinit var progressBar: ProgressBar
    lateinit var bottomSheet: EmployeeOptionsSheet
    lateinit var recyclerView: RecyclerView
    lateinit var myEmployeesAdapter: EmployeesAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // progressBar and recyclerView are lateinit views assigned in onViewCreated, so this
        // relies on that method having run first; the list stays hidden until the observer
        // receives a result.
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // A new wrapper and LiveData are created for each call; the callback fills and posts this
        // same wrapper whatever the outcome.
        val wrapper = ResponseWrapper.prepareFailure<List<EmployeePoko>>()
        val liveData = MutableLiveData<ResponseWrapper<List<EmployeePoko>>>()
        //invoke api call here.
        val call = viewModel.getApiEndpoints().getEmployeesForSupervisor(EmployeeListParam.getDefault())
           call.enqueue(EmployeeListCallback(viewModel, wrapper, liveData))
        val observer = ResponseObserver<ResponseWrapper<List<EmployeePoko>>>(this)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer does not touch released views.
        liveData.observe(viewLifecycleOwner, observer)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_employees, menu)
       val item  = menu.findItem(R.id.action_search)
       val searchView = item.actionView as SearchView
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                val text = query ?:""
                // Filtering runs only on submit; a null query is passed as an empty string, which
                // the adapter's filter treats as a request for the full list.
                myEmployeesAdapter.filter.filter(text)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
               //don't do anything here but submit.
                return false
            }

        })
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.my_employees_fragment, container, false)
        return rootView
    }


    override fun releaseViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.pb_my_employees_progress_bar)
        myEmployeesAdapter = EmployeesAdapter().apply {
            clickListener = object : BaseListAdapter.OnItemClickListener<EmployeePoko> {
                // Each tap builds a new sheet and stores it in bottomSheet, which
                // MyEmployeesActionListener later dismisses; the employee is passed as the "emp"
                // parcelable that the sheet reads back.
                override fun onItemClick(model: EmployeePoko, position: Int) {
                    //pass employee id to back stack
                    bottomSheet = EmployeeOptionsSheet()
                    val bundle = Bundle()
                    bundle.putParcelable("emp", model)
                    bottomSheet.arguments = bundle
                    Timber.d("model name ${model.name}, arguments $arguments")
                    bottomSheet.onActionPerformedListener= MyEmployeesActionListener(this@MyEmployeesFragment)
                    bottomSheet.show(childFragmentManager, bottomSheet.tag)
                }
            }

        }
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = myEmployeesAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    companion object {
        fun newInstance() :MyEmployeesFragment{
            return MyEmployeesFragment().apply {
                containerId = R.string.frag_title_my_employees
            }
        }
    }
}
