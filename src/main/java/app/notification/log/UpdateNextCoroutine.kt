package app.notification.log

import app.format.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.net.dynamic.hrm.data.remote.params.NotificationReadStatusParam
import retrofit2.HttpException

class UpdateNextCoroutine(private val repository: NotificationRepository) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Must not be null here: advanceStack sets current just before launching this
            // coroutine, and the !! throws otherwise.
            val item = repository.current!!
            val response = repository.apiEndpoints.updateEmployeeNotificationReadStatus(
                NotificationReadStatusParam(
                    item.autoId,
                    AppUtils.loginResponse.employeeId,
                    "API_KEY_PLACEHOLDER"
                )
            )
            try {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.isSuccess) {
                            // Marks the in-memory item read before the database row with the same
                            // uuid is updated.
                            repository.current?.isRead = true
                            repository.database.notificationLogDao().update(repository.current!!.uuid)
                        }
                    }
                }

            } catch (e: HttpException) {
                b0.a.a.a(e, "we have an error while updating read status.")
            } finally {
                // Runs on every outcome, so one failed item still gets recorded and the next item
                // in the stack is still processed.
                repository.updatedLogs.add(repository.current!!)
                repository.advanceStack()
            }
        }
    }
}
