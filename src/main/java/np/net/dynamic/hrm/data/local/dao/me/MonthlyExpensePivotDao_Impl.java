/*
 * Stores and reads rows of the monthly_expense_pivot table through Room, and joins that table with
 * the data, heading and sub-heading tables to fetch in and out locations. Writes go through two
 * prepared-statement adapters built once in the constructor, and every write runs inside its own
 * transaction on the shared database. Every method except the date-range retrieve returns through
 * CoroutinesRoom.execute, so it suspends and completes the given continuation. The date-range
 * retrieve blocks the calling thread instead. Reads bind their arguments before the query runs,
 * map each cursor row into an object and release the statement when done.
 */
package np.net.dynamic.hrm.data.local.dao.me;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot;
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.MonthlyExpensePoko;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MonthlyExpensePivotDao_Impl implements MonthlyExpensePivotDao {
  /**
   * Shared by every method for transactions, queries and the coroutine dispatch in
   * CoroutinesRoom.execute.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused for each insert, so the INSERT SQL is compiled per statement acquisition
   * rather than per call.
   */
  public final EntityInsertionAdapter<MonthlyExpensePivot> __insertionAdapterOfMonthlyExpensePivot;

  /**
   * Built once and reused for each update; it matches rows by their id only.
   */
  public final EntityDeletionOrUpdateAdapter<MonthlyExpensePivot> __updateAdapterOfMonthlyExpensePivot;

  public MonthlyExpensePivotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary key and
    // writes the new one. The nullif(?, 0) sends an id of 0 as NULL, so an object whose id is
    // still 0 is not stored under the literal key 0.
    this.__insertionAdapterOfMonthlyExpensePivot = new EntityInsertionAdapter<MonthlyExpensePivot>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `monthly_expense_pivot` (`id`,`fkDataId`,`fkHeadingId`,`fkSubHeadingId`,`value`,`rateWhileInserting`,`dataIdentifier`,`userId`,`isInputGiven`,`isManualInput`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpensePivot value) {
        // Parameter indexes 1 to 10 must follow the column order in the INSERT text; swapping two
        // binds would silently write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFkDataId());
        stmt.bindLong(3, value.getFkHeadingId());
        stmt.bindLong(4, value.getFkSubHeadingId());
        stmt.bindDouble(5, value.getValue());
        stmt.bindDouble(6, value.getRateWhileInserting());
        // A null dataIdentifier is stored as SQL NULL. Such a row can never be found by get,
        // because the equality test in its WHERE clause never matches NULL.
        if (value.getDataIdentifier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDataIdentifier());
        }
        stmt.bindLong(8, value.getUserId());
        // Booleans are stored as 1 or 0. get and getAll read them back as true for any nonzero
        // value.
        final long _tmp;
        _tmp = value.isInputGiven() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final long _tmp_1;
        _tmp_1 = value.isManualInput() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint violation, and the exception then rolls
    // back the surrounding transaction.
    this.__updateAdapterOfMonthlyExpensePivot = new EntityDeletionOrUpdateAdapter<MonthlyExpensePivot>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `monthly_expense_pivot` SET `id` = ?,`fkDataId` = ?,`fkHeadingId` = ?,`fkSubHeadingId` = ?,`value` = ?,`rateWhileInserting` = ?,`dataIdentifier` = ?,`userId` = ?,`isInputGiven` = ?,`isManualInput` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthlyExpensePivot value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFkDataId());
        stmt.bindLong(3, value.getFkHeadingId());
        stmt.bindLong(4, value.getFkSubHeadingId());
        stmt.bindDouble(5, value.getValue());
        stmt.bindDouble(6, value.getRateWhileInserting());
        if (value.getDataIdentifier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDataIdentifier());
        }
        stmt.bindLong(8, value.getUserId());
        final long _tmp;
        _tmp = value.isInputGiven() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final long _tmp_1;
        _tmp_1 = value.isManualInput() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Parameter 11 feeds WHERE id = ? with the same id written in SET. A row is therefore
        // found and rewritten under its own key, and an object whose id matches no row updates
        // nothing without raising an error.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  /**
   * Runs on Room's write path. Because the callable opens its own transaction, a failed insert
   * leaves the table unchanged.
   */
  @Override
  public Object insert(final MonthlyExpensePivot model,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit. If
        // insert throws, that call is skipped, and the finally block ends the transaction as a
        // rollback.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMonthlyExpensePivot.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All models go in under one transaction, so a failure on any element rolls back the whole
   * batch. For example, if the third of five inserts fails, none of the five rows remain. An empty
   * list commits an empty transaction.
   */
  @Override
  public Object insert(final List<MonthlyExpensePivot> models,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMonthlyExpensePivot.insert(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handle updates the single row whose id equals model's id. The count of changed rows is not
   * returned to the caller.
   */
  @Override
  public Object update(final MonthlyExpensePivot model,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMonthlyExpensePivot.handle(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handleMultiple runs the prepared UPDATE once per element inside one transaction. A constraint
   * violation on any element aborts and rolls back every update in the list.
   */
  @Override
  public Object update(final List<MonthlyExpensePivot> models,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMonthlyExpensePivot.handleMultiple(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the rows matching both dataIdentifier and userId in whatever order SQLite yields. A
   * null dataIdentifier is bound as NULL, and "dataIdentifier = NULL" is never true, so that call
   * returns an empty list rather than the null-identifier rows.
   */
  @Override
  public Object get(final String dataIdentifier, final int userId,
      Continuation<? super List<MonthlyExpensePivot>> continuation) {
    final String _sql = "SELECT * FROM monthly_expense_pivot WHERE dataIdentifier = ? AND userId = ?";
    // The statement is taken from Room's pool with room for two arguments and must be released in
    // the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dataIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataIdentifier);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // The false flag marks this as a read that needs no transaction. Binding already happened on
    // the caller's thread, and only the query and mapping run inside the callable.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MonthlyExpensePivot>>() {
      @Override
      public List<MonthlyExpensePivot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop; a renamed or missing
          // column throws here instead of misreading values row by row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFkDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkDataId");
          final int _cursorIndexOfFkHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkHeadingId");
          final int _cursorIndexOfFkSubHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkSubHeadingId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfRateWhileInserting = CursorUtil.getColumnIndexOrThrow(_cursor, "rateWhileInserting");
          final int _cursorIndexOfDataIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "dataIdentifier");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsInputGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "isInputGiven");
          final int _cursorIndexOfIsManualInput = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualInput");
          // The list is sized from the cursor's row count, so no resizing happens while rows are
          // appended.
          final List<MonthlyExpensePivot> _result = new ArrayList<MonthlyExpensePivot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthlyExpensePivot _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpFkDataId;
            _tmpFkDataId = _cursor.getInt(_cursorIndexOfFkDataId);
            final int _tmpFkHeadingId;
            _tmpFkHeadingId = _cursor.getInt(_cursorIndexOfFkHeadingId);
            final int _tmpFkSubHeadingId;
            _tmpFkSubHeadingId = _cursor.getInt(_cursorIndexOfFkSubHeadingId);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final double _tmpRateWhileInserting;
            _tmpRateWhileInserting = _cursor.getDouble(_cursorIndexOfRateWhileInserting);
            final String _tmpDataIdentifier;
            _tmpDataIdentifier = _cursor.getString(_cursorIndexOfDataIdentifier);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIsInputGiven;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInputGiven);
            // Any nonzero stored value maps to true, not only 1.
            _tmpIsInputGiven = _tmp != 0;
            final boolean _tmpIsManualInput;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualInput);
            _tmpIsManualInput = _tmp_1 != 0;
            // The constructor arguments follow the entity's field order; changing that order in
            // MonthlyExpensePivot requires changing this call.
            _item = new MonthlyExpensePivot(_tmpId,_tmpFkDataId,_tmpFkHeadingId,_tmpFkSubHeadingId,_tmpValue,_tmpRateWhileInserting,_tmpDataIdentifier,_tmpUserId,_tmpIsInputGiven,_tmpIsManualInput);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen even if mapping
          // throws, so neither leaks on error.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same mapping as get, filtered only by userId. A user with no rows gets an empty list, not
   * null.
   */
  @Override
  public Object getAll(final int userId,
      Continuation<? super List<MonthlyExpensePivot>> continuation) {
    final String _sql = "SELECT * FROM monthly_expense_pivot WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<MonthlyExpensePivot>>() {
      @Override
      public List<MonthlyExpensePivot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFkDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkDataId");
          final int _cursorIndexOfFkHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkHeadingId");
          final int _cursorIndexOfFkSubHeadingId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkSubHeadingId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfRateWhileInserting = CursorUtil.getColumnIndexOrThrow(_cursor, "rateWhileInserting");
          final int _cursorIndexOfDataIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "dataIdentifier");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsInputGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "isInputGiven");
          final int _cursorIndexOfIsManualInput = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualInput");
          final List<MonthlyExpensePivot> _result = new ArrayList<MonthlyExpensePivot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthlyExpensePivot _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpFkDataId;
            _tmpFkDataId = _cursor.getInt(_cursorIndexOfFkDataId);
            final int _tmpFkHeadingId;
            _tmpFkHeadingId = _cursor.getInt(_cursorIndexOfFkHeadingId);
            final int _tmpFkSubHeadingId;
            _tmpFkSubHeadingId = _cursor.getInt(_cursorIndexOfFkSubHeadingId);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final double _tmpRateWhileInserting;
            _tmpRateWhileInserting = _cursor.getDouble(_cursorIndexOfRateWhileInserting);
            final String _tmpDataIdentifier;
            _tmpDataIdentifier = _cursor.getString(_cursorIndexOfDataIdentifier);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final boolean _tmpIsInputGiven;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInputGiven);
            _tmpIsInputGiven = _tmp != 0;
            final boolean _tmpIsManualInput;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualInput);
            _tmpIsManualInput = _tmp_1 != 0;
            _item = new MonthlyExpensePivot(_tmpId,_tmpFkDataId,_tmpFkHeadingId,_tmpFkSubHeadingId,_tmpValue,_tmpRateWhileInserting,_tmpDataIdentifier,_tmpUserId,_tmpIsInputGiven,_tmpIsManualInput);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one pair of data-row locations per pivot row whose heading, sub-heading and data links
   * all resolve, with dForDate inside the inclusive range. The heading and sub-heading tables add
   * no columns and only drop pivot rows with unmatched links. A data row referenced by three pivot
   * rows yields three identical entries. With fromDate greater than toDate, the result is empty.
   */
  @Override
  public List<MonthlyExpensePoko> retrieve(final long fromDate, final long toDate) {
    final String _sql = "\n"
            + "        SELECT data.dInLocation as inLocation, data.dOutLocation as outLocation\n"
            + "        FROM monthly_expense_data data, monthly_expense_heading head, \n"
            + "             monthly_expense_sub_heading sub, monthly_expense_pivot pivot\n"
            + "        WHERE pivot.fkHeadingId     = head.hExpensesGroupId \n"
            + "        AND   pivot.fkSubHeadingId  = sub.shCategoryId\n"
            + "        AND   pivot.fkDataId        = data.dId \n"
            + "        AND   data.dForDate >= ? \n"
            + "        AND   data.dForDate <= ?;\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    // Throws if this blocking call happens on a coroutine context inherited from a suspending
    // transaction, where the query could otherwise wait on that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this query runs on the caller's thread. Calling it from the main
    // thread is then subject to Room's main-thread check.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "inLocation");
      final int _cursorIndexOfOutLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "outLocation");
      // The locations are read as strings and may be null when the data columns hold NULL.
      final List<MonthlyExpensePoko> _result = new ArrayList<MonthlyExpensePoko>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MonthlyExpensePoko _item;
        final String _tmpInLocation;
        _tmpInLocation = _cursor.getString(_cursorIndexOfInLocation);
        final String _tmpOutLocation;
        _tmpOutLocation = _cursor.getString(_cursorIndexOfOutLocation);
        _item = new MonthlyExpensePoko(_tmpInLocation,_tmpOutLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A suspending variant of the location join that selects by the data row's dUuid instead of a
   * date range. A null uuid binds NULL, and the equality never matches it, so the result is an
   * empty list.
   */
  @Override
  public Object retrieve(final String uuid,
      Continuation<? super List<MonthlyExpensePoko>> continuation) {
    final String _sql = "\n"
            + "        SELECT data.dInLocation as inLocation, data.dOutLocation as outLocation\n"
            + "        FROM monthly_expense_data data, monthly_expense_heading head, \n"
            + "             monthly_expense_sub_heading sub, monthly_expense_pivot pivot\n"
            + "        WHERE pivot.fkHeadingId     = head.hExpensesGroupId \n"
            + "        AND   pivot.fkSubHeadingId  = sub.shCategoryId\n"
            + "        AND   pivot.fkDataId        = data.dId \n"
            + "        AND   data.dUuid = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Only the query and row mapping run inside the callable. The statement was bound beforehand
    // and is released in the finally block once the cursor is closed.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MonthlyExpensePoko>>() {
      @Override
      public List<MonthlyExpensePoko> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "inLocation");
          final int _cursorIndexOfOutLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "outLocation");
          final List<MonthlyExpensePoko> _result = new ArrayList<MonthlyExpensePoko>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthlyExpensePoko _item;
            final String _tmpInLocation;
            _tmpInLocation = _cursor.getString(_cursorIndexOfInLocation);
            final String _tmpOutLocation;
            _tmpOutLocation = _cursor.getString(_cursorIndexOfOutLocation);
            _item = new MonthlyExpensePoko(_tmpInLocation,_tmpOutLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
