/*
 * Checks the storage and network layers without any screen. The tests cover a Room DAO round trip,
 * opening a database taken back to schema version 9, and the log-in call against the test server.
 * Each test goes through the AppDatabase and ApiClient singletons.
 */
package np.net.dynamic.hrm

import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.local.entity.NotificationLogEntity
import np.net.dynamic.hrm.data.remote.LoginParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DataLayerTest : AppTest() {
    @Test
    fun theDatabaseStoresARowAndReadsItBack() {
        val dao = AppDatabase.getDatabase().locationDao()
        val row = LocationEntity().apply { latitude = 27.7; longitude = 85.3; address = "Baneshwor"; userId = 102 }
        dao.insert(row)
        val stored = dao.getAllUnSynced(102).single()
        assertEquals("Baneshwor", stored.address)
        // The uuid set on the entity before insert comes back unchanged from the database.
        assertEquals(row.uuid, stored.uuid)
        // After update(uuid, 1L) the row no longer counts as unsynced for user 102.
        dao.update(stored.uuid, 1L)
        assertTrue(dao.getAllUnSynced(102).isEmpty())
    }

    @Test
    fun aVersion9DatabaseIsMigratedWithTheNotificationLog() {
        // the current database taken back to version 9: no notification log, none of the columns added since
        AppDatabase.getDatabase().openHelper.writableDatabase.apply {
            // Drops the notification table and the columns added since, and sets user_version to
            // 9, so the next open runs the migrations from 9.
            execSQL("DROP TABLE notification_logs")
            listOf("monthly_expense_pivot" to "userId", "monthly_expense_pivot" to "isInputGiven", "monthly_expense_pivot" to "isManualInput",
                "monthly_expense_data" to "dGrandTotal", "monthly_expense_data" to "isSaved")
                .forEach { (table, column) -> execSQL("ALTER TABLE $table DROP COLUMN $column") }
            version = 9
        }
        AppDatabase.getDatabase().close()
        // Clears the private singleton field by reflection, so the next init starts with no
        // instance.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppDatabase.init(app)
        val dao = AppDatabase.getDatabase().notificationLogDao()
        dao.insert(NotificationLogEntity(empCode = "E102", title = "Leave approved", uuid = "n-1"))
        // Inserting and reading by employee code shows the recreated notification table works.
        assertEquals(listOf("Leave approved"), dao.retrieve("E102").map { it.title })
    }

    @Test
    fun logInAnswersTheEmployeeForTheRightPasswordOnly() {
        val right = ApiClient.api.loginSalesman(LoginParam.withUsernamePassword("hari", "hari@123")).execute().body()!!
        assertTrue(right.isSuccess)
        assertEquals(102, right.employeeId)
        assertEquals("Hari Prasad Koirala", right.name)
        // A wrong password still yields a body, with isSuccess false and a message.
        val wrong = ApiClient.api.loginSalesman(LoginParam.withUsernamePassword("hari", "nope")).execute().body()!!
        assertFalse(wrong.isSuccess)
        assertEquals("Invalid user name or password", wrong.responseMSG)
    }
}
