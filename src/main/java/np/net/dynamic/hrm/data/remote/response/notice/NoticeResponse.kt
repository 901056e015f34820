/*
 * Holds one notice read by Gson from JSON and passes it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must use the same field order, so change
 * them together. The two path helpers run the stored paths through UrlUtils.normalizeUrl and
 * remove every "api/" substring from the result.
 */
package np.net.dynamic.hrm.data.remote.response.notice

import android.os.Parcel
import android.os.Parcelable

import app.format.AppUtils
import app.format.UrlUtils

import com.google.gson.annotations.SerializedName

import np.net.dynamic.hrm.data.local.kojo.BaseModel

data class NoticeResponse(
        @SerializedName("ContentPath") var contentPath: String = "",
        @SerializedName("FileAttachmentColl") var fileAttachmentColl: List<String> = emptyList(),
        @SerializedName("Headline") var headline: String = "",
        @SerializedName("ImagePath") var imagePath: String = "",
        @SerializedName("Preamble") var preamble: String = "") : BaseModel, Parcelable, Cloneable {

    /**
     * A null read from the parcel becomes an empty string or an empty list, so the non-null
     * properties stay non-null.
     */
    constructor(parcel: Parcel) : this(
            contentPath = parcel.readString() ?: "",
            fileAttachmentColl = parcel.createStringArrayList() ?: arrayListOf(),
            headline = parcel.readString() ?: "",
            imagePath = parcel.readString() ?: "",
            preamble = parcel.readString() ?: ""
    )

    /**
     * The BaseModel value is the raw content path, before any normalizing.
     */
    override val value: String
        get() = this.contentPath.toString()

    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the clone shares the same fileAttachmentColl list
        // with the original.
        return super.clone() as NoticeResponse
    }

    fun getClone(): NoticeResponse {
        return this.clone() as NoticeResponse
    }

    /**
     * isNullOrEmpty also copes with a null list, which Gson can set through reflection despite the
     * non-null type.
     */
    fun hasAttachments() = !fileAttachmentColl.isNullOrEmpty()

    // Empty when the content path resolves to the bare base URL.
    fun getActualContentPath(): String{
        val url = UrlUtils.normalizeUrl(this.contentPath.toString())

        val baseURL = AppUtils.getBaseUrl()

        // A path ending in "/api/notice/1" comes back with "api/" removed, giving "/notice/1".
        return if(url == baseURL) ""
        else url.replace("api/", "")

    }
    fun getActualImagePath(): String{
        val url = UrlUtils.normalizeUrl(this.imagePath.toString())

        // There is no base-URL check here, so an empty image path still returns whatever
        // normalizeUrl produces.
        return url.replace("api/", "")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentPath)
        parcel.writeStringList(fileAttachmentColl)
        parcel.writeString(headline)
        parcel.writeString(imagePath)
        parcel.writeString(preamble)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    /**
     * Android finds the creator through the CREATOR name, so the companion must keep it.
     */
    companion object CREATOR : Parcelable.Creator<NoticeResponse> {
        override fun createFromParcel(parcel: Parcel): NoticeResponse {
            return NoticeResponse(parcel)
        }

        override fun newArray(size: Int): Array<NoticeResponse?> {
            return arrayOfNulls(size)
        }
    }

}
