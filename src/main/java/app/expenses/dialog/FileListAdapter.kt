/*
 * Shows a list of file name strings, each row with a delete button. A press goes through
 * DeleteClickHandler to deleteClickListener, which looks up the string at that position and hands
 * both to deleteListener. The adapter never removes the entry itself; the owner must do that and
 * pass the new list to setFileList.
 */
package app.expenses.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.hrm.goodLife.R

class FileListAdapter : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    interface DeleteClickListener {
        fun onDeleteClicked(position: Int)
    }

    interface FileDeleteListener {
        fun onDeleteRequested(position: Int, fileUrl: String)
    }

    val fileList = ArrayList<String>()
    /**
     * Must be set before any delete button is pressed, or the lateinit access throws.
     */
    lateinit var deleteListener: FileDeleteListener

    val deleteClickListener = object : DeleteClickListener {
        override fun onDeleteClicked(position: Int) {
            val fileUrl = fileList[position]
            deleteListener.onDeleteRequested(position, fileUrl)
        }
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fileNameText: TextView = itemView.findViewById(R.id.me_file_name)
        val deleteButton: ImageButton = itemView.findViewById(R.id.me_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_monthly_expenses_dailog, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val fileUrl = fileList[position]
        holder.fileNameText.text = fileUrl
        // The position is fixed at bind time; setFileList rebinds every row through
        // notifyDataSetChanged, so the handlers are refreshed whenever the list is replaced.
        holder.deleteButton.setOnClickListener(DeleteClickHandler(this, position))
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again.
     */
    fun setFileList(list: ArrayList<String>) {
        fileList.clear()
        fileList.addAll(list)
        notifyDataSetChanged()
    }
}
