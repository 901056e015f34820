/*
 * Shows the attached image paths of one monthly expense record and lets the user pick more images
 * or delete listed ones. customView is inflated in onCreateDialog and returned by onCreateView.
 * The images list starts from the "images" argument, grows as picks come back in onActivityResult,
 * and is handed to onCompleteListener when the dialog closes. Deleting a row updates the adapter
 * at once. When parent_md5 is set, it also rewrites the record's ";;"-joined attachment paths in
 * AppDatabase on an IO coroutine. onCompleteListener must be assigned before a delete or a close
 * can report anything.
 */
package app.expenses.dialog

import timber.log.Timber
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.util.getPathFromUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.goodLife.R
import java.io.File

class MonthlyExpensesDialogFragment : DialogFragment()
{
    private lateinit var customView: View
    private lateinit var rvDialog: RecyclerView
    private lateinit var btnClose: Button
    private lateinit var btnAddDocument: Button
    private var sensorManager: SensorManager? = null
    /**
     * Screen orientation, saved in onPause so landscape can be restored when the picker returns.
     */
    private var orientation = 0
    private var images = ArrayList<String>()
    /**
     * Key of the expense record whose attachment paths are edited; when it is blank, the database
     * write is skipped.
     */
    private var parentMd5 = ""

    // adapter, created on first use
    private val adapter by lazy { FileListAdapter() }

    // delete listener
    private val deleteListener = object : FileListAdapter.FileDeleteListener
    {
        // Removes row index from the adapter, drops string from the stored attachment list, then
        // reports string through onFileChosen.
        override fun onDeleteRequested(index: Int, string: String)
        {
            // adapter
            adapter.fileList.removeAt(index)
            adapter.notifyItemRemoved(index)
            // Rebinds every row from index onward so their positions match the shorter list.
            adapter.notifyItemRangeChanged(index, adapter.fileList.size)

            // Without a listener, only the on-screen list changes and the database is left
            // untouched.
            if(!this@MonthlyExpensesDialogFragment::onCompleteListener.isInitialized)
                return

            // for database
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    if(parentMd5.isBlank())
                        return@withContext

                    val database = AppDatabase.getDatabase()

                    // getting menu-item from database
                    val menuItem = database.monthlyExpensesDao().get(parentMd5)

                    // getting the previous list
                    val previousList = menuItem?.dAttachmentPath?.split(";;")

                    // mutable copy of the previous list
                    val updatedList = previousList?.toMutableList() as? ArrayList<String>

                    // safety ground
                    if(menuItem != null && updatedList != null)
                    {
                        // remove path from the list
                        updatedList.remove(string)

                        // emptying old object
                        menuItem.dAttachmentPath = ""

                        // concatenating the remaining paths with the ";;" separator
                        for(i in 0 until updatedList.size)
                            // Rebuilds the joined string: with stored "a;;b;;c" and "b" removed,
                            // the loop yields "a", then "a;;c".
                            if((menuItem.dAttachmentPath?.length ?: -1) > 0)
                                menuItem.dAttachmentPath =
                                    "${menuItem.dAttachmentPath};;${updatedList[i]}"
                            else
                                menuItem.dAttachmentPath = updatedList[i]
                    }

                    // logging the changes
                    Timber.d("we will be removing: [$string]")
                    Timber.d("before: ${previousList?.size} after: ${updatedList?.size}")

                    // updating the table
                    menuItem?.let {
                        database.monthlyExpensesDao().update(it)
                    }
                }
            }

            // Called right after the coroutine is launched, so it may run before the database
            // update finishes.
            onCompleteListener.onFileChosen(string)
        }
    }

    lateinit var onCompleteListener: OnCompleteListener
    interface OnCompleteListener
    {
        fun onFileChosen( filePath: String )
        fun onFilesChosen( images: ArrayList<String> )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // The "images" argument must be present for this cast, while parent_md5 falls back to an
        // empty string.
        images = arguments?.getStringArrayList("images") as ArrayList<String>
        adapter.setFileList(images)
        parentMd5 = arguments?.getString("parent_md5") ?: ""
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Restores landscape if the screen was landscape when the dialog paused for the picker.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // A multi-select pick arrives as clipData, with each item added in turn; a single pick
        // arrives as data.
        if(data?.clipData != null)
        {
            var count = data.clipData!!.itemCount
            var currentItem = 0
            while (currentItem < count)
            {
                val imageUri = data.clipData!!.getItemAt(currentItem).uri
                addFile(imageUri)
                currentItem++
            }
        }
        else
        {
            if(data?.data != null)
            {
                addFile(data.data as Uri)
            }
        }
        // Resets the list and redraws all rows, since any number of paths may have been added.
        adapter.setFileList(images)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // customView is set in onCreateDialog, which DialogFragment calls before onCreateView.
        return customView
    }

    override fun onPause()
    {
        super.onPause()
        // Read on every pause, including when the picker activity covers this one.
        orientation = activity!!.resources.configuration.orientation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        rvDialog = view.findViewById(R.id.rv_monthly_expenses)
        btnAddDocument = view.findViewById(R.id.btn_add_file)
        btnClose = view.findViewById(R.id.me_close_dialog)
        btnClose.setOnClickListener {
            Timber.d(images.toString())
            // Hands the whole current list to the listener, then closes the dialog.
            onCompleteListener.onFilesChosen(images)
            dismiss()
        }
        btnAddDocument.setOnClickListener {
            // Opens a chooser for images, allowing several at once on API 18 and above; the result
            // comes back to onActivityResult.
            val intent = Intent()
            intent.type = "image/*"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                intent.putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE,
                    true
                )
            }
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                2
            )
        }
        rvDialog.layoutManager = LinearLayoutManager(view.context)
        rvDialog.adapter = adapter
        adapter.deleteListener = deleteListener
    }

    /**
     * With no context, it returns the default dialog and leaves customView unset.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val ctx =
            context
                ?: return super.onCreateDialog(savedInstanceState)
        customView = LayoutInflater.from(ctx)
            .inflate(R.layout.monthly_expenses_dialog_fragment, null)
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle("Selected Images")
        builder.setView(customView)
        return builder.create()
    }

    private fun addFile(uri: Uri)
    {
        // Resolves a path with getPathFromUri and falls back to the first column of a
        // content-resolver query on the uri.
        val filePath = getPathFromUri(context, uri) ?: kotlin.run {
            context?.contentResolver?.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }
        // A path that cannot be resolved adds nothing.
        val file = filePath?.let { File(it) } ?: return
        images.add(file.absolutePath)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

}
