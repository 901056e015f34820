/*
 * Opens NoticeDetailActivity for a tapped notice row, passing the notice as an intent extra under
 * "data_key".
 */
package app.notice.ui

import android.content.Intent

import app.base.BaseListAdapter

import np.net.dynamic.hrm.data.local.kojo.BaseModel
import np.net.dynamic.hrm.data.remote.response.notice.NoticeResponse
import np.net.dynamic.hrm.ui.temp.notice.details.NoticeDetailActivity

class NoticeItemClickListener 
(
    private val fragment: NoticeFragment
) : BaseListAdapter.OnItemClickListener<BaseModel>


{


    override fun onItemClick(model: BaseModel, position: Int) 
    {
        // Because putExtra takes the object whole, NoticeResponse must be Parcelable or
        // Serializable; any non-notice item would throw on this cast.
        val noticeResponse = model as NoticeResponse
        val intent = Intent(fragment.context, NoticeDetailActivity::class.java)
        intent.putExtra("data_key", noticeResponse)
        fragment.startActivity(intent)
    }
}
