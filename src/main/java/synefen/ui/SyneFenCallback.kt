/*
 * Turns the Retrofit reply to a SyneFen log request into a ResponseWrapper posted to the store's
 * result LiveData. A transport failure, a non-2xx code, a null body and an empty list each post a
 * failure with a message. Otherwise every received record is copied into a SyneFenUI, with
 * nullable strings replaced by "", after one blank first item. postValue is used because it may be
 * called from any thread.
 */
package synefen.ui

import timber.log.Timber
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.SyneFenParam
import np.net.dynamic.hrm.data.remote.response.SyneFenNew
import np.net.dynamic.hrm.data.ui.log.synefen.SyneFenUI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * requestParam is read only to put its forDate into the no-data message.
 */
class SyneFenCallback (
    private val store:SyneFenStore,
    private val requestParam: SyneFenParam
):Callback<List<SyneFenNew>>{

    override fun onFailure(call: Call<List<SyneFenNew>>, t: Throwable) {


        // This path covers requests that never produced a response; the message comes from the
        // throwable's localized message.
        val wrapper = ResponseWrapper.prepareFailure<List<SyneFenUI>>(t.localizedMessage)
        store.result.postValue(wrapper)

        Timber.d("onFailure() -> ${ t.localizedMessage}")

    }

    override fun onResponse(call: Call<List<SyneFenNew>>, response: Response<List<SyneFenNew>>) {


        Timber.d("onResponse() -> code: ${response.code()} | message: ${response.message()} | body: ${response.body()} ")



        // isSuccessful is false for codes outside 200 to 299, so for example a 404 posts "404:
        // There was an error.".
        if(!response.isSuccessful){

            val wrapper = ResponseWrapper.prepareFailure<List<SyneFenUI>>("${response.code()}: There was an error.")
            store.result.postValue(wrapper)
            return
        }

        val list = response.body()

        // A missing body and an empty list, checked next, both post the same no-data message for
        // the requested date.
        if(list==null) {

            val wrapper = ResponseWrapper.prepareFailure<List<SyneFenUI>>("There is no data for : ${requestParam.forDate}")
            store.result.postValue(wrapper)
            return

        }

        if(list.isEmpty()){

            val wrapper = ResponseWrapper.prepareFailure<List<SyneFenUI>>("There is no data for : ${requestParam.forDate}")
            store.result.postValue(wrapper)
            return
        }

        val items = ArrayList<SyneFenUI>().apply{

            // The blank item takes index 0, so n received records give n + 1 items; for example, 3
            // records give a list of 4.
            add(SyneFenUI())     //insert blank header

            // map is used only for its side effect of adding to this list; its result is
            // discarded, and records keep the server's order.
            list.map {

                add(SyneFenUI().apply {
                    sNo = it.sNo
                    empCode = it.empCode
                    enrollNumber = it.enrollNumber
                    name = it.name
                    emailId = it.emailId
                    officeContact = it.officeContact
                    personalContact = it.personalContact
                    branch = it.branch
                    department = it.department
                    designation = it.designation
                    // Null times and the other nullable text fields become "", so the UI object
                    // never carries null for them.
                    inTime1 = it.inTime1 ?: ""
                    outTime1 = it.outTime1 ?: ""
                    inTime2 = it.inTime2 ?: ""
                    outTime2 = it.outTime2 ?: ""
                    inTime3 = it.inTime3 ?: ""
                    outTime3 = it.outTime3 ?: ""
                    inTime4 = it.inTime4 ?: ""
                    outTime4 = it.outTime4 ?: ""
                    inTime5 = it.inTime5 ?: ""
                    outTime5 = it.outTime5 ?: ""
                    inTimeLocation1 = it.inTimeLocation1 ?: ""
                    inPhoto1 = it.inPhoto1 ?: ""
                    outTimeLocation1 = it.outTimeLocation1 ?: ""
                    outPhoto1 = it.outPhoto1 ?: ""
                    inRemarks1 = it.inRemarks1 ?: ""
                    outRemarks1 = it.outRemarks1 ?: ""
                    userId = it.userId
                    responseMSG = it.responseMSG ?: ""
                    isSuccess = it.isSuccess
                    userName = it.userName ?: ""
                })
            }
        }

        val wrapper = ResponseWrapper.prepareSuccess<List<SyneFenUI>>(items)
        store.result.postValue(wrapper)



    }

}
