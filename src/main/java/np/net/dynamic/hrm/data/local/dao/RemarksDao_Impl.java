/*
 * Stores Remarks rows in a Room-managed SQLite table and reads them back by attendanceUuid. The
 * constructor builds three statement adapters: one inserts, one deletes by remarksId, and one
 * rewrites a whole row. The insert and update adapters bind fields in the same column order. Each
 * write method runs its adapter call inside a transaction on the shared RoomDatabase, which
 * commits only if the adapter returns without throwing. The two read methods bind the uuid, run a
 * query, map each cursor row through the Remarks constructor, and always close the cursor and
 * release the pooled query in finally.
 */
package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.Remarks;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemarksDao_Impl implements RemarksDao {
  // Database handle that all three adapters and both queries use, so every transaction and query
  // in this class runs against it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Remarks> __insertionAdapterOfRemarks;

  public final EntityDeletionOrUpdateAdapter<Remarks> __deletionAdapterOfRemarks;

  public final EntityDeletionOrUpdateAdapter<Remarks> __updateAdapterOfRemarks;

  public RemarksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemarks = new EntityInsertionAdapter<Remarks>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a remarksId of 0 as NULL, so SQLite can choose the id when the
        // column is an integer primary key. For example, id 0 becomes a fresh id, while id 7 is
        // stored as 7. With OR ABORT, a constraint conflict fails the statement and throws.
        return "INSERT OR ABORT INTO `Remarks` (`remarksId`,`remarksText`,`attendanceUuid`,`latitude`,`longitude`,`reverseGeoCodeAddress`,`syncedWithServer`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Remarks value) {
        // Parameter indexes 1 to 8 must follow the column order in the INSERT text above;
        // reordering either one alone would put values into the wrong columns.
        stmt.bindLong(1, value.getRemarksId());
        if (value.getRemarksText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemarksText());
        }
        if (value.getAttendanceUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttendanceUuid());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getReverseGeoCodeAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReverseGeoCodeAddress());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and the read methods turn
        // it back into a boolean with a nonzero test.
        _tmp = value.getSyncedWithServer() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfRemarks = new EntityDeletionOrUpdateAdapter<Remarks>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `Remarks` WHERE `remarksId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Remarks value) {
        stmt.bindLong(1, value.getRemarksId());
      }
    };
    this.__updateAdapterOfRemarks = new EntityDeletionOrUpdateAdapter<Remarks>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including remarksId itself, on the row whose id matches the
        // ninth parameter.
        return "UPDATE OR ABORT `Remarks` SET `remarksId` = ?,`remarksText` = ?,`attendanceUuid` = ?,`latitude` = ?,`longitude` = ?,`reverseGeoCodeAddress` = ?,`syncedWithServer` = ?,`timestamp` = ? WHERE `remarksId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Remarks value) {
        stmt.bindLong(1, value.getRemarksId());
        if (value.getRemarksText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemarksText());
        }
        if (value.getAttendanceUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttendanceUuid());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getReverseGeoCodeAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReverseGeoCodeAddress());
        }
        final int _tmp;
        _tmp = value.getSyncedWithServer() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTimestamp());
        // The WHERE key is bound from the same getter as parameter 1, so the row's id stays as it
        // was and only the other columns change.
        stmt.bindLong(9, value.getRemarksId());
      }
    };
  }

  @Override
  public long insert(final Remarks remarks) {
    // Fails fast if a suspending transaction is active, because this blocking call would otherwise
    // run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; for a Remarks built with id 0 this is the id SQLite just
      // assigned.
      long _result = __insertionAdapterOfRemarks.insertAndReturnId(remarks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the adapter threw, setTransactionSuccessful was skipped and endTransaction rolls the
      // write back, so nothing partial is kept.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Remarks> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if the third insert fails, the first two are
      // rolled back as well. Ids come back in the same order as the list.
      List<Long> _result = __insertionAdapterOfRemarks.insertAndReturnIdsList(set);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Remarks remarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any affected-row count from handle is discarded, so the caller cannot tell whether a row
      // was actually removed.
      __deletionAdapterOfRemarks.handle(remarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Remarks> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes commit together or not at all, because they share this single transaction.
      __deletionAdapterOfRemarks.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Remarks remarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Remarks whose id matches no row updates nothing and raises no error.
      __updateAdapterOfRemarks.handle(remarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Remarks> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates are applied one object at a time inside this single transaction, so a failure on
      // any item rolls back the whole batch.
      __updateAdapterOfRemarks.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Remarks> getAll(final String attendnaceUuid) {
    // When the argument is null, the condition attendanceUuid = NULL is never true in SQL, so the
    // list comes back empty and rows whose uuid is NULL are not returned either.
    final String _sql = "SELECT * FROM Remarks WHERE attendanceUuid = ?";
    // The query object is taken from a shared pool with one argument slot, and it must be released
    // (as in the finally block) so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (attendnaceUuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, attendnaceUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop, so the order of SELECT * does not
      // matter; a missing column throws here, before any row is read.
      final int _cursorIndexOfRemarksId = CursorUtil.getColumnIndexOrThrow(_cursor, "remarksId");
      final int _cursorIndexOfRemarksText = CursorUtil.getColumnIndexOrThrow(_cursor, "remarksText");
      final int _cursorIndexOfAttendanceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceUuid");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfReverseGeoCodeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "reverseGeoCodeAddress");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized to the cursor's row count so it does not grow while rows are added.
      final List<Remarks> _result = new ArrayList<Remarks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Remarks _item;
        final long _tmpRemarksId;
        _tmpRemarksId = _cursor.getLong(_cursorIndexOfRemarksId);
        final String _tmpRemarksText;
        // Text columns are tested with isNull first, so a NULL is carried into Remarks as null
        // rather than read through getString.
        if (_cursor.isNull(_cursorIndexOfRemarksText)) {
          _tmpRemarksText = null;
        } else {
          _tmpRemarksText = _cursor.getString(_cursorIndexOfRemarksText);
        }
        final String _tmpAttendanceUuid;
        if (_cursor.isNull(_cursorIndexOfAttendanceUuid)) {
          _tmpAttendanceUuid = null;
        } else {
          _tmpAttendanceUuid = _cursor.getString(_cursorIndexOfAttendanceUuid);
        }
        final double _tmpLatitude;
        // Latitude and longitude are read as primitive doubles with no null check.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpReverseGeoCodeAddress;
        if (_cursor.isNull(_cursorIndexOfReverseGeoCodeAddress)) {
          _tmpReverseGeoCodeAddress = null;
        } else {
          _tmpReverseGeoCodeAddress = _cursor.getString(_cursorIndexOfReverseGeoCodeAddress);
        }
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        // Any nonzero stored value counts as true, so 1 gives true and 0 gives false.
        _tmpSyncedWithServer = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // The argument order must match the Remarks constructor, which also takes the fields in
        // table column order.
        _item = new Remarks(_tmpRemarksId,_tmpRemarksText,_tmpAttendanceUuid,_tmpLatitude,_tmpLongitude,_tmpReverseGeoCodeAddress,_tmpSyncedWithServer,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps sit in finally, so a failure while mapping a row still closes the cursor and
      // returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Remarks> getAllUnSynced(final String attdnaceUuid) {
    // The mapping is the same as in getAll, with an added filter on syncedWithServer = 0. This
    // keeps only remarks saved with the flag false, because true is stored as 1.
    final String _sql = "SELECT * FROM Remarks WHERE attendanceUuid = ? AND syncedWithServer = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As in getAll, a null uuid matches no rows, so the result is an empty list.
    if (attdnaceUuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, attdnaceUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemarksId = CursorUtil.getColumnIndexOrThrow(_cursor, "remarksId");
      final int _cursorIndexOfRemarksText = CursorUtil.getColumnIndexOrThrow(_cursor, "remarksText");
      final int _cursorIndexOfAttendanceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceUuid");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfReverseGeoCodeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "reverseGeoCodeAddress");
      final int _cursorIndexOfSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedWithServer");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<Remarks> _result = new ArrayList<Remarks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Remarks _item;
        final long _tmpRemarksId;
        _tmpRemarksId = _cursor.getLong(_cursorIndexOfRemarksId);
        final String _tmpRemarksText;
        if (_cursor.isNull(_cursorIndexOfRemarksText)) {
          _tmpRemarksText = null;
        } else {
          _tmpRemarksText = _cursor.getString(_cursorIndexOfRemarksText);
        }
        final String _tmpAttendanceUuid;
        if (_cursor.isNull(_cursorIndexOfAttendanceUuid)) {
          _tmpAttendanceUuid = null;
        } else {
          _tmpAttendanceUuid = _cursor.getString(_cursorIndexOfAttendanceUuid);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpReverseGeoCodeAddress;
        if (_cursor.isNull(_cursorIndexOfReverseGeoCodeAddress)) {
          _tmpReverseGeoCodeAddress = null;
        } else {
          _tmpReverseGeoCodeAddress = _cursor.getString(_cursorIndexOfReverseGeoCodeAddress);
        }
        final boolean _tmpSyncedWithServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncedWithServer);
        // Nonzero means synced, but the SQL filter above admits only 0, so every row returned here
        // maps to false.
        _tmpSyncedWithServer = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new Remarks(_tmpRemarksId,_tmpRemarksText,_tmpAttendanceUuid,_tmpLatitude,_tmpLongitude,_tmpReverseGeoCodeAddress,_tmpSyncedWithServer,_tmpTimestamp);
        _result.add(_item);
      }
      // The result is empty rather than null when nothing matches.
      return _result;
    } finally {
      // This mirrors getAll, so the cursor and the pooled query are always freed.
      _cursor.close();
      _statement.release();
    }
  }
}
