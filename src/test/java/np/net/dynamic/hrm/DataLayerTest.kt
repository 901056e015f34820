package np.net.dynamic.hrm

import app.network.retrofit.ApiClient
import np.net.dynamic.hrm.data.local.AppDatabase
import np.net.dynamic.hrm.data.local.entity.LocationEntity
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
        assertEquals(row.uuid, stored.uuid)
        dao.update(stored.uuid, 1L)
        assertTrue(dao.getAllUnSynced(102).isEmpty())
    }

    @Test
    fun logInAnswersTheEmployeeForTheRightPasswordOnly() {
        val right = ApiClient.api.loginSalesman(LoginParam.withUsernamePassword("hari", "hari@123")).execute().body()!!
        assertTrue(right.isSuccess)
        assertEquals(102, right.employeeId)
        assertEquals("Hari Prasad Koirala", right.name)
        val wrong = ApiClient.api.loginSalesman(LoginParam.withUsernamePassword("hari", "nope")).execute().body()!!
        assertFalse(wrong.isSuccess)
        assertEquals("Invalid user name or password", wrong.responseMSG)
    }
}
