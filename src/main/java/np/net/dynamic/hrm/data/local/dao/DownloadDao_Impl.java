/*
 * Stores and reads download records in the DownloadEntity table through the RoomDatabase given to
 * the constructor. Writes go through three adapters built there: an insert, a delete by id, and a
 * full-row update by id. A shared prepared statement deletes by file name. Every write method
 * wraps its work in a transaction that rolls back if the statement throws. Reads build a pooled
 * query on each call, map every cursor row into a DownloadEntity by column name, and close the
 * cursor and release the query in finally; all lists records by descending timestamp and byHash
 * looks one up by its hash.
 */
package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.DownloadEntity;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Every adapter and statement below receives this database, and each method uses it for
   * transactions and queries.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  public final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfDownloadEntity;

  public final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  /**
   * A single compiled DELETE reused across deleteFile calls. acquire hands it out and release
   * returns it for the next call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFile;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert that clashes with an existing non-zero id throw instead of
        // overwriting that row. An id of 0 passes through nullif as NULL, so the table can assign
        // the key when id is its integer primary key.
        return "INSERT OR ABORT INTO `DownloadEntity` (`id`,`fileName`,`type`,`location`,`downloadUrl`,`isComplete`,`downloadId`,`hash`,`fileSize`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // values are bound on the underlying framework program
        stmt.bindLong(1, value.getId());
        // A null string field is bound as SQL NULL. The primitive fields are bound directly and
        // are never NULL.
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. The read methods convert it back with != 0, so any
        // non-zero stored value reads as true.
        _tmp = value.isComplete() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getDownloadId());
        if (value.getHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHash());
        }
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Only id is used. A record whose id has no row deletes nothing.
        return "DELETE FROM `DownloadEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched with the entity's own id (placeholders 1 and 11), so the key
        // stays unchanged. Every other column is overwritten, and null strings overwrite with
        // NULL.
        return "UPDATE OR ABORT `DownloadEntity` SET `id` = ?,`fileName` = ?,`type` = ?,`location` = ?,`downloadUrl` = ?,`isComplete` = ?,`downloadId` = ?,`hash` = ?,`fileSize` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        final int _tmp;
        _tmp = value.isComplete() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getDownloadId());
        if (value.getHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHash());
        }
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getTimestamp());
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every row with exactly this fileName, so one call can remove several rows.
        final String _query = "DELETE FROM DownloadEntity WHERE fileName =?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DownloadEntity details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert aborts on a clash, the exception skips
      // setTransactionSuccessful and the transaction rolls back.
      final long _result = __insertionAdapterOfDownloadEntity.insertAndReturnId(details);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadEntity details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadEntity.handle(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadEntity details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadEntity.handle(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DownloadEntity> responses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity, in list order. An abort on any entity also undoes the entities
      // inserted before it, since all of them share this transaction.
      final List<Long> _result = __insertionAdapterOfDownloadEntity.insertAndReturnIdsList(responses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DownloadEntity> details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the entities one by one with the same statement; either all of the deletes commit
      // or none do.
      __deletionAdapterOfDownloadEntity.handleMultiple(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DownloadEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its id. A constraint clash aborts and rolls back the
      // whole list.
      __updateAdapterOfDownloadEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFile(final String fileName) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends. This returns it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFile.acquire();
    int _argIndex = 1;
    // A null name binds NULL. fileName = NULL is never true in SQL, so nothing is deleted.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    __db.beginTransaction();
    try {
      // runs the prepared delete statement
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFile.release(_stmt);
    }
  }

  @Override
  public List<DownloadEntity> all() {
    // The largest timestamp comes first. Rows with equal timestamps come in no guaranteed order.
    final String _sql = "SELECT * FROM DownloadEntity ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized from the cursor count. An empty table gives an empty list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final int _tmpId;
        // id is written with bindLong but read back with getInt, because the entity is built with
        // an int id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final boolean _tmpIsComplete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
        // Inverse of the 1/0 encoding used by the write adapters.
        _tmpIsComplete = _tmp != 0;
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new DownloadEntity(_tmpId,_tmpFileName,_tmpType,_tmpLocation,_tmpDownloadUrl,_tmpIsComplete,_tmpDownloadId,_tmpHash,_tmpFileSize,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadEntity byHash(final String hash) {
    // There is no ORDER BY or LIMIT. If several rows share a hash, moveToFirst below takes
    // whichever row SQLite returns first.
    final String _sql = "SELECT * FROM DownloadEntity WHERE hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hash binds NULL. hash = NULL matches no row, so the method returns null.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final DownloadEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final boolean _tmpIsComplete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
        _tmpIsComplete = _tmp != 0;
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new DownloadEntity(_tmpId,_tmpFileName,_tmpType,_tmpLocation,_tmpDownloadUrl,_tmpIsComplete,_tmpDownloadId,_tmpHash,_tmpFileSize,_tmpTimestamp);
      } else {
        // When no record has this hash, the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
