/*
 * Maps MonthlyExpenseSubHeading objects to and from rows of the monthly_expense_sub_heading table
 * through Room. The constructor builds four statement adapters on the shared RoomDatabase: an
 * abort-on-conflict insert, a replace-on-conflict insert, a delete keyed on shCategoryId, and an
 * update keyed on shCategoryId. Each blocking write method wraps one adapter call in its own
 * transaction, so a single row or a whole list is committed or rolled back as a unit. all() reads
 * every row on Room's coroutine path and rebuilds the entities column by column.
 */
package np.net.dynamic.hrm.data.local.dao.me;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpensesCategoryDao_Impl implements ExpensesCategoryDao {
  public final RoomDatabase __db;

  // Backs insert(row) and insert(list). A row whose key already exists makes SQLite raise a
  // constraint error instead of overwriting it, and the surrounding transaction is then rolled
  // back.
  public final EntityInsertionAdapter<MonthlyExpenseSubHeading> __insertionAdapterOfMonthlyExpenseSubHeading;

  // This OR REPLACE adapter backs insertOne and insertMany. A conflicting row already in the
  // table is removed and the new one is stored, so these calls do not fail on duplicates.
  public final EntityInsertionAdapter<MonthlyExpenseSubHeading> __insertionAdapterOfMonthlyExpenseSubHeading_1;

  // Only shCategoryId is bound, so the other fields of the entity passed to delete are ignored
  // when the row is matched.
  public final EntityDeletionOrUpdateAdapter<MonthlyExpenseSubHeading> __deletionAdapterOfMonthlyExpenseSubHeading;

  // Rewrites all six columns of the row whose shCategoryId matches the entity's own.
  public final EntityDeletionOrUpdateAdapter<MonthlyExpenseSubHeading> __updateAdapterOfMonthlyExpenseSubHeading;

  public ExpensesCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonthlyExpenseSubHeading = new EntityInsertionAdapter<MonthlyExpenseSubHeading>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `monthly_expense_sub_heading` (`shCategoryId`,`shSno`,`shName`,`shCanEdit`,`shRate`,`fkHeadingId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseSubHeading value) {
        // Parameter positions 1 to 6 must follow the column order written in createQuery; if a
        // column is added, the list and these indexes have to change together.
        stmt.bindLong(1, value.getShCategoryId());
        stmt.bindLong(2, value.getShSno());
        // A null name is bound as SQL NULL explicitly, because bindString is not given a null
        // value.
        if (value.getShName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShName());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. all() turns any nonzero value back into true, so a
        // stored 2 would also read as true.
        _tmp = value.getShCanEdit() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindDouble(5, value.getShRate());
        stmt.bindLong(6, value.getFkHeadingId());
      }
    };
    this.__insertionAdapterOfMonthlyExpenseSubHeading_1 = new EntityInsertionAdapter<MonthlyExpenseSubHeading>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `monthly_expense_sub_heading` (`shCategoryId`,`shSno`,`shName`,`shCanEdit`,`shRate`,`fkHeadingId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseSubHeading value) {
        stmt.bindLong(1, value.getShCategoryId());
        stmt.bindLong(2, value.getShSno());
        if (value.getShName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShName());
        }
        final int _tmp;
        _tmp = value.getShCanEdit() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindDouble(5, value.getShRate());
        stmt.bindLong(6, value.getFkHeadingId());
      }
    };
    this.__deletionAdapterOfMonthlyExpenseSubHeading = new EntityDeletionOrUpdateAdapter<MonthlyExpenseSubHeading>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `monthly_expense_sub_heading` WHERE `shCategoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseSubHeading value) {
        stmt.bindLong(1, value.getShCategoryId());
      }
    };
    this.__updateAdapterOfMonthlyExpenseSubHeading = new EntityDeletionOrUpdateAdapter<MonthlyExpenseSubHeading>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `monthly_expense_sub_heading` SET `shCategoryId` = ?,`shSno` = ?,`shName` = ?,`shCanEdit` = ?,`shRate` = ?,`fkHeadingId` = ? WHERE `shCategoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseSubHeading value) {
        stmt.bindLong(1, value.getShCategoryId());
        stmt.bindLong(2, value.getShSno());
        if (value.getShName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShName());
        }
        final int _tmp;
        _tmp = value.getShCanEdit() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindDouble(5, value.getShRate());
        stmt.bindLong(6, value.getFkHeadingId());
        // The seventh parameter fills the WHERE clause with the same id that is written in
        // position 1, so the key never changes. For example, an entity with shCategoryId 5
        // rewrites row 5 in place. If no row 5 exists, zero rows change and no error is raised.
        stmt.bindLong(7, value.getShCategoryId());
      }
    };
  }

  @Override
  public long insertOne(final MonthlyExpenseSubHeading row) {
    // Runs before the blocking transaction opens, so this synchronous path is not entered from
    // inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMonthlyExpenseSubHeading_1.insertAndReturnId(row);
      // This line is reached only if the adapter call returned normally. On an exception it is
      // skipped, and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MonthlyExpenseSubHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMonthlyExpenseSubHeading.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MonthlyExpenseSubHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, so a duplicate key throws out of this method and nothing is
      // stored. Compare insertOne, which replaces the existing row.
      final long _result = __insertionAdapterOfMonthlyExpenseSubHeading.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MonthlyExpenseSubHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMonthlyExpenseSubHeading.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends MonthlyExpenseSubHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted inside the one transaction opened above. If any deletion throws,
      // the rows removed before it are restored.
      __deletionAdapterOfMonthlyExpenseSubHeading.handleMultiple(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends MonthlyExpenseSubHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids are in the same order as the input list. A conflict on, say, the third
      // row aborts the batch, and the first two inserts are rolled back with it.
      List<Long> _result = __insertionAdapterOfMonthlyExpenseSubHeading.insertAndReturnIdsList(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends MonthlyExpenseSubHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMonthlyExpenseSubHeading.handleMultiple(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMany(final List<MonthlyExpenseSubHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMonthlyExpenseSubHeading_1.insertAndReturnIdsList(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object all(final Continuation<? super List<MonthlyExpenseSubHeading>> continuation) {
    final String _sql = "SELECT * FROM monthly_expense_sub_heading";
    // The query has no placeholders, so the pooled statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the read without wrapping it in a transaction. Room executes the
    // Callable off the caller's thread, and its result resumes the continuation, which is why the
    // method returns Object.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MonthlyExpenseSubHeading>>() {
      @Override
      public List<MonthlyExpenseSubHeading> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop. A missing column throws here
          // rather than producing wrong fields.
          final int _cursorIndexOfShCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "shCategoryId");
          final int _cursorIndexOfShSno = CursorUtil.getColumnIndexOrThrow(_cursor, "shSno");
          final int _cursorIndexOfShName = CursorUtil.getColumnIndexOrThrow(_cursor, "shName");
          final int _cursorIndexOfShCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "shCanEdit");
          final int _cursorIndexOfShRate = CursorUtil.getColumnIndexOrThrow(_cursor, "shRate");
          final int _cursorIndexOfFkHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkHeadingId");
          // The cursor's row count sizes the list. An empty table yields an empty list, never
          // null.
          final List<MonthlyExpenseSubHeading> _result = new ArrayList<MonthlyExpenseSubHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpShCategoryId = _cursor.getInt(_cursorIndexOfShCategoryId);
            final int _tmpShSno = _cursor.getInt(_cursorIndexOfShSno);
            final String _tmpShName = _cursor.getString(_cursorIndexOfShName);
            final boolean _tmpShCanEdit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShCanEdit);
            _tmpShCanEdit = _tmp != 0;
            final double _tmpShRate = _cursor.getDouble(_cursorIndexOfShRate);
            final int _tmpFkHeadingId = _cursor.getInt(_cursorIndexOfFkHeadingId);
            _result.add(new MonthlyExpenseSubHeading(_tmpShCategoryId,_tmpShSno,_tmpShName,_tmpShCanEdit,_tmpShRate,_tmpFkHeadingId));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally happens on both
          // success and failure, so neither leaks when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
