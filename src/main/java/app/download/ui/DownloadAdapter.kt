/*
 * Shows each DownloadItem as one item_download row. The view holder looks up its four text views
 * once, when it is created, and each bind call fills them in. The base bind runs first and
 * receives the click listener, which the fragment sets on the adapter.
 */
package app.download.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.base.BaseListAdapter.BaseViewHolder
import app.base.BaseListAdapter.OnItemClickListener
import np.net.dynamic.hrm.data.local.kojo.DownloadItem
import np.net.dynamic.hrm.goodLife.R

class DownloadAdapter : BaseListAdapter<DownloadItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = inflateItem(R.layout.item_download, parent)
        return DownloadViewHolder(layout)
    }


    class DownloadViewHolder(itemView: View) : BaseViewHolder<DownloadItem>(itemView) {
        private val fileNameView: TextView = itemView.findViewById(R.id.textView45)
        private val sizeView: TextView = itemView.findViewById(R.id.textView48)
        private val typeView: TextView = itemView.findViewById(R.id.textView50)
        private val dateView: TextView = itemView.findViewById(R.id.textView49)

        override fun bind(item: DownloadItem, clickListener: OnItemClickListener<DownloadItem>) {
            super.bind(item, clickListener)
            // The name and extension are joined with a dot, so fileName "report" and type "pdf"
            // show as "report.pdf". The type also appears alone in typeView.
            fileNameView.text = item.fileName + "." +item.type
            sizeView.text = item.readableSize
            typeView.text = item.type
            dateView.text = item.date
        }
    }
}
