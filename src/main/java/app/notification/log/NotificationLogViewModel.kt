/*
 * Fetches the logged-in employee's notification logs from the server, turns them into display
 * models for the UI and stores them as rows in the local database, and queues logs for read
 * updates through the repository. getNotificationLogs runs on an IO coroutine and posts either a
 * failure or the converted list to a single-event LiveData. It then builds a database entity from
 * each response item and inserts those that have a uuid. updateLogs shares the repository's
 * running flag, stack and result LiveData, so a call made while one is in progress gets the same
 * LiveData back without adding its logs.
 */
package app.notification.log

import android.text.Html
import android.text.format.DateUtils
import app.base.BaseViewModel
import app.format.DateUtils2
import app.format.AppUtils.getLoginResponse
import app.log.AppLog
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.SingleEventLiveData
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.NotificationLogEntity
import np.net.dynamic.hrm.data.local.kojo.NotificationLogPoko
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.NotificationLogParam
import np.net.dynamic.hrm.data.remote.response.NotificationLogResponseItem
import org.json.JSONException
import org.json.JSONObject

class NotificationLogViewModel : BaseViewModel() {

  val repository = NotificationRepository(AppDatabase.getDatabase(), getApiEndpoints())

  /**
   * Parses logDateAD once for the 12-hour time and again for the generation millis. HTML content
   * becomes plain trimmed text. The uuid is the "id" string in responseLog, or empty when that
   * text isn't a JSON object with an "id".
   */
  fun toNotificationLogPoko(item: NotificationLogResponseItem): NotificationLogPoko {
    return NotificationLogPoko().apply {
      val time = DateUtils2.formatTime12(DateUtils2.parseIsoMillis(item.logDateAD))
      notificationBs = formatBsDate(item.logDateBS, time)
      content = Html.fromHtml(item.content).toString().trim()
      entityName = item.entityName
      isRead = item.isRead
      autoId = item.autoId
      notificationAd = item.logDateAD
      notificationGeneratedAt = DateUtils2.parseIsoMillis(item.logDateAD)
      subject = item.subject
      title = item.heading
      uuid = try {
        val responseLog = item.responseLog
        val jsonObject = JSONObject(responseLog)
        val jsonString = jsonObject.getString("id")
        jsonString
      } catch (e: JSONException) {
        ""
      }
      // Must come after notificationGeneratedAt is set above, because the relative text is
      // computed from that field.
      relativeTime = DateUtils.getRelativeTimeSpanString(notificationGeneratedAt).toString()
    }
  }


  /**
   * Returns the LiveData at once; the result arrives later through postValue from the IO thread.
   */
  fun getNotificationLogs(): SingleEventLiveData<ResponseWrapper<List<NotificationLogPoko>>> {
    val data = SingleEventLiveData<ResponseWrapper<List<NotificationLogPoko>>>()
    CoroutineScope(IO).launch {
      withContext(IO) {
        try {
          val response = with(getApiEndpoints()) {
            val passKey = "YOUR_PASS_KEY"
            val param = NotificationLogParam().apply {
              employeeId = getLoginResponse().employeeId
              this.passKey = passKey
            }
            this.getEmployeeNotifications(param)
          }
          // An unsuccessful response posts a failure and returns.
          if (!response.isSuccessful) {
            data.postValue(ResponseWrapper.prepareFailure(message = response.message().toString()))
            return@withContext
          }
          val responses = response.body()
          if (responses == null) {
            data.postValue(ResponseWrapper.prepareFailure("No notification at this time."))
            return@withContext
          }
          val preferences = AppPreferences()
          // The fetch time is recorded only after a successful response with a non-null body.
          preferences.putLong("LNFT.success", System.currentTimeMillis())

          val logs = mutableListOf<NotificationLogPoko>()
          responses.forEach { logs += toNotificationLogPoko(it) }
          // A successful response with an empty list still reaches the caller as a failure.
          if (logs.isNotEmpty()) {
            data.postValue(ResponseWrapper.prepareSuccess(logs))
          } else {
            data.postValue(ResponseWrapper.prepareFailure("No data."))
          }

          val updatedLogs = mutableListOf<NotificationLogPoko>()
          val list = mutableListOf<NotificationLogEntity>()
          val gson = Gson()
          responses.forEach {
            // The response items themselves are changed here. The Gson raw copy at the end
            // therefore holds plain-text content and the rewritten "date | time" logDateAD, not
            // the server's values.
            it.content = Html.fromHtml(it.content).toString().trim()
            val entity = NotificationLogEntity().also { p ->
              p.notificationGeneratedAt = DateUtils2.parseIsoMillis(it.logDateAD)
              val log = DateUtils2.reformatDate(it.logDateAD)
              val time = DateUtils2.formatTime12(DateUtils2.parseIsoMillis(it.logDateAD))
              it.logDateAD = "$log | $time"
              p.content = it.content
              p.entityName = it.entityName
              p.empCode = it.empCode
              p.autoId = it.autoId
              p.fetchedFromServerAt = DateUtils2.now2()
              p.isRead = it.isRead
              p.notificationAd = it.logDateAD
              p.notificationBs = formatBsDate(it.logDateBS, time)
              p.subject = it.subject
              p.title = it.heading
              p.uuid = try {
                val responseLog = it.responseLog
                val jsonObject = JSONObject(responseLog)
                val jsonString = jsonObject.getString("id")
                jsonString
              } catch (e: JSONException) {
                ""
              }
              val raw = gson.toJson(it)
              p.raw = raw
            }
            // Items whose uuid came out blank are not stored.
            if (!entity.uuid.isBlank()) {
              list.add(entity)
            }
          }
          AppDatabase.getDatabase().notificationLogDao()
            .insert(list)

          delay(10)

          val empCode = getLoginResponse().empCode
          AppDatabase.getDatabase().notificationLogDao().retrieve(empCode).sortedWith(GeneratedAtComparator())
        } catch (e: Exception) {
          // Any exception, including HTTP and timeout errors, reaches the caller as a failure.
          data.postValue(
              ResponseWrapper.prepareFailure(message = e.message.toString())
          )
        }
      }
    }
    return data
  }

  /**
   * For example, "2080/4/15" with "3:45 PM" gives "2080 " + NEPALI_MONTHS[4] + ", 15 | 3:45 PM".
   * Parts beyond the third are ignored. Fewer than three parts, a non-numeric month or an index
   * outside the table throws, and the raw date comes back without the time.
   */
  private fun formatBsDate(date: String, time: String): String {
    var formattedDate = date
    try {
      val (year, month, day) = date.split("/")
      formattedDate = "$year ${DateUtils2.NEPALI_MONTHS[month.toInt()]}, $day | $time"
    } catch (e: Exception) {
      // keep the raw date when it can't be parsed
    }
    return formattedDate
  }

  /**
   * The incoming logs are pushed onto the shared stack. An empty stack posts the repository's
   * updatedLogs right away; otherwise processing passes to advanceStack.
   */
  fun updateLogs(logs: ArrayList<NotificationLogPoko>): SingleEventLiveData<ResponseWrapper<ArrayList<NotificationLogPoko>>> {
    if (repository.isRunning) {
      return repository.resultLiveData
    }
    repository.isRunning = true
    repository.scope.launch {
      withContext(IO) {
        logs.forEach { repository.stack.add(it) }
        AppLog.i("we will be performing read operations on ${repository.stack.size} item(s).")
        when {
          repository.stack.isEmpty() -> repository.resultLiveData.postValue(ResponseWrapper.prepareSuccess(repository.updatedLogs))
          else -> repository.advanceStack()
        }
      }
    }
    return repository.resultLiveData
  }

  /**
   * Sorts by notificationGeneratedAt in descending order, so the newest entry comes first.
   */
  private class GeneratedAtComparator<T : NotificationLogEntity> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      return (o2.notificationGeneratedAt).compareTo(o1.notificationGeneratedAt)
    }
  }

}
