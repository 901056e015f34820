package np.net.dynamic.hrm.data.local.dao.me;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot;
import np.net.dynamic.hrm.data.local.kojo.monthlyexpenses.MonthlyExpensePoko;

import p.a.b.b.a;

import q.x.d;
import q.x.e;
import q.x.k;
import q.x.m;
import q.x.t.b;
import q.z.a.f;

import w.j;

/**
 * Data access for the monthly_expense_pivot table. Writes run inside an explicit transaction, and
 * reads build one entity or projection per cursor row.
 */
public final class MonthlyExpensePivotDao_Impl implements MonthlyExpensePivotDao {
  public final k __db;

  public final e<MonthlyExpensePivot> __insertionAdapterOfMonthlyExpensePivot;

  public final d<MonthlyExpensePivot> __updateAdapterOfMonthlyExpensePivot;

  public MonthlyExpensePivotDao_Impl(k __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonthlyExpensePivot = new e<MonthlyExpensePivot>(__db) {
      @Override
      public String createQuery() {
        // The id 0 is bound through nullif, so it is stored as NULL rather than a literal 0 and
        // the table assigns the key. With OR REPLACE, a row that clashes on a key is replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `monthly_expense_pivot` (`id`,`fkDataId`,`fkHeadingId`,`fkSubHeadingId`,`value`,`rateWhileInserting`,`dataIdentifier`,`userId`,`isInputGiven`,`isManualInput`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, MonthlyExpensePivot value) {
        // Bind positions are 1-based and follow the column list in the query above. Reordering
        // either one without the other writes values into the wrong columns.
        q.z.a.g.e frameworkStatement = (q.z.a.g.e) stmt;
        frameworkStatement.e.bindLong(1, value.getId());
        frameworkStatement.e.bindLong(2, value.getFkDataId());
        frameworkStatement.e.bindLong(3, value.getFkHeadingId());
        frameworkStatement.e.bindLong(4, value.getFkSubHeadingId());
        frameworkStatement.e.bindDouble(5, value.getValue());
        frameworkStatement.e.bindDouble(6, value.getRateWhileInserting());
        // A null dataIdentifier is stored as SQL NULL, so the get query below can never match that
        // row by identifier.
        if (value.getDataIdentifier() == null) {
          frameworkStatement.e.bindNull(7);
        } else {
          frameworkStatement.e.bindString(7, value.getDataIdentifier());
        }
        frameworkStatement.e.bindLong(8, value.getUserId());
        final long _tmp;
        // Booleans are stored as 1 or 0. Reads treat any nonzero value as true.
        _tmp = value.isInputGiven() ? 1 : 0;
        frameworkStatement.e.bindLong(9, _tmp);
        final long _tmp_1;
        _tmp_1 = value.isManualInput() ? 1 : 0;
        frameworkStatement.e.bindLong(10, _tmp_1);
      }
    };
    this.__updateAdapterOfMonthlyExpensePivot = new d<MonthlyExpensePivot>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and used as the WHERE key, so an update never moves a row to another
        // id. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `monthly_expense_pivot` SET `id` = ?,`fkDataId` = ?,`fkHeadingId` = ?,`fkSubHeadingId` = ?,`value` = ?,`rateWhileInserting` = ?,`dataIdentifier` = ?,`userId` = ?,`isInputGiven` = ?,`isManualInput` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, MonthlyExpensePivot value) {
        q.z.a.g.e frameworkStatement = (q.z.a.g.e) stmt;
        frameworkStatement.e.bindLong(1, value.getId());
        frameworkStatement.e.bindLong(2, value.getFkDataId());
        frameworkStatement.e.bindLong(3, value.getFkHeadingId());
        frameworkStatement.e.bindLong(4, value.getFkSubHeadingId());
        frameworkStatement.e.bindDouble(5, value.getValue());
        frameworkStatement.e.bindDouble(6, value.getRateWhileInserting());
        if (value.getDataIdentifier() == null) {
          frameworkStatement.e.bindNull(7);
        } else {
          frameworkStatement.e.bindString(7, value.getDataIdentifier());
        }
        frameworkStatement.e.bindLong(8, value.getUserId());
        final long _tmp;
        _tmp = value.isInputGiven() ? 1 : 0;
        frameworkStatement.e.bindLong(9, _tmp);
        final long _tmp_1;
        _tmp_1 = value.isManualInput() ? 1 : 0;
        frameworkStatement.e.bindLong(10, _tmp_1);
        // Parameter 11 fills the WHERE clause and must stay equal to parameter 1.
        frameworkStatement.e.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public Object insert(final MonthlyExpensePivot model,
      w.l.d<? super j> continuation) {
    return q.x.b.a(__db, true, new Callable<j>() {
      @Override
      public j call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped, but endTransaction still
        // runs from the finally block.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMonthlyExpensePivot.insert(model);
          __db.setTransactionSuccessful();
          return j.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<MonthlyExpensePivot> models,
      w.l.d<? super j> continuation) {
    return q.x.b.a(__db, true, new Callable<j>() {
      @Override
      public j call() throws Exception {
        // The whole list is written inside one transaction. If one row throws, none of the rows is
        // marked successful.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMonthlyExpensePivot.insert(models);
          __db.setTransactionSuccessful();
          return j.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final MonthlyExpensePivot model,
      w.l.d<? super j> continuation) {
    return q.x.b.a(__db, true, new Callable<j>() {
      @Override
      public j call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMonthlyExpensePivot.handle(model);
          __db.setTransactionSuccessful();
          return j.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<MonthlyExpensePivot> models,
      w.l.d<? super j> continuation) {
    return q.x.b.a(__db, true, new Callable<j>() {
      @Override
      public j call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is matched by its own id. Entities with no matching row are passed over
          // without an error.
          __updateAdapterOfMonthlyExpensePivot.handleMultiple(models);
          __db.setTransactionSuccessful();
          return j.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String dataIdentifier, final int userId,
      w.l.d<? super List<MonthlyExpensePivot>> continuation) {
    // SQL equality never holds against NULL, so a null dataIdentifier returns an empty list rather
    // than rows with no identifier.
    final String _sql = "SELECT * FROM monthly_expense_pivot WHERE dataIdentifier = ? AND userId = ?";
    final m _statement = m.a(_sql, 2);
    int _argIndex = 1;
    if (dataIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataIdentifier);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    return q.x.b.a(__db, false, new Callable<List<MonthlyExpensePivot>>() {
      @Override
      public List<MonthlyExpensePivot> call() throws Exception {
        // The cursor is closed in finally on every exit, including when a row fails to map.
        final Cursor _cursor = b.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.b(_cursor, "id");
          final int _cursorIndexOfFkDataId = a.b(_cursor, "fkDataId");
          final int _cursorIndexOfFkHeadingId = a.b(_cursor, "fkHeadingId");
          final int _cursorIndexOfFkSubHeadingId = a.b(_cursor, "fkSubHeadingId");
          final int _cursorIndexOfValue = a.b(_cursor, "value");
          final int _cursorIndexOfRateWhileInserting = a.b(_cursor, "rateWhileInserting");
          final int _cursorIndexOfDataIdentifier = a.b(_cursor, "dataIdentifier");
          final int _cursorIndexOfUserId = a.b(_cursor, "userId");
          final int _cursorIndexOfIsInputGiven = a.b(_cursor, "isInputGiven");
          final int _cursorIndexOfIsManualInput = a.b(_cursor, "isManualInput");
          // An empty result gives an empty list, never null.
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
            // This may be null if the stored dataIdentifier is NULL.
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
          _statement.d();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final int userId,
      w.l.d<? super List<MonthlyExpensePivot>> continuation) {
    // Returns every pivot row for the user, whatever its dataIdentifier.
    final String _sql = "SELECT * FROM monthly_expense_pivot WHERE userId = ?";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return q.x.b.a(__db, false, new Callable<List<MonthlyExpensePivot>>() {
      @Override
      public List<MonthlyExpensePivot> call() throws Exception {
        final Cursor _cursor = b.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.b(_cursor, "id");
          final int _cursorIndexOfFkDataId = a.b(_cursor, "fkDataId");
          final int _cursorIndexOfFkHeadingId = a.b(_cursor, "fkHeadingId");
          final int _cursorIndexOfFkSubHeadingId = a.b(_cursor, "fkSubHeadingId");
          final int _cursorIndexOfValue = a.b(_cursor, "value");
          final int _cursorIndexOfRateWhileInserting = a.b(_cursor, "rateWhileInserting");
          final int _cursorIndexOfDataIdentifier = a.b(_cursor, "dataIdentifier");
          final int _cursorIndexOfUserId = a.b(_cursor, "userId");
          final int _cursorIndexOfIsInputGiven = a.b(_cursor, "isInputGiven");
          final int _cursorIndexOfIsManualInput = a.b(_cursor, "isManualInput");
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
          _statement.d();
        }
      }
    }, continuation);
  }

  @Override
  public List<MonthlyExpensePoko> retrieve(final long fromDate, final long toDate) {
    // These are inner joins, so a pivot row whose heading, sub-heading or data id has no match is
    // dropped. A data row appears once for each pivot row that matches it. Both date bounds are
    // inclusive: with fromDate equal to toDate, only rows whose dForDate has exactly that value
    // are returned.
    final String _sql = "\n"
            + "        SELECT data.dAttachmentPath as inLocation, data.dInLocation as outLocation\n"
            + "        FROM monthly_expense_data data, monthly_expense_heading head, \n"
            + "             monthly_expense_sub_heading sub, monthly_expense_pivot pivot\n"
            + "        WHERE pivot.fkHeadingId     = head.hExpensesGroupId \n"
            + "        AND   pivot.fkSubHeadingId  = sub.shCategoryId\n"
            + "        AND   pivot.fkDataId        = data.dId \n"
            + "        AND   data.dForDate >= ? \n"
            + "        AND   data.dForDate <= ?;\n"
            + "    ";
    final m _statement = m.a(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    // Unlike the other reads, this one runs on the calling thread and returns its list directly.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.a(__db, _statement, false, null);
    try {
      // Columns are looked up by their AS aliases, so renaming an alias in the query means
      // changing these names too.
      final int _cursorIndexOfInLocation = a.b(_cursor, "inLocation");
      final int _cursorIndexOfOutLocation = a.b(_cursor, "outLocation");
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
      _statement.d();
    }
  }

  @Override
  public Object retrieve(final String uuid,
      w.l.d<? super List<MonthlyExpensePoko>> continuation) {
    // A null uuid matches no row, because dUuid = NULL is never true, so the result is an empty
    // list.
    final String _sql = "\n"
            + "        SELECT data.dAttachmentPath as inLocation, data.dInLocation as outLocation\n"
            + "        FROM monthly_expense_data data, monthly_expense_heading head, \n"
            + "             monthly_expense_sub_heading sub, monthly_expense_pivot pivot\n"
            + "        WHERE pivot.fkHeadingId     = head.hExpensesGroupId \n"
            + "        AND   pivot.fkSubHeadingId  = sub.shCategoryId\n"
            + "        AND   pivot.fkDataId        = data.dId \n"
            + "        AND   data.dUuid = ?\n"
            + "    ";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    return q.x.b.a(__db, false, new Callable<List<MonthlyExpensePoko>>() {
      @Override
      public List<MonthlyExpensePoko> call() throws Exception {
        final Cursor _cursor = b.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInLocation = a.b(_cursor, "inLocation");
          final int _cursorIndexOfOutLocation = a.b(_cursor, "outLocation");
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
          _statement.d();
        }
      }
    }, continuation);
  }
}
