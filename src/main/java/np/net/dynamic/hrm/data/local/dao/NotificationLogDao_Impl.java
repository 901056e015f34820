package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import np.net.dynamic.hrm.data.local.entity.NotificationLogEntity;

import androidx.room.util.CursorUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the notification_logs table. Every query and statement here runs against the
 * __db passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationLogDao_Impl implements NotificationLogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NotificationLogEntity> __insertionAdapterOfNotificationLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  public final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationLogEntity = new EntityInsertionAdapter<NotificationLogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a key and writes the new one. Re-inserting
        // a log therefore overwrites its isRead flag: a stored 1 becomes 0 if the incoming entity
        // is unread. nullif turns an id of 0 into NULL.
        return "INSERT OR REPLACE INTO `notification_logs` (`id`,`empCode`,`title`,`entityName`,`subject`,`content`,`notificationGeneratedAt`,`notificationAd`,`notificationBs`,`isRead`,`fetchedFromServerAt`,`autoId`,`uuid`,`raw`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationLogEntity value) {
        // Bind indexes 1 to 14 follow the column order in the INSERT above. Adding or reordering a
        // column means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        if (value.getEmpCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmpCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getEntityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getNotificationGeneratedAt());
        if (value.getNotificationAd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotificationAd());
        }
        if (value.getNotificationBs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotificationBs());
        }
        // isRead is stored as 1 or 0. retrieve reads any non-zero value back as true.
        final int _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getFetchedFromServerAt());
        if (value.getAutoId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAutoId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUuid());
        }
        if (value.getRaw() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRaw());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification_logs SET isRead = 1 WHERE uuid= ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification_logs SET isRead = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_logs";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotificationLogEntity logEntity) {
    // Room rejects this blocking call if it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNotificationLogEntity.insertAndReturnId(logEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<NotificationLogEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row in the list. The returned ids follow the
      // list order.
      List<Long> _result = __insertionAdapterOfNotificationLogEntity.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long countUnReadNotifications(final String empCode, final long count) {
    // The second argument is compared with notificationGeneratedAt using a strict greater-than.
    // For example, a value of 1000 counts a row generated at 1001 but not one generated at 1000.
    final String _sql = "SELECT COUNT(*) FROM notification_logs WHERE isRead = 0 AND empCode = ? AND notificationGeneratedAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null empCode is bound as NULL. "empCode = NULL" is never true in SQL, so the count is then
    // 0.
    if (empCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, empCode);
    }
    _statement.bindLong(2, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields one row even when nothing matches. The 0 fallback only covers a cursor
      // with no rows.
      if (_cursor.moveToFirst()) {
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

  @Override
  public Object update(final String uuid, final Continuation<? super Unit> continuation) {
    // The true flag runs the block inside a transaction on Room's coroutine dispatcher. The result
    // is delivered through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is reused across calls. It must be released in the finally block so
        // later calls can acquire it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // A null uuid matches no row, so nothing is marked read.
        if (uuid == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, uuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object markAllAsRead(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAllAsRead.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<NotificationLogEntity> retrieve(final String empCode) {
    // There is no ORDER BY, so the query does not fix the order of rows. A null empCode returns an
    // empty list.
    final String _sql = "SELECT * FROM notification_logs WHERE empCode = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (empCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, empCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "empCode");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfNotificationGeneratedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationGeneratedAt");
      final int _cursorIndexOfNotificationAd = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAd");
      final int _cursorIndexOfNotificationBs = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationBs");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfFetchedFromServerAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedFromServerAt");
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
      // The list is sized to the row count so the loop adds rows without growing it.
      final List<NotificationLogEntity> _result = new ArrayList<NotificationLogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationLogEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEmpCode;
        if (_cursor.isNull(_cursorIndexOfEmpCode)) {
          _tmpEmpCode = null;
        } else {
          _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpNotificationGeneratedAt;
        _tmpNotificationGeneratedAt = _cursor.getLong(_cursorIndexOfNotificationGeneratedAt);
        final String _tmpNotificationAd;
        if (_cursor.isNull(_cursorIndexOfNotificationAd)) {
          _tmpNotificationAd = null;
        } else {
          _tmpNotificationAd = _cursor.getString(_cursorIndexOfNotificationAd);
        }
        final String _tmpNotificationBs;
        if (_cursor.isNull(_cursorIndexOfNotificationBs)) {
          _tmpNotificationBs = null;
        } else {
          _tmpNotificationBs = _cursor.getString(_cursorIndexOfNotificationBs);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any non-zero stored value reads back as true.
        _tmpIsRead = _tmp != 0;
        final long _tmpFetchedFromServerAt;
        _tmpFetchedFromServerAt = _cursor.getLong(_cursorIndexOfFetchedFromServerAt);
        final String _tmpAutoId;
        if (_cursor.isNull(_cursorIndexOfAutoId)) {
          _tmpAutoId = null;
        } else {
          _tmpAutoId = _cursor.getString(_cursorIndexOfAutoId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpRaw;
        if (_cursor.isNull(_cursorIndexOfRaw)) {
          _tmpRaw = null;
        } else {
          _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
        }
        // The constructor arguments follow the entity's field order, not the cursor's column
        // order.
        _item = new NotificationLogEntity(_tmpId,_tmpEmpCode,_tmpTitle,_tmpEntityName,_tmpSubject,_tmpContent,_tmpNotificationGeneratedAt,_tmpNotificationAd,_tmpNotificationBs,_tmpIsRead,_tmpFetchedFromServerAt,_tmpAutoId,_tmpUuid,_tmpRaw);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
