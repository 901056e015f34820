/*
 * Lets the user build a list of asset rows plus overall remarks and submit them. Categories are
 * requested once the activity is created. Until a non-failed result arrives, the add menu item
 * refuses to append rows. The complete menu item first validates the rows. It then stores them
 * through a background task and, when a network is connected, also sends them as JSON. A save
 * observer clears the form and shows the response message.
 */
package app.asset.mapper

import org.jetbrains.anko.doAsync
import timber.log.Timber
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseListAdapter
import app.repository.AssetResponseCallback
import app.repository.InsertAssetsAction
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import np.net.dynamic.hrm.App
import np.net.dynamic.hrm.data.local.kojo.AssetUiModel
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.asset.AssetCategoryParam
import np.net.dynamic.hrm.data.remote.params.asset.AssetDetailsColl
import np.net.dynamic.hrm.data.remote.params.asset.AssetRequestParam
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.asset.AssetCategoryResponse
import np.net.dynamic.hrm.goodLife.R
import okhttp3.MediaType
import okhttp3.RequestBody

class AssetRequestFragment : BaseFragment() {

  private lateinit var remarks: TextInputEditText
  private lateinit var viewModel: AssetMapper
  private lateinit var recyclerView: RecyclerView
  private val adapter = AssetItemAdapter()
  /**
   * This gates the add action. It is set once categories arrive without failure and is never
   * reset.
   */
  private var categoriesLoaded = false

  /**
   * Clears the form on any save result. When the wrapper has no object, its failure message is
   * shown.
   */
  private val saveObserver = Observer<ResponseWrapper<CommonResponse>> { wrapper ->
    adapter.clearItems()
    remarks.setText("")
    showSnackbar(wrapper.obj?.responseMSG ?: wrapper.msg)
    Timber.d(wrapper.obj?.responseMSG.toString())
  }

  /**
   * Given to the adapter as its row click listener. It does nothing on click.
   */
  class ModelClickListener : BaseListAdapter.OnItemClickListener<BaseModel> {
    override fun onItemClick(model: BaseModel, position: Int) {

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_add, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.request_asset_fragment, container, false)

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_add_new -> {
        if (!categoriesLoaded) {
          showSnackbar("Category not available cannot add new request.")
          return true
        }

        clearBlankRemarks()
        // A new row starts from the default model, with parentRemarks copied from that model's own
        // remarks rather than from the remarks field.
        adapter.addItem(AssetUiModel.getDefault().also { it.parentRemarks = it.remarks })
        // Scrolls to the row just added; for example, with three rows it scrolls to index 2.
        recyclerView.scrollToPosition(adapter.itemCount - 1)
        true
      }
      R.id.menu_add_complete -> {
        clearBlankRemarks()

        val itemsList = adapter.items
        // This is true when no row has category id 0. With no rows the filter yields nothing, so
        // it is also true.
        val emptyItems = itemsList.filter { (it as AssetUiModel).assetCategoryId == 0 }.isEmpty()

        when {
          // Because emptyItems is true for an empty list, this branch is taken exactly when there
          // are no rows.
          itemsList.isEmpty() && emptyItems -> {
            Toast.makeText(
                requireActivity(),
                "You need to add at least one item.",
                Toast.LENGTH_SHORT
            ).show()

            true
          }
          // Rows are submitted only when isValid() holds for every row. One invalid row stops the
          // whole save.
          itemsList.map { it as AssetUiModel }.any { !it.isValid() } -> {
            Toast.makeText(
                requireActivity(),
                "Please fill all the fields",
                Toast.LENGTH_SHORT
            ).show()

            true
          }
          else -> {
            val assets = itemsList.map { it as AssetUiModel }
            Timber.d(viewModel.toEntities(assets).toString())
            val repository = viewModel.serviceLazy.value
            val entities = viewModel.toEntities(assets)
            var liveData = MutableLiveData<ResponseWrapper<CommonResponse>>()
            // Anko's doAsync runs InsertAssetsAction on a background thread, handing it the
            // entities and this first live data.
            repository.doAsync(task = InsertAssetsAction(repository, entities, liveData))

            // the request is only sent to the server while a connection is available
            if (isNetworkConnected()) {
              val param = if (assets.isEmpty()) {
                AssetRequestParam()
              } else {
                // The request's remarks come from the overall remarks field, and every item is
                // added in list order.
                AssetRequestParam.default.also { request ->
                  request.remarks = remarks.text.toString()
                  for (index in 0..assets.lastIndex) request.addAsset(AssetDetailsColl.from(assets[index]))
                }
              }
              liveData = MutableLiveData()
              if (isNetworkConnected()) {
                // Gson turns the request parameter into a JSON body for putAssetRequest.
                // AssetResponseCallback posts the outcome into the fresh liveData.
                val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(param))
                repository.apiEndpoints.putAssetRequest(body).enqueue(AssetResponseCallback(repository, liveData))
              }
            }
            // The observer attaches to whatever liveData holds at this point. When connected, that
            // is the one given to AssetResponseCallback. Offline, it is the one given to
            // InsertAssetsAction. The observer is tied to this fragment's lifecycle.
            liveData.observe(this, saveObserver)
            true
          }
        }
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun isNetworkConnected(): Boolean {
    // If the application is null or the service is not a ConnectivityManager, manager is null and
    // the result is false.
    val manager = App.getApplication()?.getSystemService("connectivity") as? ConnectivityManager
    val info: NetworkInfo? = manager?.activeNetworkInfo
    // activeNetworkInfo is null when no network is active, which also counts as offline.
    return info != null && info.isConnected
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    remarks = view.findViewById(R.id.raf_remarks)
    adapter.clickListener = ModelClickListener()
    recyclerView = view.findViewById(R.id.recyclerView)
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
  }

  private fun clearBlankRemarks(): Boolean {
    // Trimming first means remarks made only of spaces count as blank. Blank text is cleared and
    // the field is focused.
    val text = remarks.text.toString().trim()

    if (text.isBlank()) {
      remarks.setText("")
      remarks.requestFocus()
    }

    return text.isBlank()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel = ViewModelProvider(this).get(AssetMapper::class.java)
    val liveData = MutableLiveData<ResponseWrapper<List<AssetCategoryResponse>>>()
    // The category request starts as soon as the view model exists. CategoryCallback posts every
    // outcome, failures included, to liveData.
    viewModel.getApiEndpoints().getAssetCategory(AssetCategoryParam.default)
      .enqueue(CategoryCallback(liveData))

    // new requests can only be added once the categories have been loaded
    liveData.observe(this, Observer { wrapper ->
      if (!wrapper.wasFailure()) {
        categoriesLoaded = true
        // Clearing first replaces the list rather than appending to it, so a repeated result does
        // not duplicate categories.
        adapter.categories.also {
          it.clear()
          // CategoryCallback posts a non-failed wrapper only with a non-empty body, which is why
          // obj is read with !!.
          it.addAll(wrapper.obj!!)
        }
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun releaseViews() {

  }
}
