/*
 * Stores and loads MonthlyExpenseHeading rows in the monthly_expense_heading table with
 * Room-generated SQL. The table's key column is hExpensesGroupId: deletes and updates match on it,
 * while the replace insert overwrites a clashing row and the abort insert throws on one. Each
 * synchronous write opens its own transaction on the shared RoomDatabase, calls one adapter, marks
 * success, and ends the transaction, so a failure leaves the table unchanged. all() is the
 * suspending read path and returns every heading in a freshly built list.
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

import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseHeading;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpensesGroupDao_Impl implements ExpensesGroupDao {
  public final RoomDatabase __db;

  // Used by insert(row) and insert(list). On a key clash it aborts with a constraint exception
  // rather than replacing the stored heading.
  public final EntityInsertionAdapter<MonthlyExpenseHeading> __insertionAdapterOfMonthlyExpenseHeading;

  // Used by insertOne and insertMany. A clashing stored heading is removed and the new values are
  // written in its place.
  public final EntityInsertionAdapter<MonthlyExpenseHeading> __insertionAdapterOfMonthlyExpenseHeading_1;

  // Matches on hExpensesGroupId alone, so a heading object only needs its id set to delete the
  // stored row.
  public final EntityDeletionOrUpdateAdapter<MonthlyExpenseHeading> __deletionAdapterOfMonthlyExpenseHeading;

  // Rewrites hSno, hName and hNoOfCategory for the row whose id equals the entity's id.
  public final EntityDeletionOrUpdateAdapter<MonthlyExpenseHeading> __updateAdapterOfMonthlyExpenseHeading;

  public ExpensesGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonthlyExpenseHeading = new EntityInsertionAdapter<MonthlyExpenseHeading>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `monthly_expense_heading` (`hExpensesGroupId`,`hSno`,`hName`,`hNoOfCategory`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseHeading value) {
        stmt.bindLong(1, value.getHExpensesGroupId());
        stmt.bindLong(2, value.getHSno());
        // A null hName is stored as SQL NULL. all() gets it back as a null String from getString.
        if (value.getHName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHName());
        }
        // hNoOfCategory is written exactly as the entity holds it; nothing here recounts
        // sub-headings, so callers must keep it current.
        stmt.bindLong(4, value.getHNoOfCategory());
      }
    };
    this.__insertionAdapterOfMonthlyExpenseHeading_1 = new EntityInsertionAdapter<MonthlyExpenseHeading>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `monthly_expense_heading` (`hExpensesGroupId`,`hSno`,`hName`,`hNoOfCategory`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseHeading value) {
        stmt.bindLong(1, value.getHExpensesGroupId());
        stmt.bindLong(2, value.getHSno());
        if (value.getHName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHName());
        }
        stmt.bindLong(4, value.getHNoOfCategory());
      }
    };
    this.__deletionAdapterOfMonthlyExpenseHeading = new EntityDeletionOrUpdateAdapter<MonthlyExpenseHeading>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `monthly_expense_heading` WHERE `hExpensesGroupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseHeading value) {
        stmt.bindLong(1, value.getHExpensesGroupId());
      }
    };
    this.__updateAdapterOfMonthlyExpenseHeading = new EntityDeletionOrUpdateAdapter<MonthlyExpenseHeading>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `monthly_expense_heading` SET `hExpensesGroupId` = ?,`hSno` = ?,`hName` = ?,`hNoOfCategory` = ? WHERE `hExpensesGroupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpenseHeading value) {
        stmt.bindLong(1, value.getHExpensesGroupId());
        stmt.bindLong(2, value.getHSno());
        if (value.getHName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHName());
        }
        stmt.bindLong(4, value.getHNoOfCategory());
        // The fifth placeholder is the WHERE key and repeats the id bound first. An id of 3
        // therefore updates row 3 only, and a missing id changes nothing without error.
        stmt.bindLong(5, value.getHExpensesGroupId());
      }
    };
  }

  @Override
  public long insertOne(final MonthlyExpenseHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the stored or replacing row.
      final long _result = __insertionAdapterOfMonthlyExpenseHeading_1.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MonthlyExpenseHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMonthlyExpenseHeading.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MonthlyExpenseHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the ABORT adapter, so an existing id makes this call throw and the
      // transaction rolls back.
      final long _result = __insertionAdapterOfMonthlyExpenseHeading.insertAndReturnId(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MonthlyExpenseHeading row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating an id that is absent leaves the table untouched and still commits.
      __updateAdapterOfMonthlyExpenseHeading.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends MonthlyExpenseHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so either every listed heading is removed or none
      // are.
      __deletionAdapterOfMonthlyExpenseHeading.handleMultiple(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends MonthlyExpenseHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id is returned per input item, in input order. Any conflict rolls back the whole list.
      List<Long> _result = __insertionAdapterOfMonthlyExpenseHeading.insertAndReturnIdsList(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends MonthlyExpenseHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMonthlyExpenseHeading.handleMultiple(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMany(final List<MonthlyExpenseHeading> row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace semantics apply to each item, so a list containing the same id twice ends with the
      // later entry stored.
      List<Long> _result = __insertionAdapterOfMonthlyExpenseHeading_1.insertAndReturnIdsList(row);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object all(final Continuation<? super List<MonthlyExpenseHeading>> continuation) {
    final String _sql = "SELECT * FROM monthly_expense_heading";
    // The pooled statement is acquired with zero bind arguments because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<MonthlyExpenseHeading>>() {
      @Override
      public List<MonthlyExpenseHeading> call() throws Exception {
        // The query runs without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once. A schema missing one of the four columns
          // fails here with an exception.
          final int _cursorIndexOfHExpensesGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "hExpensesGroupId");
          final int _cursorIndexOfHSno = CursorUtil.getColumnIndexOrThrow(_cursor, "hSno");
          final int _cursorIndexOfHName = CursorUtil.getColumnIndexOrThrow(_cursor, "hName");
          final int _cursorIndexOfHNoOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "hNoOfCategory");
          // The row count presizes the list. With no rows the loop is skipped and an empty list is
          // returned.
          final List<MonthlyExpenseHeading> _result = new ArrayList<MonthlyExpenseHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpHExpensesGroupId = _cursor.getInt(_cursorIndexOfHExpensesGroupId);
            final int _tmpHSno = _cursor.getInt(_cursorIndexOfHSno);
            final String _tmpHName = _cursor.getString(_cursorIndexOfHName);
            final int _tmpHNoOfCategory = _cursor.getInt(_cursorIndexOfHNoOfCategory);
            _result.add(new MonthlyExpenseHeading(_tmpHExpensesGroupId,_tmpHSno,_tmpHName,_tmpHNoOfCategory));
          }
          return _result;
        } finally {
          // Runs even if reading throws, so the cursor is closed and the statement goes back to
          // Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
