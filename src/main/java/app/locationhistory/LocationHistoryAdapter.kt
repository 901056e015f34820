/*
 * Shows location records in a RecyclerView list. BaseListAdapter holds the items and binds each
 * one into a LocationHistoryViewHolder, which fills an address and a time text view from the
 * item's LocationEntity.
 */
package app.locationhistory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.goodLife.R

class LocationHistoryAdapter : BaseListAdapter<BaseModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateItem(R.layout.item_location_history, parent)
        return LocationHistoryViewHolder(view)
    }

    class LocationHistoryViewHolder(itemView: View) : BaseViewHolder<BaseModel>(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private val addressView: TextView = itemView.findViewById(R.id.ilh_location)
        private val timeView: TextView = itemView.findViewById(R.id.ilh_time)

        override fun bind(model: BaseModel, clickListener: OnItemClickListener<BaseModel>) {
            // Items are typed as BaseModel, but this cast throws ClassCastException for any item
            // that is not a LocationEntity.
            val locationEntity = model as LocationEntity
            super.bind(locationEntity, clickListener)
            addressView.text = locationEntity.address
            timeView.text = locationEntity.time
        }

    }


}
