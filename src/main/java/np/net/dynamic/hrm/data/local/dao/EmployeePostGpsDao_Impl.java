package np.net.dynamic.hrm.data.local.dao;

import np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams;

import q.x.e;
import q.x.k;
import q.z.a.f;

/**
 * Write-only access to the EmployeePostGPSParams table. Rows can be inserted but not read, updated
 * or deleted here.
 */
public final class EmployeePostGpsDao_Impl implements EmployeePostGpsDao {
  public final k __db;

  public final e<EmployeePostGPSParams> __insertionAdapterOfEmployeePostGPSParams;

  public EmployeePostGpsDao_Impl(k __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeePostGPSParams = new e<EmployeePostGPSParams>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL, so the table can assign the key when id is its integer
        // primary key. OR ABORT fails the insert on a constraint clash.
        return "INSERT OR ABORT INTO `EmployeePostGPSParams` (`id`,`AppVersion`,`EmployeeId`,`GPSDateTime`,`Lan`,`Lat`,`Location`,`PassKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, EmployeePostGPSParams value) {
        // values are bound on the underlying framework program
        ((q.z.a.g.e) stmt).e.bindLong(1, value.getId());
        if (value.getAppVersion() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(2);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(2, value.getAppVersion());
        }
        ((q.z.a.g.e) stmt).e.bindLong(3, value.getEmployeeId());
        if (value.getGPSDateTime() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(4);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(4, value.getGPSDateTime());
        }
        ((q.z.a.g.e) stmt).e.bindDouble(5, value.getLan());
        ((q.z.a.g.e) stmt).e.bindDouble(6, value.getLat());
        if (value.getLocation() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(7);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(7, value.getLocation());
        }
        if (value.getPassKey() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(8);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(8, value.getPassKey());
        }
      }
    };
  }

  @Override
  public void insertAll(final EmployeePostGPSParams details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts exactly the one object passed, in its own transaction. No generated id is returned
      // to the caller.
      __insertionAdapterOfEmployeePostGPSParams.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
