/*
 * Binds one asset request to a row: the text fields, a colour and icon chosen by approval, and the
 * request date. The date is parsed with the shared parser, then either formatted directly or
 * converted through NepaliDate, depending on LanguageHelper.
 */
package app.asset.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseListAdapter
import app.format.AppColors
import app.format.LanguageHelper
import kotlinx.android.synthetic.main.item_asset_item.view.*
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.asset.AssetResponse
import np.net.dynamic.hrm.goodLife.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AssetViewHolder(itemView: View) :
    BaseListAdapter.BaseViewHolder<BaseModel>(itemView) {

    val approvedBy: TextView = itemView.iai_approved_by
    val approvedRemarks: TextView = itemView.iai_approved_remarks
    val product: TextView = itemView.iai_product
    val remarks: TextView = itemView.iai_remarks
    val status: TextView = itemView.iai_status
    val requestedOn: TextView = itemView.iai_requested_date

    val statusImage: ImageView = itemView.iai_status_image

    /**
     * Binds the asset request [model] to the row views.
     *
     * @param model        [BaseModel] object of item.
     * @param clickListener click listener passed on to the base holder.
     */
    override fun bind(model: BaseModel, clickListener: BaseListAdapter.OnItemClickListener<BaseModel>) {
        // Throws ClassCastException if the adapter holds any other BaseModel type.
        val data = model as AssetResponse
        super.bind(data, clickListener)

        approvedBy.text = data.approvedBy
        approvedRemarks.text = data.approvedRemarks
        product.text = data.product
        remarks.text = data.remarks
        status.text = data.status
        // Only isApproved decides the colour and icon; any status that is not approved, whatever
        // its text, shows in the danger colour with the error icon.
        status.setTextColor(
            if (data.isApproved)
                AppColors.SUCCESS_COLOR
            else AppColors.DANGER_COLOR
        )
        statusImage.setImageResource(
            if (data.isApproved)
                R.drawable.ic_success
            else R.drawable.ic_error
        )
        when {
            LanguageHelper.isNotNepali() -> {
                // parse throws ParseException for text that does not match the parser pattern;
                // date.time is epoch milliseconds, which DateFormat.format accepts as a Number.
                val date = parser.parse(data.requestDate)
                requestedOn.text = displayDateFormat.format(date.time)
            }
            else -> {
                // Both the parser and this Calendar use the device's default time zone, so the
                // converted day matches the day the parser read.
                val calendar = Calendar.getInstance()
                val date = parser.parse(data.requestDate)
                calendar.timeInMillis = date.time
                val nepaliDate =
                    app.picker.date.NepaliDate(calendar).convert()
                requestedOn.text = nepaliDate.format()
            }
        }
    }

    companion object {
        /**
         * Locale.ENGLISH keeps month names English whatever the device locale; displayDateFormat
         * gives the day, a short month name, a comma and a four-digit year.
         */
        private val parser =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        private val displayDateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
    }
}
