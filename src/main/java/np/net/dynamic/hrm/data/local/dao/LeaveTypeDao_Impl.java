/*
 * Maps LeaveTypeEntity objects to and from the LeaveTypeEntity table in a Room database. The
 * constructor builds one statement adapter each for insert, delete by id, update by id and
 * delete-all, and the write methods run those adapters inside a transaction on the shared
 * database. The read methods build a one-off query, read rows from the cursor into entities or
 * plain values, and release the cursor and query in a finally block. Every method is synchronous
 * and guards against being called inside a suspending Room transaction.
 */
package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaveTypeDao_Impl implements LeaveTypeDao {
  // Shared database that every method below uses to open transactions and run queries.
  public final RoomDatabase __db;

  // Turns each LeaveTypeEntity into a bound INSERT; both single and list insert use it.
  public final EntityInsertionAdapter<LeaveTypeEntity> __insertionAdapterOfLeaveTypeEntity;

  // Deletes by the entity's id alone; the other fields are not bound and play no part.
  public final EntityDeletionOrUpdateAdapter<LeaveTypeEntity> __deletionAdapterOfLeaveTypeEntity;

  // Rewrites all four columns of the row whose id matches the entity's id.
  public final EntityDeletionOrUpdateAdapter<LeaveTypeEntity> __updateAdapterOfLeaveTypeEntity;

  // Delete-all statement kept here so that the single compiled statement can be acquired and
  // released across calls.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only the SQL and the bindings are set up here; nothing touches the database until a method is
  // called.
  public LeaveTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaveTypeEntity = new EntityInsertionAdapter<LeaveTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity with id 0 is written with a NULL id
        // rather than 0.
        return "INSERT OR ABORT INTO `LeaveTypeEntity` (`id`,`code`,`leaveId`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveTypeEntity value) {
        stmt.bindLong(1, value.getId());
        // A null code is bound as SQL NULL, because bindString is given only non-null text.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getLeaveId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__deletionAdapterOfLeaveTypeEntity = new EntityDeletionOrUpdateAdapter<LeaveTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LeaveTypeEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveTypeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLeaveTypeEntity = new EntityDeletionOrUpdateAdapter<LeaveTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: placeholder 1 sets the new value and placeholder 5 picks the row,
        // and both get the same id in bind.
        return "UPDATE OR ABORT `LeaveTypeEntity` SET `id` = ?,`code` = ?,`leaveId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveTypeEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getLeaveId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is always true, so this removes every row.
        final String _query = "DELETE FROM LeaveTypeEntity WHERE 1";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LeaveTypeEntity entity) {
    // Throws if called from inside a suspending Room transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLeaveTypeEntity.insertAndReturnId(entity);
      // Marking success before endTransaction commits the work; if the adapter throws, this step
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LeaveTypeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches rows by id only; an id with no row deletes nothing and raises no error.
      __deletionAdapterOfLeaveTypeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LeaveTypeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLeaveTypeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends LeaveTypeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in list order, and all inserts commit or roll back
      // together.
      List<Long> _result = __insertionAdapterOfLeaveTypeEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LeaveTypeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is deleted in one transaction, so a failure partway undoes the earlier
      // deletes.
      __deletionAdapterOfLeaveTypeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends LeaveTypeEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLeaveTypeEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so it goes back for reuse even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<LeaveTypeEntity> getAll() {
    // WHERE 1 matches every row, so the query reads the whole table in storage order.
    final String _sql = "SELECT * FROM LeaveTypeEntity WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is sized from the row count up front, so zero rows give an empty list, never
      // null.
      final List<LeaveTypeEntity> _result = new ArrayList<LeaveTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LeaveTypeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        // A NULL code or name comes back as null from getString and goes into the entity as it is.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final int _tmpLeaveId;
        _tmpLeaveId = _cursor.getInt(_cursorIndexOfLeaveId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new LeaveTypeEntity(_tmpId,_tmpCode,_tmpLeaveId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM LeaveTypeEntity WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row; the else branch only covers a cursor that has no row
      // anyway.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by leaveId, not by the id key; if several rows share the leaveId, only the first is
  // returned, and if none match, null is returned.
  @Override
  public LeaveTypeEntity get(final int leaveId) {
    final String _sql = "SELECT * FROM LeaveTypeEntity WHERE leaveId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, leaveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLeaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final LeaveTypeEntity _result;
      // moveToFirst returning false means no row matched, which gives the null result below.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final int _tmpLeaveId;
        _tmpLeaveId = _cursor.getInt(_cursorIndexOfLeaveId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new LeaveTypeEntity(_tmpId,_tmpCode,_tmpLeaveId,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the leaveId of the first row whose name matches, or 0 when nothing matches.
  @Override
  public int getId(final String name) {
    final String _sql = "SELECT leaveId FROM LeaveTypeEntity WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, name = NULL is never true, so a null name always matches no row and the method
    // returns 0.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is leaveId, the only column selected.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
