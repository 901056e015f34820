/*
 * Shows each notice as a list row with its headline, preamble and image. The adapter inflates
 * item_notice rows, and NoticeViewHolder fills each row from a NoticeResponse when it is bound,
 * loading the image through Picasso.
 */
package app.notice.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.BaseListAdapter

import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse
import np.net.dynamic.hrm.goodLife.R

import com.squareup.picasso.Picasso

class NoticeAdapter : BaseListAdapter<BaseModel>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val view = inflateItem(R.layout.item_notice, parent)
        return NoticeViewHolder(view)
    }


    /**
     * Looks up the row's views once when the holder is built, so bind only sets their contents.
     */
    class NoticeViewHolder(itemView: View) : BaseListAdapter.BaseViewHolder<BaseModel>(itemView)
    {
        val headlineView: TextView = itemView.findViewById(R.id.in_headline)
        val preambleView: TextView = itemView.findViewById(R.id.in_preamble)

        init
        {
            val dateView: TextView = itemView.findViewById(R.id.in_date)
        }

        val imageView: ImageView =  itemView.findViewById(R.id.in_image)

        override fun bind(model: BaseModel, clickListener: BaseListAdapter.OnItemClickListener<BaseModel>)
        {
            // The list is typed as BaseModel, but every item given to this adapter must be a
            // NoticeResponse, or this cast throws ClassCastException.
            val notice = model as NoticeResponse
            super.bind(notice, clickListener)

            headlineView.text = notice.headline
            preambleView.text = notice.preamble
            var path = notice.getActualImagePath()

            // A path that is empty or only whitespace counts as missing and gets the placeholder,
            // so a recycled row does not keep the previous notice's image.
            if(!path.isBlank())
            {
                Picasso.get().load(path).into(imageView, null)
            }else
            {
                // no image path: show the placeholder drawable
                Picasso.get().load(R.drawable.ic_not_found).into(imageView, null)
            }
        }
    }
}
