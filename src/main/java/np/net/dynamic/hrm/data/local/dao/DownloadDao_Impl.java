package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.DownloadEntity;

import p.a.b.b.a;

import q.x.d;
import q.x.e;
import q.x.k;
import q.x.m;
import q.x.p_2;
import q.x.t.b;
import q.z.a.f;

/**
 * Table access for DownloadEntity rows keyed by id, plus lookups by file name and by hash. Writes
 * run in their own transaction, and reads close their cursor in finally.
 */
public final class DownloadDao_Impl implements DownloadDao {
  public final k __db;

  public final e<DownloadEntity> __insertionAdapterOfDownloadEntity;

  public final d<DownloadEntity> __deletionAdapterOfDownloadEntity;

  public final d<DownloadEntity> __updateAdapterOfDownloadEntity;

  public final p_2 __preparedStmtOfDeleteFile;

  public DownloadDao_Impl(k __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new e<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, so the table can assign the key when id is its
        // integer primary key. OR ABORT fails the statement on a constraint clash such as a
        // duplicate id.
        return "INSERT OR ABORT INTO `DownloadEntity` (`id`,`fileName`,`type`,`location`,`downloadUrl`,`isComplete`,`downloadId`,`hash`,`fileSize`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, DownloadEntity value) {
        // values are bound on the underlying framework program
        ((q.z.a.g.e) stmt).e.bindLong(1, value.getId());
        if (value.getFileName() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(2);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(2, value.getFileName());
        }
        if (value.getType() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(3);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(3, value.getType());
        }
        if (value.getLocation() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(4);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(4, value.getLocation());
        }
        if (value.getDownloadUrl() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(5);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(5, value.getDownloadUrl());
        }
        // isComplete is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.isComplete() ? 1 : 0;
        ((q.z.a.g.e) stmt).e.bindLong(6, _tmp);
        ((q.z.a.g.e) stmt).e.bindLong(7, value.getDownloadId());
        // A null hash is stored as NULL, and such a row is never found by byHash, because "hash =
        // NULL" matches nothing in SQL.
        if (value.getHash() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(8);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(8, value.getHash());
        }
        ((q.z.a.g.e) stmt).e.bindLong(9, value.getFileSize());
        ((q.z.a.g.e) stmt).e.bindLong(10, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfDownloadEntity = new d<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. Other fields are ignored, and an unknown id deletes nothing.
        return "DELETE FROM `DownloadEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, DownloadEntity value) {
        ((q.z.a.g.e) stmt).e.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadEntity = new d<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound as both the new value (slot 1) and the WHERE key (slot 11) from the same
        // getter, so an update keeps the row on its key. An id with no row changes nothing.
        return "UPDATE OR ABORT `DownloadEntity` SET `id` = ?,`fileName` = ?,`type` = ?,`location` = ?,`downloadUrl` = ?,`isComplete` = ?,`downloadId` = ?,`hash` = ?,`fileSize` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, DownloadEntity value) {
        ((q.z.a.g.e) stmt).e.bindLong(1, value.getId());
        if (value.getFileName() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(2);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(2, value.getFileName());
        }
        if (value.getType() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(3);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(3, value.getType());
        }
        if (value.getLocation() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(4);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(4, value.getLocation());
        }
        if (value.getDownloadUrl() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(5);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(5, value.getDownloadUrl());
        }
        final int _tmp;
        _tmp = value.isComplete() ? 1 : 0;
        ((q.z.a.g.e) stmt).e.bindLong(6, _tmp);
        ((q.z.a.g.e) stmt).e.bindLong(7, value.getDownloadId());
        if (value.getHash() == null) {
          ((q.z.a.g.e) stmt).e.bindNull(8);
        } else {
          ((q.z.a.g.e) stmt).e.bindString(8, value.getHash());
        }
        ((q.z.a.g.e) stmt).e.bindLong(9, value.getFileSize());
        ((q.z.a.g.e) stmt).e.bindLong(10, value.getTimestamp());
        ((q.z.a.g.e) stmt).e.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFile = new p_2(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this file name, so rows sharing a name are all deleted in one
        // call.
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
      // All rows go through one transaction. An exception from any row skips
      // setTransactionSuccessful for the whole batch.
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
      // Each entity is deleted by its id inside the same single transaction.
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
      __updateAdapterOfDownloadEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFile(final String fileName) {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfDeleteFile.acquire();
    int _argIndex = 1;
    // A null name binds SQL NULL, and "fileName = NULL" is never true, so a null argument deletes
    // no rows.
    if (fileName == null) {
      ((q.z.a.g.e) _stmt).e.bindNull(_argIndex);
    } else {
      ((q.z.a.g.e) _stmt).e.bindString(_argIndex, fileName);
    }
    __db.beginTransaction();
    try {
      // runs the prepared delete statement
      ((q.z.a.g.f) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The acquired statement is handed back even when the delete throws, after the transaction
      // has ended.
      __preparedStmtOfDeleteFile.release(_stmt);
    }
  }

  @Override
  public List<DownloadEntity> all() {
    final String _sql = "SELECT * FROM DownloadEntity";
    final m _statement = m.a(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.b(_cursor, "id");
      final int _cursorIndexOfFileName = a.b(_cursor, "fileName");
      final int _cursorIndexOfType = a.b(_cursor, "type");
      final int _cursorIndexOfLocation = a.b(_cursor, "location");
      final int _cursorIndexOfDownloadUrl = a.b(_cursor, "downloadUrl");
      final int _cursorIndexOfIsComplete = a.b(_cursor, "isComplete");
      final int _cursorIndexOfDownloadId = a.b(_cursor, "downloadId");
      final int _cursorIndexOfHash = a.b(_cursor, "hash");
      final int _cursorIndexOfFileSize = a.b(_cursor, "fileSize");
      final int _cursorIndexOfTimestamp = a.b(_cursor, "timestamp");
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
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
        // Any nonzero stored value reads back as true, not just 1. For example, a stored 2 gives
        // true.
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
      _statement.d();
    }
  }

  @Override
  public DownloadEntity byHash(final String hash) {
    // With several rows sharing a hash, only the first the cursor yields is returned, and with no
    // ORDER BY which one is not fixed. No match gives null.
    final String _sql = "SELECT * FROM DownloadEntity WHERE hash = ?";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    // null is bound as SQL NULL rather than the text "null", so the comparison matches no row and
    // the method returns null.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.b(_cursor, "id");
      final int _cursorIndexOfFileName = a.b(_cursor, "fileName");
      final int _cursorIndexOfType = a.b(_cursor, "type");
      final int _cursorIndexOfLocation = a.b(_cursor, "location");
      final int _cursorIndexOfDownloadUrl = a.b(_cursor, "downloadUrl");
      final int _cursorIndexOfIsComplete = a.b(_cursor, "isComplete");
      final int _cursorIndexOfDownloadId = a.b(_cursor, "downloadId");
      final int _cursorIndexOfHash = a.b(_cursor, "hash");
      final int _cursorIndexOfFileSize = a.b(_cursor, "fileSize");
      final int _cursorIndexOfTimestamp = a.b(_cursor, "timestamp");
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
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is released even if reading a row throws.
      _cursor.close();
      _statement.d();
    }
  }
}
