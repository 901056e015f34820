/*
 * Saves one EmployeePostGPSParams object as a row of the EmployeePostGPSParams table, through the
 * RoomDatabase handed to the constructor. The constructor builds an insertion adapter whose bind
 * method copies the object's fields into the insert's eight placeholders. insertAll runs that
 * adapter once inside a transaction. If the insert throws, setTransactionSuccessful is skipped and
 * the transaction rolls back.
 */
package np.net.dynamic.hrm.data.local.dao;

import np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EmployeePostGpsDao_Impl implements EmployeePostGpsDao {
  public final RoomDatabase __db;

  /**
   * The only statement this class holds; insertAll is its only user.
   */
  public final EntityInsertionAdapter<EmployeePostGPSParams> __insertionAdapterOfEmployeePostGPSParams;

  public EmployeePostGpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeePostGPSParams = new EntityInsertionAdapter<EmployeePostGPSParams>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL, so the table can assign the key when id is its integer
        // primary key. OR REPLACE replaces the existing row on a constraint clash.
        return "INSERT OR REPLACE INTO `EmployeePostGPSParams` (`id`,`AppVersion`,`EmployeeId`,`GPSDateTime`,`Lan`,`Lat`,`Location`,`PassKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeePostGPSParams value) {
        // values are bound on the underlying framework program
        stmt.bindLong(1, value.getId());
        // A null string field becomes SQL NULL. EmployeeId is bound as an integer, and Lan and Lat
        // are bound as doubles.
        if (value.getAppVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppVersion());
        }
        stmt.bindLong(3, value.getEmployeeId());
        if (value.getGPSDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGPSDateTime());
        }
        stmt.bindDouble(5, value.getLan());
        stmt.bindDouble(6, value.getLat());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getPassKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassKey());
        }
      }
    };
  }

  @Override
  public void insertAll(final EmployeePostGPSParams details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts only the single object passed and returns no row id to the caller.
      __insertionAdapterOfEmployeePostGPSParams.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
