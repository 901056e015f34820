/*
 * Shows notification log entries in a list, each row with a title, body text, an icon loaded with
 * Picasso, a date line and a show-more button. Tapping the row content or the show-more button
 * marks that entry read, both on the item in memory and in the database on an IO thread. It then
 * switches to the main thread to redraw the row and hand the entry and its position to the
 * listener matching the control that was tapped. Click handlers are attached once per view holder
 * and find their item by the holder's current adapter position when tapped.
 */
package app.notification.log

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.format.LanguageHelper
import app.log.AppLog
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.goodLife.R

class NotificationLogAdapter(
    private val contentClickListener: ContentClickListener,
    private val markAsReadListener: MarkAsReadListener,
) : BaseListAdapter<NotificationLogPoko>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as NotificationViewHolder

        // The hasOnClickListeners guard stops a recycled holder from gaining another listener on
        // each bind, so the handler reads the position at click time instead of capturing the
        // bound position.
        if (!holder.contentLayout.hasOnClickListeners()) {
            holder.contentLayout.setOnClickListener {
                // -1 is RecyclerView's NO_POSITION, returned while the holder has no valid adapter
                // position, and indexing items with it would throw.
                if (holder.adapterPosition == -1)
                    return@setOnClickListener

                val notification = items[holder.adapterPosition]
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.IO) {
                        // Setting the flag on the list item means the rebind triggered by
                        // notifyItemChanged hides the show-more button; the DAO call persists the
                        // change by uuid.
                        notification.isRead = true
                        AppDatabase.getDatabase().notificationLogDao().update(notification.uuid)
                        // Redrawing the row and calling the listener touch views, so they run on
                        // the main thread.
                        withContext(Dispatchers.Main) {
                            notifyItemChanged(holder.adapterPosition)
                            this@NotificationLogAdapter.contentClickListener.onContentClick(
                                notification,
                                holder.adapterPosition
                            )
                        }
                    }
                }
            }
        }
        // The button is visible only for unread entries (see bind), so this listener is set on the
        // first bind where the button shows.
        if (holder.showMoreButton.visibility == View.VISIBLE && !holder.showMoreButton.hasOnClickListeners()) {
            holder.showMoreButton.setOnClickListener {
                if (holder.adapterPosition == -1)
                    return@setOnClickListener
                val notification = items[holder.adapterPosition]
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.IO) {
                        notification.isRead = true
                        AppDatabase.getDatabase().notificationLogDao().update(notification.uuid)
                        withContext(Dispatchers.Main) {
                            notifyItemChanged(holder.adapterPosition)
                            // Same path as a content tap, but reported to the mark-as-read
                            // listener.
                            this@NotificationLogAdapter.markAsReadListener.onMarkAsRead(
                                notification,
                                holder.adapterPosition
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NotificationViewHolder {
        return NotificationViewHolder(inflateItem(R.layout.item_notification_row, parent))
    }

    class NotificationViewHolder(view: View) : BaseListAdapter.BaseViewHolder<BaseModel>(view) {
        private val titleView: TextView = view.findViewById(R.id.inr_heading)
        private val bodyView: TextView = view.findViewById(R.id.textView66)
        private val dateView: TextView = view.findViewById(R.id.inr_date)
        private val iconView: AppCompatImageView = view.findViewById(R.id.imageView)
        internal val contentLayout: ConstraintLayout =
            view.findViewById(R.id.cl_notification_log_content)
        internal val showMoreButton: MaterialButton = view.findViewById(R.id.inr_show_more)

        /**
         * Any model that is not a NotificationLogPoko makes the cast below throw
         * ClassCastException.
         */
        override fun bind(model: BaseModel, clickListener: BaseListAdapter.OnItemClickListener<BaseModel>) {
            model as NotificationLogPoko
            super.bind(model, clickListener)
            titleView.text = model.title
            val image = model.content
            // content holds an image reference and the body text, separated by a backslash. With
            // no backslash the icon is hidden, and the whole content becomes the body, because
            // substringAfter returns the full string when the delimiter is missing.
            if (image.contains("\\")) {
                iconView.visibility = View.VISIBLE
            } else iconView.visibility = View.GONE
            bodyView.text = image.substringAfter("\\")
            // Worked example: content "R42\Hello" gives body "Hello" and image path "42", taken as
            // the text after the first R.
            val img = image.substringBefore("\\").substringAfter("R")
            Picasso.get().load("https://erp-media.example//" + img).placeholder(R.drawable.ic_user)
                .into(iconView);
            AppLog.i("We have this image to load : https://erp-media.example//$img")
            // The date uses notificationAd unless LanguageHelper reports Nepali, in which case it
            // uses notificationBs.
            val date = if (LanguageHelper.isNotNepali())
                model.notificationAd
            else
                model.notificationBs
            dateView.text = "${model.relativeTime} | $date"
            // Read entries hide the show-more button.
            showMoreButton.visibility = if (model.isRead) View.GONE else View.VISIBLE
        }
    }

    interface ContentClickListener {
        fun onContentClick(data: NotificationLogPoko, position: Int)
    }

    interface MarkAsReadListener {
        fun onMarkAsRead(data: NotificationLogPoko, position: Int)
    }
}
