/*
 * Stores, edits and reads rows of a local SQLite `LeaveRequest` table through Room. On the way in
 * it binds the seventeen LeaveRequest properties to statement parameters, and on the way out it
 * rebuilds LeaveRequest objects from cursor columns. The constructor builds three entity adapters
 * (insert, delete by id, full update) and three reusable statements (delete by leave type, delete
 * by document type, set the synced flag by uuid), all tied to the single database it receives.
 * Every write runs inside its own transaction, so a failure partway through leaves the table
 * unchanged. The three queries share one column-to-constructor mapping and differ only in their
 * WHERE clause.
 */
package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.LeaveRequest;

import androidx.room.util.CursorUtil;

/**
 * Implements LeaveRequestDao against the database passed to the constructor; every adapter and
 * statement below is bound to that one instance.
 */
@SuppressWarnings("unchecked")
public final class LeaveRequestDao_Impl implements LeaveRequestDao {
  /**
   * Database that every adapter, shared statement and query here runs on; its begin and end
   * transaction calls bracket each write method.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter; Room compiles its INSERT when first acquired and then rebinds it for each
   * entity, returning the new row id.
   */
  public final EntityInsertionAdapter<LeaveRequest> __insertionAdapterOfLeaveRequest;

  /**
   * Delete adapter keyed only on leaveRequestId; all other properties of the object passed in are
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<LeaveRequest> __deletionAdapterOfLeaveRequest;

  /**
   * Update adapter that overwrites all seventeen columns of the row whose id matches the entity's
   * id.
   */
  public final EntityDeletionOrUpdateAdapter<LeaveRequest> __updateAdapterOfLeaveRequest;

  /**
   * Reusable compiled statement: acquire hands it out and release hands it back, so each caller
   * must release it in finally or later callers stop reusing it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByLeaveTypeId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDocumentTypeId;

  /**
   * Shared statement that sets the synced flag to 1 for rows with a given uuid; it is used by
   * updateStatusToTrue.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatusToTrue;

  /**
   * Only creates the adapter and statement objects; no SQL is compiled here, because each one
   * prepares its statement on first acquire.
   */
  public LeaveRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaveRequest = new EntityInsertionAdapter<LeaveRequest>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which lets SQLite pick the next row id when the
        // column is an integer primary key, while any non-zero id is written as given. OR ABORT
        // makes a constraint clash, such as a duplicate id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `LeaveRequest` (`leaveRequestId`,`dateFrom`,`dateFromUnix`,`dateTo`,`dateToUnix`,`employeeId`,`lan`,`lat`,`locationAddress`,`leaveTypeId`,`messageToEmployee`,`remarks`,`documentTypeId`,`documentPath`,`syncedWithServer`,`syncTimestamp`,`uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveRequest value) {
        // Parameter indexes follow the column order of the INSERT above; if one list is reordered
        // without the other, values land in the wrong columns.
        stmt.bindLong(1, value.getLeaveRequestId());
        // Nullable strings need an explicit bindNull, because bindString on Android's SQLite
        // statements rejects a null argument.
        if (value.getDateFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateFrom());
        }
        // Primitive numbers cannot be null, so these columns always receive a value, and 0 is
        // stored as a real 0.
        stmt.bindLong(3, value.getDateFromUnix());
        if (value.getDateTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTo());
        }
        stmt.bindLong(5, value.getDateToUnix());
        stmt.bindLong(6, value.getEmployeeId());
        stmt.bindDouble(7, value.getLan());
        stmt.bindDouble(8, value.getLat());
        if (value.getLocationAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationAddress());
        }
        stmt.bindLong(10, value.getLeaveTypeId());
        if (value.getMessageToEmployee() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessageToEmployee());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        stmt.bindLong(13, value.getDocumentTypeId());
        if (value.getDocumentPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDocumentPath());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        _tmp = value.getSyncedWithServer() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getSyncTimestamp());
        if (value.getUuid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUuid());
        }
      }
    };
    this.__deletionAdapterOfLeaveRequest = new EntityDeletionOrUpdateAdapter<LeaveRequest>(__db) {
      @Override
      public String createQuery() {
        // Removes only the row matching the id; a row id that is not present deletes nothing and
        // raises no error.
        return "DELETE FROM `LeaveRequest` WHERE `leaveRequestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveRequest value) {
        // Example: an object with id 7 deletes row 7, whatever its dates or remarks hold.
        stmt.bindLong(1, value.getLeaveRequestId());
      }
    };
    this.__updateAdapterOfLeaveRequest = new EntityDeletionOrUpdateAdapter<LeaveRequest>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, the id included, of the row selected by the 18th parameter; OR
        // ABORT throws on a constraint clash rather than skipping the row.
        return "UPDATE OR ABORT `LeaveRequest` SET `leaveRequestId` = ?,`dateFrom` = ?,`dateFromUnix` = ?,`dateTo` = ?,`dateToUnix` = ?,`employeeId` = ?,`lan` = ?,`lat` = ?,`locationAddress` = ?,`leaveTypeId` = ?,`messageToEmployee` = ?,`remarks` = ?,`documentTypeId` = ?,`documentPath` = ?,`syncedWithServer` = ?,`syncTimestamp` = ?,`uuid` = ? WHERE `leaveRequestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveRequest value) {
        // Indexes 1 to 17 mirror the insert adapter's binding exactly, so both must change
        // together if a column is added.
        stmt.bindLong(1, value.getLeaveRequestId());
        if (value.getDateFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateFrom());
        }
        stmt.bindLong(3, value.getDateFromUnix());
        if (value.getDateTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTo());
        }
        stmt.bindLong(5, value.getDateToUnix());
        stmt.bindLong(6, value.getEmployeeId());
        stmt.bindDouble(7, value.getLan());
        stmt.bindDouble(8, value.getLat());
        if (value.getLocationAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationAddress());
        }
        stmt.bindLong(10, value.getLeaveTypeId());
        if (value.getMessageToEmployee() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessageToEmployee());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        stmt.bindLong(13, value.getDocumentTypeId());
        if (value.getDocumentPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDocumentPath());
        }
        final int _tmp;
        _tmp = value.getSyncedWithServer() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getSyncTimestamp());
        if (value.getUuid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUuid());
        }
        // WHERE parameter, the same id as index 1, so the key is set to its own value; if no row
        // has this id the update changes nothing and does not insert.
        stmt.bindLong(18, value.getLeaveRequestId());
      }
    };
    // Removes every row of one leave type in a single statement.
    this.__preparedStmtOfDeleteByLeaveTypeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeaveRequest WHERE leaveTypeId = ?";
        return _query;
      }
    };
    // Removes every row of one document type in a single statement.
    this.__preparedStmtOfDeleteByDocumentTypeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeaveRequest WHERE documentTypeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusToTrue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row with this uuid, so if several rows share one uuid, all of them are
        // flagged.
        final String _query = "UPDATE LeaveRequest SET syncedWithServer = 1 WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LeaveRequest leaveRequest) {
    // Throws when called inside a Room suspending transaction, which this blocking method must not
    // run in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row; for an id of 0 this is the key the database
      // chose. If the INSERT aborts, the exception skips setTransactionSuccessful.
      long _result = __insertionAdapterOfLeaveRequest.insertAndReturnId(leaveRequest);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when the transaction was marked successful and otherwise rolls
      // back; it runs in finally so no transaction is left open after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LeaveRequest leaveRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once for this entity; the affected-row count that handle returns is
      // discarded.
      __deletionAdapterOfLeaveRequest.handle(leaveRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LeaveRequest leaveRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error: the method returns normally with nothing changed.
      __updateAdapterOfLeaveRequest.handle(leaveRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends LeaveRequest> leaveRequests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input, and an empty list gives an empty list. A
      // conflict on any element throws, and the rollback undoes the earlier inserts in the same
      // call too.
      List<Long> _result = __insertionAdapterOfLeaveRequest.insertAndReturnIdsList(leaveRequests);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LeaveRequest> leaveRequests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by id inside one transaction, so a failure undoes the deletions
      // already made in this call.
      __deletionAdapterOfLeaveRequest.handleMultiple(leaveRequests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends LeaveRequest> leaveRequests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element by its id; all updates commit together or none do.
      __updateAdapterOfLeaveRequest.handleMultiple(leaveRequests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByLeaveTypeId(final long leaveTypeId) {
    __db.assertNotSuspendingTransaction();
    // The value is bound before the transaction begins, and the statement is returned to its owner
    // only after endTransaction, in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLeaveTypeId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, leaveTypeId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a leave type with no rows deletes nothing
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLeaveTypeId.release(_stmt);
    }
  }

  @Override
  public void deleteByDocumentTypeId(final long documentTypeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDocumentTypeId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, documentTypeId);
    __db.beginTransaction();
    try {
      // Same flow as deleteByLeaveTypeId, filtered on documentTypeId instead.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDocumentTypeId.release(_stmt);
    }
  }

  @Override
  public void updateStatusToTrue(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusToTrue.acquire();
    int _argIndex = 1;
    // A null uuid is bound as NULL; in SQL, uuid = NULL is never true, so that call updates no
    // rows.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      // Rows already flagged are simply set to 1 again; an unknown uuid changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusToTrue.release(_stmt);
    }
  }

  @Override
  public List<LeaveRequest> getAll() {
    // WHERE 1 is always true, so every row is returned, with no ORDER BY and therefore no
    // guaranteed order.
    final String _sql = "SELECT * FROM LeaveRequest WHERE 1";
    // Pooled query with zero arguments; it is released in finally so it goes back to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is absent from the result.
      final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveRequestId");
      final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom");
      final int _cursorIndexOfDateFromUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFromUnix");
      final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
      final int _cursorIndexOfDateToUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "dateToUnix");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
      final int _cursorIndexOfLeaveTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveTypeId");
      final int _cursorIndexOfMessageToEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "messageToEmployee");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDocumentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTypeId");
      final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<LeaveRequest> _result = new ArrayList<LeaveRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LeaveRequest _item;
        final long _tmpLeaveRequestId;
        // On Android's SQLite cursor a NULL in a numeric column reads as 0, while getString
        // returns null for a NULL text column.
        _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
        final String _tmpDateFrom;
        _tmpDateFrom = _cursor.getString(_cursorIndexOfDateFrom);
        final long _tmpDateFromUnix;
        _tmpDateFromUnix = _cursor.getLong(_cursorIndexOfDateFromUnix);
        final String _tmpDateTo;
        _tmpDateTo = _cursor.getString(_cursorIndexOfDateTo);
        final long _tmpDateToUnix;
        _tmpDateToUnix = _cursor.getLong(_cursorIndexOfDateToUnix);
        final int _tmpEmployeeId;
        // employeeId and the type ids are read as int while leaveRequestId is read as long, so the
        // LeaveRequest constructor receives these exact primitive types.
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        final double _tmpLan;
        _tmpLan = _cursor.getDouble(_cursorIndexOfLan);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpLocationAddress;
        _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
        final int _tmpLeaveTypeId;
        _tmpLeaveTypeId = _cursor.getInt(_cursorIndexOfLeaveTypeId);
        final String _tmpMessageToEmployee;
        _tmpMessageToEmployee = _cursor.getString(_cursorIndexOfMessageToEmployee);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final int _tmpDocumentTypeId;
        _tmpDocumentTypeId = _cursor.getInt(_cursorIndexOfDocumentTypeId);
        final String _tmpDocumentPath;
        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        // Example: a stored 1 becomes true and 0 becomes false; any other non-zero value also
        // becomes true.
        _tmpSyncedWithServer = _tmp != 0;
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        // Arguments must follow the constructor's parameter order. Neighbours of the same type,
        // such as dateFrom and dateTo or lan and lat, would still compile if swapped but would mix
        // their values.
        _item = new LeaveRequest(_tmpLeaveRequestId,_tmpDateFrom,_tmpDateFromUnix,_tmpDateTo,_tmpDateToUnix,_tmpEmployeeId,_tmpLan,_tmpLat,_tmpLocationAddress,_tmpLeaveTypeId,_tmpMessageToEmployee,_tmpRemarks,_tmpDocumentTypeId,_tmpDocumentPath,_tmpSyncedWithServer,_tmpSyncTimestamp,_tmpUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including a throw from a column
      // lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LeaveRequest> getAllUnsynced(final int employeeId) {
    // Filters on both the flag and the employee; rows marked by updateStatusToTrue drop out of
    // later results.
    final String _sql = "SELECT * FROM LeaveRequest WHERE syncedWithServer = 0 AND employeeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int employeeId is bound as a 64-bit value, which is how SQLite compares it with the
    // stored column.
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveRequestId");
      final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom");
      final int _cursorIndexOfDateFromUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFromUnix");
      final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
      final int _cursorIndexOfDateToUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "dateToUnix");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
      final int _cursorIndexOfLeaveTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveTypeId");
      final int _cursorIndexOfMessageToEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "messageToEmployee");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDocumentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTypeId");
      final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // Same mapping as getAll; only the SQL and its single bound argument differ.
      final List<LeaveRequest> _result = new ArrayList<LeaveRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LeaveRequest _item;
        final long _tmpLeaveRequestId;
        _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
        final String _tmpDateFrom;
        _tmpDateFrom = _cursor.getString(_cursorIndexOfDateFrom);
        final long _tmpDateFromUnix;
        _tmpDateFromUnix = _cursor.getLong(_cursorIndexOfDateFromUnix);
        final String _tmpDateTo;
        _tmpDateTo = _cursor.getString(_cursorIndexOfDateTo);
        final long _tmpDateToUnix;
        _tmpDateToUnix = _cursor.getLong(_cursorIndexOfDateToUnix);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        final double _tmpLan;
        _tmpLan = _cursor.getDouble(_cursorIndexOfLan);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpLocationAddress;
        _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
        final int _tmpLeaveTypeId;
        _tmpLeaveTypeId = _cursor.getInt(_cursorIndexOfLeaveTypeId);
        final String _tmpMessageToEmployee;
        _tmpMessageToEmployee = _cursor.getString(_cursorIndexOfMessageToEmployee);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final int _tmpDocumentTypeId;
        _tmpDocumentTypeId = _cursor.getInt(_cursorIndexOfDocumentTypeId);
        final String _tmpDocumentPath;
        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        // Stored flag values other than 0 are read as synced, so only rows with exactly 0 matched
        // the WHERE clause above.
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        _tmpSyncedWithServer = _tmp != 0;
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item = new LeaveRequest(_tmpLeaveRequestId,_tmpDateFrom,_tmpDateFromUnix,_tmpDateTo,_tmpDateToUnix,_tmpEmployeeId,_tmpLan,_tmpLat,_tmpLocationAddress,_tmpLeaveTypeId,_tmpMessageToEmployee,_tmpRemarks,_tmpDocumentTypeId,_tmpDocumentPath,_tmpSyncedWithServer,_tmpSyncTimestamp,_tmpUuid);
        _result.add(_item);
      }
      // An empty list means this employee has no rows with the flag at 0.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LeaveRequest> getByLeaveTypeId(final int leaveTypeId) {
    // Selects rows of one leave type for any employee and any synced state.
    final String _sql = "SELECT * FROM LeaveRequest WHERE leaveTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Takes an int here while deleteByLeaveTypeId takes a long; both are bound as 64-bit integers,
    // so the comparison is the same.
    _statement.bindLong(_argIndex, leaveTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLeaveRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveRequestId");
      final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom");
      final int _cursorIndexOfDateFromUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFromUnix");
      final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
      final int _cursorIndexOfDateToUnix = CursorUtil.getColumnIndexOrThrow(_cursor, "dateToUnix");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfLan = CursorUtil.getColumnIndexOrThrow(_cursor, "lan");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
      final int _cursorIndexOfLeaveTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveTypeId");
      final int _cursorIndexOfMessageToEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "messageToEmployee");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDocumentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTypeId");
      final int _cursorIndexOfDocumentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "documentPath");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      // Row count from this filtered cursor, so the list is presized to the matching rows only.
      final List<LeaveRequest> _result = new ArrayList<LeaveRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LeaveRequest _item;
        final long _tmpLeaveRequestId;
        _tmpLeaveRequestId = _cursor.getLong(_cursorIndexOfLeaveRequestId);
        final String _tmpDateFrom;
        _tmpDateFrom = _cursor.getString(_cursorIndexOfDateFrom);
        final long _tmpDateFromUnix;
        _tmpDateFromUnix = _cursor.getLong(_cursorIndexOfDateFromUnix);
        final String _tmpDateTo;
        _tmpDateTo = _cursor.getString(_cursorIndexOfDateTo);
        final long _tmpDateToUnix;
        _tmpDateToUnix = _cursor.getLong(_cursorIndexOfDateToUnix);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        final double _tmpLan;
        _tmpLan = _cursor.getDouble(_cursorIndexOfLan);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final String _tmpLocationAddress;
        _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
        final int _tmpLeaveTypeId;
        _tmpLeaveTypeId = _cursor.getInt(_cursorIndexOfLeaveTypeId);
        final String _tmpMessageToEmployee;
        _tmpMessageToEmployee = _cursor.getString(_cursorIndexOfMessageToEmployee);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final int _tmpDocumentTypeId;
        _tmpDocumentTypeId = _cursor.getInt(_cursorIndexOfDocumentTypeId);
        final String _tmpDocumentPath;
        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        _tmpSyncedWithServer = _tmp != 0;
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        // Built with the same argument order as the other two readers; a change in LeaveRequest's
        // constructor must be made in all three.
        _item = new LeaveRequest(_tmpLeaveRequestId,_tmpDateFrom,_tmpDateFromUnix,_tmpDateTo,_tmpDateToUnix,_tmpEmployeeId,_tmpLan,_tmpLat,_tmpLocationAddress,_tmpLeaveTypeId,_tmpMessageToEmployee,_tmpRemarks,_tmpDocumentTypeId,_tmpDocumentPath,_tmpSyncedWithServer,_tmpSyncTimestamp,_tmpUuid);
        _result.add(_item);
      }
      // An empty list is returned when no row has this leave type.
      return _result;
    } finally {
      // Closed before release so the pooled query is never handed out while its cursor is still
      // open.
      _cursor.close();
      _statement.release();
    }
  }
}
