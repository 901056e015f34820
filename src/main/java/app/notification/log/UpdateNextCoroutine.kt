/*
 * Handles one step of the chain that NotificationRepository.advanceStack drives. It sends a
 * read-status update for repository.current. When the response body reports success, it marks the
 * item read in memory and in the database.
 */
package app.notification.log

import timber.log.Timber
import app.format.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.remote.params.NotificationReadStatusParam
import retrofit2.HttpException
import java.io.IOException

class UpdateNextCoroutine(private val repository: NotificationRepository) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The item comes from current rather than a parameter, so advanceStack must set
            // current before this runs.
            val item = repository.current!!
            try {
            val response = repository.apiEndpoints.updateEmployeeNotificationReadStatus(
                NotificationReadStatusParam(
                    item.autoId,
                    AppUtils.getLoginResponse().employeeId,
                    "API_KEY_PLACEHOLDER"
                )
            )
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.isSuccess) {
                            repository.current?.isRead = true
                            repository.database.notificationLogDao().update(repository.current!!.uuid)
                        }
                    }
                }

            } catch (e: HttpException) {
                Timber.e(e, "we have an error while updating read status.")
            } catch (e: IOException) {
                Timber.e(e, "we have an error while updating read status.")
            } finally {
                // This runs after success, after a caught HTTP or IO error and after an isSuccess
                // of false. So every popped item is added to updatedLogs and the chain moves on to
                // the next one.
                repository.updatedLogs.add(repository.current!!)
                repository.advanceStack()
            }
        }
    }
}
