/*
 * Maps Attendance objects to and from rows of the Attendance table through Room's RoomDatabase,
 * SQLite statements and cursors. The constructor builds four reusable statement holders: an
 * insert, a delete by attendanceId, a full-row update keyed by attendanceId, and one fixed update
 * with no arguments. Each write method runs its own transaction, which is committed only if no
 * exception escapes before setTransactionSuccessful. The three blocking read methods bind their
 * arguments into a pooled RoomSQLiteQuery, walk the cursor to fill a new Attendance per row
 * through its setters, then close the cursor and release the query in finally blocks. queryLive
 * instead hands the same row mapping to the invalidation tracker, which reruns it whenever the
 * attendance table changes.
 */
package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import np.net.dynamic.hrm.data.local.entity.Attendance;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceDao_Impl implements AttendanceDao {
  // Database that every adapter and statement below is compiled against, and whose
  // beginTransaction and endTransaction wrap each write in this class.
  public final RoomDatabase __db;

  // Holds the compiled insert; insertAndReturnId binds one Attendance through the bind method
  // below and runs it.
  public final EntityInsertionAdapter<Attendance> __insertionAdapterOfAttendance;

  // Deletes by primary key only; none of the other fields of the passed Attendance take part in
  // the match.
  public final EntityDeletionOrUpdateAdapter<Attendance> __deletionAdapterOfAttendance;

  // Rewrites every column of the row whose attendanceId matches the passed object.
  public final EntityDeletionOrUpdateAdapter<Attendance> __updateAdapterOfAttendance;

  // Compiled once and handed out by acquire and taken back by release, so
  // updateAttendanceToCheckRemarks must pair the two calls.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAttendanceToCheckRemarks;

  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 13 follow the column list in createQuery; reordering either side
    // without the other would write values into the wrong columns.
    this.__insertionAdapterOfAttendance = new EntityInsertionAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an attendanceId of 0 into NULL, which lets SQLite choose the key when
        // this column is the integer primary key, while any other id is stored as given; OR ABORT
        // makes a constraint clash, such as a duplicate id, fail the statement with an exception
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Attendance` (`attendanceId`,`employeeId`,`attendanceDate`,`attendanceType`,`attendanceImage`,`_attendanceLocationAddress`,`attendanceLatitude`,`attendanceLongitude`,`timestamp`,`syncedWithServer`,`remarks`,`syncTimestamp`,`attendanceUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        stmt.bindLong(1, value.getAttendanceId());
        stmt.bindLong(2, value.getEmployeeId());
        // Nullable strings need an explicit bindNull, because bindString does not accept a null
        // value.
        if (value.getAttendanceDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttendanceDate());
        }
        stmt.bindLong(4, value.getAttendanceType());
        if (value.getAttendanceImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttendanceImage());
        }
        if (value.getAttendanceLocationAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttendanceLocationAddress());
        }
        // Latitude and longitude are primitives, so they are always bound as numbers and never as
        // NULL.
        stmt.bindDouble(7, value.getAttendanceLatitude());
        stmt.bindDouble(8, value.getAttendanceLongitude());
        stmt.bindLong(9, value.getTimestamp());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.getSyncedWithServer() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getRemarks() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemarks());
        }
        // syncTimestamp is a primitive long, so an object that was never synced still writes a
        // number here rather than NULL.
        stmt.bindLong(12, value.getSyncTimestamp());
        if (value.getAttendanceUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttendanceUuid());
        }
      }
    };
    // A delete whose attendanceId matches no row changes nothing and raises no error.
    this.__deletionAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Attendance` WHERE `attendanceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Only the id is bound, matching the single placeholder in the DELETE statement.
        stmt.bindLong(1, value.getAttendanceId());
      }
    };
    this.__updateAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // The id is written back into itself from the same value used in WHERE, so the key of a
        // row never changes through this path; if no row has that id, nothing is updated.
        return "UPDATE OR ABORT `Attendance` SET `attendanceId` = ?,`employeeId` = ?,`attendanceDate` = ?,`attendanceType` = ?,`attendanceImage` = ?,`_attendanceLocationAddress` = ?,`attendanceLatitude` = ?,`attendanceLongitude` = ?,`timestamp` = ?,`syncedWithServer` = ?,`remarks` = ?,`syncTimestamp` = ?,`attendanceUuid` = ? WHERE `attendanceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Positions 1 to 13 mirror the insert binder exactly; position 14 is the WHERE key.
        stmt.bindLong(1, value.getAttendanceId());
        stmt.bindLong(2, value.getEmployeeId());
        if (value.getAttendanceDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttendanceDate());
        }
        stmt.bindLong(4, value.getAttendanceType());
        if (value.getAttendanceImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttendanceImage());
        }
        if (value.getAttendanceLocationAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttendanceLocationAddress());
        }
        stmt.bindDouble(7, value.getAttendanceLatitude());
        stmt.bindDouble(8, value.getAttendanceLongitude());
        stmt.bindLong(9, value.getTimestamp());
        final int _tmp;
        _tmp = value.getSyncedWithServer() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getRemarks() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemarks());
        }
        stmt.bindLong(12, value.getSyncTimestamp());
        if (value.getAttendanceUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttendanceUuid());
        }
        // The 14th placeholder selects the row, and it receives the same id that was bound at
        // position 1.
        stmt.bindLong(14, value.getAttendanceId());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement and reuses it across calls rather than
    // compiling again each time.
    this.__preparedStmtOfUpdateAttendanceToCheckRemarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments: it sets timestamp to this fixed literal on the single row whose
        // attendanceId is 1, and touches no row when that id is absent.
        final String _query = "UPDATE attendance SET timestamp = 1573376464615 WHERE attendanceId = 1";
        return _query;
      }
    };
  }

  @Override
  public void delete(final Attendance attendance) {
    // Room throws here if this blocking call is made inside a suspending transaction, before any
    // database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; its count of removed rows is not used here.
      __deletionAdapterOfAttendance.handle(attendance);
      __db.setTransactionSuccessful();
    } finally {
      // Running in finally means an exception from handle leaves the transaction unmarked, so
      // endTransaction rolls the delete back.
      __db.endTransaction();
    }
  }

  @Override
  public List<Attendance> getAll(final long employeeId) {
    // Returns every row for one employee, newest timestamp first; an employee with no rows gives
    // an empty list, never null.
    final String _sql = "SELECT * FROM attendance WHERE employeeId = ? ORDER BY timestamp DESC";
    // The query object comes from a shared pool sized for one argument and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no copy of the cursor and give no cancellation signal, so
    // rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a renamed or missing column
      // throws here before any row is read.
      final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceType");
      final int _cursorIndexOfAttendanceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceImage");
      final int _cursorIndexOfAttendanceLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_attendanceLocationAddress");
      final int _cursorIndexOfAttendanceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLatitude");
      final int _cursorIndexOfAttendanceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLongitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfAttendanceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceUuid");
      // getCount sizes the list up front, so it does not need to grow while rows are appended.
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final int _tmpAttendanceId;
        // The id column is read as an int although the binders write it with bindLong, so ids
        // above the int range would not survive the round trip.
        _tmpAttendanceId = _cursor.getInt(_cursorIndexOfAttendanceId);
        _item.setAttendanceId(_tmpAttendanceId);
        final long _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpAttendanceDate;
        // getString yields null for a NULL column, which keeps a missing date, image, address,
        // remarks or uuid null on the object.
        _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        _item.setAttendanceDate(_tmpAttendanceDate);
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.setAttendanceType(_tmpAttendanceType);
        final String _tmpAttendanceImage;
        _tmpAttendanceImage = _cursor.getString(_cursorIndexOfAttendanceImage);
        _item.setAttendanceImage(_tmpAttendanceImage);
        final String _tmpAttendanceLocationAddress;
        _tmpAttendanceLocationAddress = _cursor.getString(_cursorIndexOfAttendanceLocationAddress);
        _item.setAttendanceLocationAddress(_tmpAttendanceLocationAddress);
        final double _tmpAttendanceLatitude;
        _tmpAttendanceLatitude = _cursor.getDouble(_cursorIndexOfAttendanceLatitude);
        _item.setAttendanceLatitude(_tmpAttendanceLatitude);
        final double _tmpAttendanceLongitude;
        _tmpAttendanceLongitude = _cursor.getDouble(_cursorIndexOfAttendanceLongitude);
        _item.setAttendanceLongitude(_tmpAttendanceLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        // Any nonzero stored value reads back as true; for example, a stored 1 gives true and 0
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        _tmpSyncedWithServer = _tmp != 0;
        _item.setSyncedWithServer(_tmpSyncedWithServer);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        _item.setSyncTimestamp(_tmpSyncTimestamp);
        final String _tmpAttendanceUuid;
        _tmpAttendanceUuid = _cursor.getString(_cursorIndexOfAttendanceUuid);
        _item.setAttendanceUuid(_tmpAttendanceUuid);
        // Each row becomes a separate Attendance, so the returned objects share no state with the
        // cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> getAllUnSynced(final long employeeId) {
    // Same mapping as getAll, but only rows whose syncedWithServer is stored as 0, which the
    // binders write for false; the newest timestamp still comes first.
    final String _sql = "SELECT * FROM attendance WHERE employeeId = ? AND syncedWithServer = 0 ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, so it blocks until every matching row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceType");
      final int _cursorIndexOfAttendanceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceImage");
      final int _cursorIndexOfAttendanceLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_attendanceLocationAddress");
      final int _cursorIndexOfAttendanceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLatitude");
      final int _cursorIndexOfAttendanceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLongitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfAttendanceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceUuid");
      // An employee with nothing left to sync yields an empty list here.
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final int _tmpAttendanceId;
        _tmpAttendanceId = _cursor.getInt(_cursorIndexOfAttendanceId);
        _item.setAttendanceId(_tmpAttendanceId);
        final long _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpAttendanceDate;
        _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        _item.setAttendanceDate(_tmpAttendanceDate);
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.setAttendanceType(_tmpAttendanceType);
        final String _tmpAttendanceImage;
        _tmpAttendanceImage = _cursor.getString(_cursorIndexOfAttendanceImage);
        _item.setAttendanceImage(_tmpAttendanceImage);
        final String _tmpAttendanceLocationAddress;
        _tmpAttendanceLocationAddress = _cursor.getString(_cursorIndexOfAttendanceLocationAddress);
        _item.setAttendanceLocationAddress(_tmpAttendanceLocationAddress);
        final double _tmpAttendanceLatitude;
        _tmpAttendanceLatitude = _cursor.getDouble(_cursorIndexOfAttendanceLatitude);
        _item.setAttendanceLatitude(_tmpAttendanceLatitude);
        final double _tmpAttendanceLongitude;
        _tmpAttendanceLongitude = _cursor.getDouble(_cursorIndexOfAttendanceLongitude);
        _item.setAttendanceLongitude(_tmpAttendanceLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        // Rows in this result always read back as false, since the WHERE clause admits only stored
        // zeros.
        _tmpSyncedWithServer = _tmp != 0;
        _item.setSyncedWithServer(_tmpSyncedWithServer);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        _item.setSyncTimestamp(_tmpSyncTimestamp);
        final String _tmpAttendanceUuid;
        _tmpAttendanceUuid = _cursor.getString(_cursorIndexOfAttendanceUuid);
        _item.setAttendanceUuid(_tmpAttendanceUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here return the pooled query even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final Attendance attendance) {
    // Checked before the transaction opens, so a disallowed call fails without starting any work.
    __db.assertNotSuspendingTransaction();
    long _result;
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite reports for the new row; with an attendanceId of 0 this is
      // the key SQLite chose, which a caller can store back on the object.
      _result = __insertionAdapterOfAttendance.insertAndReturnId(attendance);
      __db.setTransactionSuccessful();
      // The return inside try still lets finally run endTransaction, which commits because the
      // success flag was set on the line before.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Attendance> query(final String attendanceDate, final long employeeId) {
    // Matches the date string exactly, so a date stored in another text format will not match;
    // with no ORDER BY clause the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM attendance WHERE employeeId = ? AND attendanceDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound in the order their placeholders appear: employeeId first, then the date.
    _statement.bindLong(_argIndex, employeeId);
    _argIndex = 2;
    // A null date binds NULL, and attendanceDate = NULL is never true in SQL, so a null date
    // always yields an empty list.
    if (attendanceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attendanceDate);
    }
    __db.assertNotSuspendingTransaction();
    // Like the other blocking reads, this runs on the caller's thread and waits for every row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceType");
      final int _cursorIndexOfAttendanceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceImage");
      final int _cursorIndexOfAttendanceLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_attendanceLocationAddress");
      final int _cursorIndexOfAttendanceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLatitude");
      final int _cursorIndexOfAttendanceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLongitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
      final int _cursorIndexOfAttendanceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceUuid");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final int _tmpAttendanceId;
        _tmpAttendanceId = _cursor.getInt(_cursorIndexOfAttendanceId);
        _item.setAttendanceId(_tmpAttendanceId);
        final long _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpAttendanceDate;
        _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
        _item.setAttendanceDate(_tmpAttendanceDate);
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.setAttendanceType(_tmpAttendanceType);
        final String _tmpAttendanceImage;
        _tmpAttendanceImage = _cursor.getString(_cursorIndexOfAttendanceImage);
        _item.setAttendanceImage(_tmpAttendanceImage);
        final String _tmpAttendanceLocationAddress;
        _tmpAttendanceLocationAddress = _cursor.getString(_cursorIndexOfAttendanceLocationAddress);
        _item.setAttendanceLocationAddress(_tmpAttendanceLocationAddress);
        final double _tmpAttendanceLatitude;
        _tmpAttendanceLatitude = _cursor.getDouble(_cursorIndexOfAttendanceLatitude);
        _item.setAttendanceLatitude(_tmpAttendanceLatitude);
        final double _tmpAttendanceLongitude;
        _tmpAttendanceLongitude = _cursor.getDouble(_cursorIndexOfAttendanceLongitude);
        _item.setAttendanceLongitude(_tmpAttendanceLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        _tmpSyncedWithServer = _tmp != 0;
        _item.setSyncedWithServer(_tmpSyncedWithServer);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final long _tmpSyncTimestamp;
        _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
        _item.setSyncTimestamp(_tmpSyncTimestamp);
        final String _tmpAttendanceUuid;
        _tmpAttendanceUuid = _cursor.getString(_cursorIndexOfAttendanceUuid);
        _item.setAttendanceUuid(_tmpAttendanceUuid);
        _result.add(_item);
      }
      // The list can hold several rows for one employee on one date, because nothing in this query
      // limits the count.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Attendance>> queryLive(final String attendanceDate) {
    // Filters by date and unsynced state across all employees, because no employeeId is bound.
    final String _sql = "SELECT * FROM attendance WHERE attendanceDate = ? AND syncedWithServer = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in query, a null date produces a LiveData that only ever holds an empty list.
    if (attendanceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attendanceDate);
    }
    // The tracker watches the attendance table and reruns the callable on each change to it,
    // including changes made by the write methods of this class; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"attendance"}, false, new Callable<List<Attendance>>() {
      @Override
      public List<Attendance> call() throws Exception {
        // The same bound statement is reused on every rerun, so it is not released after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfAttendanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceDate");
          final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceType");
          final int _cursorIndexOfAttendanceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceImage");
          final int _cursorIndexOfAttendanceLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_attendanceLocationAddress");
          final int _cursorIndexOfAttendanceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLatitude");
          final int _cursorIndexOfAttendanceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceLongitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTimestamp");
          final int _cursorIndexOfAttendanceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceUuid");
          final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attendance _item;
            _item = new Attendance();
            final int _tmpAttendanceId;
            _tmpAttendanceId = _cursor.getInt(_cursorIndexOfAttendanceId);
            _item.setAttendanceId(_tmpAttendanceId);
            final long _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            _item.setEmployeeId(_tmpEmployeeId);
            final String _tmpAttendanceDate;
            _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
            _item.setAttendanceDate(_tmpAttendanceDate);
            final int _tmpAttendanceType;
            _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
            _item.setAttendanceType(_tmpAttendanceType);
            final String _tmpAttendanceImage;
            _tmpAttendanceImage = _cursor.getString(_cursorIndexOfAttendanceImage);
            _item.setAttendanceImage(_tmpAttendanceImage);
            final String _tmpAttendanceLocationAddress;
            _tmpAttendanceLocationAddress = _cursor.getString(_cursorIndexOfAttendanceLocationAddress);
            _item.setAttendanceLocationAddress(_tmpAttendanceLocationAddress);
            final double _tmpAttendanceLatitude;
            _tmpAttendanceLatitude = _cursor.getDouble(_cursorIndexOfAttendanceLatitude);
            _item.setAttendanceLatitude(_tmpAttendanceLatitude);
            final double _tmpAttendanceLongitude;
            _tmpAttendanceLongitude = _cursor.getDouble(_cursorIndexOfAttendanceLongitude);
            _item.setAttendanceLongitude(_tmpAttendanceLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final boolean _tmpSyncedWithServer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
            _tmpSyncedWithServer = _tmp != 0;
            _item.setSyncedWithServer(_tmpSyncedWithServer);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item.setRemarks(_tmpRemarks);
            final long _tmpSyncTimestamp;
            _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            _item.setSyncTimestamp(_tmpSyncTimestamp);
            final String _tmpAttendanceUuid;
            _tmpAttendanceUuid = _cursor.getString(_cursorIndexOfAttendanceUuid);
            _item.setAttendanceUuid(_tmpAttendanceUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must outlive the run for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the callable is finalized by the garbage
      // collector, after the LiveData no longer refers to it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void update(final Attendance attendance) {
    // Checked before the transaction opens, so a call from a suspending transaction fails without
    // starting any work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 14 placeholders and executes; the number of rows changed is discarded, so
      // updating an id that is not stored passes silently.
      __updateAdapterOfAttendance.handle(attendance);
      __db.setTransactionSuccessful();
    } finally {
      // Without reaching setTransactionSuccessful, this endTransaction rolls back whatever handle
      // changed.
      __db.endTransaction();
    }
  }

  @Override
  public void updateAttendanceToCheckRemarks() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and is released in finally
    // after it ends, so it returns for reuse on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttendanceToCheckRemarks.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows changed, zero or one here, but the count is not
      // returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction puts the shared statement back in its slot even if the
      // update threw.
      __preparedStmtOfUpdateAttendanceToCheckRemarks.release(_stmt);
    }
  }
}
