/*
 * Implements MonthlyExpensesDao on top of a Room RoomDatabase, turning MonthlyExpenseData objects
 * into rows of the monthly_expense_data table and back. The constructor builds four statement
 * adapters: an insert that aborts on conflict, an insert that replaces on conflict, a delete by
 * dId and an update by dId. Each write method passes its entities to one of these adapters inside
 * its own transaction. The two read methods run SELECT queries and copy each cursor row, field by
 * field, into a new MonthlyExpenseData through its twelve-argument constructor. Every method
 * asserts that it is not running inside a suspending transaction before it touches the shared
 * database handle.
 */
package np.net.dynamic.hrm.data.local.dao.me;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseData;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MonthlyExpensesDao_Impl implements MonthlyExpensesDao {
  /**
   * Single database handle shared by all four adapters and all queries; the adapters are bound to
   * it in the constructor, so they only ever write to this database.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter with ABORT conflict handling, used by insert(entity) and insert(list); a key or
   * constraint clash throws and the surrounding transaction rolls back.
   */
  public final EntityInsertionAdapter<MonthlyExpenseData> __insertionAdapterOfMonthlyExpenseData;

  /**
   * Insert adapter with REPLACE conflict handling, used by insertAll and insertMonthlyExpenses; a
   * clashing row is removed and the new one written in its place.
   */
  public final EntityInsertionAdapter<MonthlyExpenseData> __insertionAdapterOfMonthlyExpenseData_1;

  /**
   * Delete adapter that matches rows only on dId; the other fields of the passed entity are
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<MonthlyExpenseData> __deletionAdapterOfMonthlyExpenseData;

  public final EntityDeletionOrUpdateAdapter<MonthlyExpenseData> __updateAdapterOfMonthlyExpenseData;

  /**
   * The adapters only store the SQL text and binding logic here; no statement runs until a DAO
   * method hands them an entity.
   */
  public MonthlyExpensesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonthlyExpenseData = new EntityInsertionAdapter<MonthlyExpenseData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound dId of 0 into NULL, so an entity with dId 0 is inserted with
        // a NULL key rather than 0, while dId 7 is inserted as 7.
        return "INSERT OR ABORT INTO `monthly_expense_data` (`dId`,`dForDate`,`dInLocation`,`dOutLocation`,`dNightStayLocation`,`dAttachmentPath`,`dCreatedAt`,`dModifiedAt`,`dUuid`,`dRemarks`,`dGrandTotal`,`isSaved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseData value) {
        // Bind positions 1 to 12 must follow the column order in the query text exactly;
        // reordering either one silently stores values in the wrong columns.
        stmt.bindLong(1, value.getDId());
        stmt.bindLong(2, value.getDForDate());
        // Nullable string fields bind SQL NULL when the getter returns null, so a missing location
        // is stored as NULL rather than an empty string.
        if (value.getDInLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDInLocation());
        }
        if (value.getDOutLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDOutLocation());
        }
        if (value.getDNightStayLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDNightStayLocation());
        }
        if (value.getDAttachmentPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDAttachmentPath());
        }
        stmt.bindLong(7, value.getDCreatedAt());
        stmt.bindLong(8, value.getDModifiedAt());
        if (value.getDUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDUuid());
        }
        if (value.getDRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDRemarks());
        }
        stmt.bindDouble(11, value.getDGrandTotal());
        // The boolean is stored as an integer, 1 for true and 0 for false, because SQLite has no
        // boolean type.
        final int _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    // Same column list and bindings as the ABORT adapter; the only difference is the REPLACE
    // conflict clause in the query.
    this.__insertionAdapterOfMonthlyExpenseData_1 = new EntityInsertionAdapter<MonthlyExpenseData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `monthly_expense_data` (`dId`,`dForDate`,`dInLocation`,`dOutLocation`,`dNightStayLocation`,`dAttachmentPath`,`dCreatedAt`,`dModifiedAt`,`dUuid`,`dRemarks`,`dGrandTotal`,`isSaved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseData value) {
        stmt.bindLong(1, value.getDId());
        stmt.bindLong(2, value.getDForDate());
        if (value.getDInLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDInLocation());
        }
        if (value.getDOutLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDOutLocation());
        }
        if (value.getDNightStayLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDNightStayLocation());
        }
        if (value.getDAttachmentPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDAttachmentPath());
        }
        stmt.bindLong(7, value.getDCreatedAt());
        stmt.bindLong(8, value.getDModifiedAt());
        if (value.getDUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDUuid());
        }
        if (value.getDRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDRemarks());
        }
        // The grand total is bound as a double, so it is stored as a floating-point value rather
        // than an exact decimal.
        stmt.bindDouble(11, value.getDGrandTotal());
        final int _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfMonthlyExpenseData = new EntityDeletionOrUpdateAdapter<MonthlyExpenseData>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a row is deleted even if its other columns differ from the
        // passed object; when no row has that dId, nothing is removed.
        return "DELETE FROM `monthly_expense_data` WHERE `dId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseData value) {
        stmt.bindLong(1, value.getDId());
      }
    };
    this.__updateAdapterOfMonthlyExpenseData = new EntityDeletionOrUpdateAdapter<MonthlyExpenseData>(__db) {
      @Override
      public String createQuery() {
        // dId appears twice: once in SET, where it is rewritten with its own value, and once in
        // WHERE, where it selects the row to change.
        return "UPDATE OR ABORT `monthly_expense_data` SET `dId` = ?,`dForDate` = ?,`dInLocation` = ?,`dOutLocation` = ?,`dNightStayLocation` = ?,`dAttachmentPath` = ?,`dCreatedAt` = ?,`dModifiedAt` = ?,`dUuid` = ?,`dRemarks` = ?,`dGrandTotal` = ?,`isSaved` = ? WHERE `dId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseData value) {
        stmt.bindLong(1, value.getDId());
        stmt.bindLong(2, value.getDForDate());
        if (value.getDInLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDInLocation());
        }
        if (value.getDOutLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDOutLocation());
        }
        if (value.getDNightStayLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDNightStayLocation());
        }
        if (value.getDAttachmentPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDAttachmentPath());
        }
        stmt.bindLong(7, value.getDCreatedAt());
        stmt.bindLong(8, value.getDModifiedAt());
        if (value.getDUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDUuid());
        }
        if (value.getDRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDRemarks());
        }
        stmt.bindDouble(11, value.getDGrandTotal());
        final int _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // Position 13 feeds the WHERE clause; because it uses the same dId as position 1, an
        // update never moves a row to another key.
        stmt.bindLong(13, value.getDId());
      }
    };
  }

  @Override
  public MonthlyExpenseData get(final String uuid) {
    // Looks up a single row by its dUuid text rather than by the numeric key.
    final String _sql = "SELECT * FROM monthly_expense_data WHERE dUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds SQL NULL, and since dUuid = NULL is never true in SQL, a null argument
    // always yields a null result.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Throws if this blocking query is called from inside a coroutine-based transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before reading, and a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "dId");
      final int _cursorIndexOfDForDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dForDate");
      final int _cursorIndexOfDInLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dInLocation");
      final int _cursorIndexOfDOutLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dOutLocation");
      final int _cursorIndexOfDNightStayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dNightStayLocation");
      final int _cursorIndexOfDAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dAttachmentPath");
      final int _cursorIndexOfDCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dCreatedAt");
      final int _cursorIndexOfDModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dModifiedAt");
      final int _cursorIndexOfDUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "dUuid");
      final int _cursorIndexOfDRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "dRemarks");
      final int _cursorIndexOfDGrandTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dGrandTotal");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
      final MonthlyExpenseData _result;
      // Only the first matching row is read; if several rows share the uuid, the others are
      // ignored, and none found gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpDId;
        _tmpDId = _cursor.getInt(_cursorIndexOfDId);
        final long _tmpDForDate;
        _tmpDForDate = _cursor.getLong(_cursorIndexOfDForDate);
        final String _tmpDInLocation;
        _tmpDInLocation = _cursor.getString(_cursorIndexOfDInLocation);
        final String _tmpDOutLocation;
        _tmpDOutLocation = _cursor.getString(_cursorIndexOfDOutLocation);
        final String _tmpDNightStayLocation;
        _tmpDNightStayLocation = _cursor.getString(_cursorIndexOfDNightStayLocation);
        final String _tmpDAttachmentPath;
        _tmpDAttachmentPath = _cursor.getString(_cursorIndexOfDAttachmentPath);
        final long _tmpDCreatedAt;
        _tmpDCreatedAt = _cursor.getLong(_cursorIndexOfDCreatedAt);
        final long _tmpDModifiedAt;
        _tmpDModifiedAt = _cursor.getLong(_cursorIndexOfDModifiedAt);
        final String _tmpDUuid;
        _tmpDUuid = _cursor.getString(_cursorIndexOfDUuid);
        final String _tmpDRemarks;
        _tmpDRemarks = _cursor.getString(_cursorIndexOfDRemarks);
        final double _tmpDGrandTotal;
        _tmpDGrandTotal = _cursor.getDouble(_cursorIndexOfDGrandTotal);
        final boolean _tmpIsSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        // Any nonzero stored value reads back as true, so 1 and 5 both become true and only 0
        // becomes false.
        _tmpIsSaved = _tmp != 0;
        _result = new MonthlyExpenseData(_tmpDId,_tmpDForDate,_tmpDInLocation,_tmpDOutLocation,_tmpDNightStayLocation,_tmpDAttachmentPath,_tmpDCreatedAt,_tmpDModifiedAt,_tmpDUuid,_tmpDRemarks,_tmpDGrandTotal,_tmpIsSaved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query statement happen in finally, so both
      // occur even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MonthlyExpenseData> getAll() {
    // WHERE 1 is always true, so every row of the table is returned, in whatever order SQLite
    // yields them.
    final String _sql = "SELECT * FROM monthly_expense_data WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "dId");
      final int _cursorIndexOfDForDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dForDate");
      final int _cursorIndexOfDInLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dInLocation");
      final int _cursorIndexOfDOutLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dOutLocation");
      final int _cursorIndexOfDNightStayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dNightStayLocation");
      final int _cursorIndexOfDAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dAttachmentPath");
      final int _cursorIndexOfDCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dCreatedAt");
      final int _cursorIndexOfDModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dModifiedAt");
      final int _cursorIndexOfDUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "dUuid");
      final int _cursorIndexOfDRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "dRemarks");
      final int _cursorIndexOfDGrandTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "dGrandTotal");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
      // Capacity is preset to the row count; an empty table produces an empty list, never null.
      final List<MonthlyExpenseData> _result = new ArrayList<MonthlyExpenseData>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final MonthlyExpenseData _item;
        final int _tmpDId;
        _tmpDId = _cursor.getInt(_cursorIndexOfDId);
        final long _tmpDForDate;
        _tmpDForDate = _cursor.getLong(_cursorIndexOfDForDate);
        final String _tmpDInLocation;
        _tmpDInLocation = _cursor.getString(_cursorIndexOfDInLocation);
        final String _tmpDOutLocation;
        _tmpDOutLocation = _cursor.getString(_cursorIndexOfDOutLocation);
        final String _tmpDNightStayLocation;
        _tmpDNightStayLocation = _cursor.getString(_cursorIndexOfDNightStayLocation);
        final String _tmpDAttachmentPath;
        _tmpDAttachmentPath = _cursor.getString(_cursorIndexOfDAttachmentPath);
        final long _tmpDCreatedAt;
        _tmpDCreatedAt = _cursor.getLong(_cursorIndexOfDCreatedAt);
        final long _tmpDModifiedAt;
        _tmpDModifiedAt = _cursor.getLong(_cursorIndexOfDModifiedAt);
        final String _tmpDUuid;
        _tmpDUuid = _cursor.getString(_cursorIndexOfDUuid);
        final String _tmpDRemarks;
        _tmpDRemarks = _cursor.getString(_cursorIndexOfDRemarks);
        final double _tmpDGrandTotal;
        _tmpDGrandTotal = _cursor.getDouble(_cursorIndexOfDGrandTotal);
        final boolean _tmpIsSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _tmpIsSaved = _tmp != 0;
        _item = new MonthlyExpenseData(_tmpDId,_tmpDForDate,_tmpDInLocation,_tmpDOutLocation,_tmpDNightStayLocation,_tmpDAttachmentPath,_tmpDCreatedAt,_tmpDModifiedAt,_tmpDUuid,_tmpDRemarks,_tmpDGrandTotal,_tmpIsSaved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Replace-on-conflict bulk insert that returns the row id of each entity in input order, for
   * example three entities give three ids.
   */
  @Override
  public List<Long> insertAll(final List<MonthlyExpenseData> expenses) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list, so either every entity is written or, if any insert
    // throws, none are.
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMonthlyExpenseData_1.insertAndReturnIdsList(expenses);
      // Marks success only after all inserts finish; if an exception skips this line,
      // endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replace-on-conflict single insert that returns the new row id of the written row.
   */
  @Override
  public long insertMonthlyExpenses(final MonthlyExpenseData monthlyExpense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMonthlyExpenseData_1.insertAndReturnId(monthlyExpense);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one entity by its dId inside a transaction; the count of deleted rows from handle is
   * not returned.
   */
  @Override
  public void delete(final MonthlyExpenseData monthlyExpense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMonthlyExpenseData.handle(monthlyExpense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Abort-on-conflict single insert; unlike insertMonthlyExpenses, a clash with an existing row
   * throws rather than overwriting it.
   */
  @Override
  public long insert(final MonthlyExpenseData monthlyExpenseData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMonthlyExpenseData.insertAndReturnId(monthlyExpenseData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose dId matches the entity; if no row matches, nothing changes and no error
   * is raised.
   */
  @Override
  public void update(final MonthlyExpenseData monthlyExpenseData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all thirteen parameters through the update adapter and runs the statement
      // once for this entity.
      __updateAdapterOfMonthlyExpenseData.handle(monthlyExpenseData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by dId within one transaction, so a failure part way through leaves
   * every row in place.
   */
  @Override
  public void delete(final List<? extends MonthlyExpenseData> monthlyExpenseData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMonthlyExpenseData.handleMultiple(monthlyExpenseData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Abort-on-conflict bulk insert; one clashing entity throws and rolls back the entire list, so
   * no ids are returned.
   */
  @Override
  public List<Long> insert(final List<? extends MonthlyExpenseData> monthlyExpenses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list, one for each entity inserted.
      final List<Long> _result = __insertionAdapterOfMonthlyExpenseData.insertAndReturnIdsList(monthlyExpenses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity by its dId in one transaction; entities whose dId has no row are skipped
   * without error.
   */
  @Override
  public void update(final List<? extends MonthlyExpenseData> monthlyExpenses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses the single compiled update statement, rebinding it for each entity
      // in turn.
      __updateAdapterOfMonthlyExpenseData.handleMultiple(monthlyExpenses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
