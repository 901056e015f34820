/*
 * Shows each remark in a list row: onCreateViewHolder inflates item_remarks for every row, and
 * RemarksHolder writes the remark's text into its single TextView.
 */
package app.remarks2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R

class RemarksAdapter : BaseListAdapter<BaseModel>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateItem(R.layout.item_remarks, parent)
        return RemarksHolder(view)
    }

    inner class RemarksHolder(itemView: View) : BaseViewHolder<BaseModel>(itemView) {
        val text = itemView.findViewById<TextView>(R.id.ir_text)

        override fun bind(
            model: BaseModel,
            clickListener: OnItemClickListener<BaseModel>
        ) {
            // Every item must be a Remarks; any other BaseModel throws ClassCastException here.
            val remarks = model as Remarks
            super.bind(remarks, clickListener)
            text.text = remarks.remarksText
        }

    }
}
