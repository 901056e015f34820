/*
 * Maps DocumentTypeEntity rows to and from the DocumentTypeEntity table over the RoomDatabase
 * passed to the constructor. The constructor builds one insert adapter, one delete adapter and one
 * update adapter. Each adapter pairs a SQL statement with a bind method that copies entity fields
 * into its placeholders. The single and list write methods run through these adapters inside a
 * transaction, so a failure rolls the whole call back. The read methods build a pooled query on
 * each call, read the returned cursor by column name, and close the cursor and release the query
 * in a finally block.
 */
package np.net.dynamic.hrm.data.local.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentTypeDao_Impl implements DocumentTypeDao {
  /**
   * Every adapter and query below is built on this database, and each method uses it for its
   * transaction or cursor.
   */
  public final RoomDatabase __db;

  /**
   * Both insert overloads share this adapter, so single and list inserts follow the same
   * replace-on-conflict rule.
   */
  public final EntityInsertionAdapter<DocumentTypeEntity> __insertionAdapterOfDocumentTypeEntity;

  public final EntityDeletionOrUpdateAdapter<DocumentTypeEntity> __deletionAdapterOfDocumentTypeEntity;

  public final EntityDeletionOrUpdateAdapter<DocumentTypeEntity> __updateAdapterOfDocumentTypeEntity;

  public DocumentTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentTypeEntity = new EntityInsertionAdapter<DocumentTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an entity built with docId 0 lets the
        // table pick the key when docId is its integer primary key. Any other value is inserted as
        // given. Under OR REPLACE a row whose docId is already present is replaced by the new
        // one.
        return "INSERT OR REPLACE INTO `DocumentTypeEntity` (`docId`,`code`,`documentTypeId`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentTypeEntity value) {
        // values are bound on the underlying framework program
        stmt.bindLong(1, value.getDocId());
        // A null code or name is bound as SQL NULL. docId and documentTypeId are primitives bound
        // with bindLong, so a docId of 0 reaches nullif as 0.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getDocumentTypeId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__deletionAdapterOfDocumentTypeEntity = new EntityDeletionOrUpdateAdapter<DocumentTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on docId alone, so the entity's other fields are ignored. An entity whose docId
        // has no row deletes nothing.
        return "DELETE FROM `DocumentTypeEntity` WHERE `docId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentTypeEntity value) {
        stmt.bindLong(1, value.getDocId());
      }
    };
    this.__updateAdapterOfDocumentTypeEntity = new EntityDeletionOrUpdateAdapter<DocumentTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // docId is set to the same value it is matched on (placeholders 1 and 5), so the key never
        // changes. OR ABORT makes a constraint clash throw, and the calling method then skips
        // setTransactionSuccessful, so the change is rolled back.
        return "UPDATE OR ABORT `DocumentTypeEntity` SET `docId` = ?,`code` = ?,`documentTypeId` = ?,`name` = ? WHERE `docId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentTypeEntity value) {
        stmt.bindLong(1, value.getDocId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getDocumentTypeId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Binds the WHERE placeholder. An entity whose docId matches no row updates nothing and
        // raises no error.
        stmt.bindLong(5, value.getDocId());
      }
    };
  }

  @Override
  public long insert(final DocumentTypeEntity details) {
    // Throws if a suspending transaction is open that this thread is not part of, instead of
    // letting the blocking call go ahead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. Under REPLACE this holds even when an older row with
      // the same key was removed first.
      final long _result = __insertionAdapterOfDocumentTypeEntity.insertAndReturnId(details);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert threw, setTransactionSuccessful was skipped and ending the transaction here
      // rolls it back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentTypeEntity details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns a count of affected rows, but it is discarded here, so the caller cannot
      // tell whether a row matched.
      __deletionAdapterOfDocumentTypeEntity.handle(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentTypeEntity details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocumentTypeEntity.handle(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DocumentTypeEntity get(final int typeId) {
    // There is no ORDER BY. When several rows share a documentTypeId, moveToFirst below takes
    // whichever row SQLite yields first.
    final String _sql = "SELECT * FROM DocumentTypeEntity WHERE documentTypeId = ?";
    // The second argument is the placeholder count. The pooled query must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDocumentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTypeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final DocumentTypeEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpDocId;
        _tmpDocId = _cursor.getLong(_cursorIndexOfDocId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final int _tmpDocumentTypeId;
        _tmpDocumentTypeId = _cursor.getInt(_cursorIndexOfDocumentTypeId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new DocumentTypeEntity(_tmpDocId,_tmpCode,_tmpDocumentTypeId,_tmpName);
      } else {
        // When no row matches, the method returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DocumentTypeEntity> responses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity, in list order. The whole list shares one transaction, so a
      // failure on any entity leaves none of the list inserted.
      final List<Long> _result = __insertionAdapterOfDocumentTypeEntity.insertAndReturnIdsList(responses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DocumentTypeEntity> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted in turn with the same statement, and all the deletes commit or roll
      // back together.
      __deletionAdapterOfDocumentTypeEntity.handleMultiple(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DocumentTypeEntity> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity overwrites the row with its docId. A clash on any entity aborts and rolls back
      // the whole list.
      __updateAdapterOfDocumentTypeEntity.handleMultiple(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DocumentTypeEntity> getAll() {
    // WHERE 1 is always true, so every row is returned, in no guaranteed order.
    final String _sql = "SELECT * FROM DocumentTypeEntity WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDocumentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTypeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is sized from the cursor count. An empty table yields an empty list, never null.
      final List<DocumentTypeEntity> _result = new ArrayList<DocumentTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentTypeEntity _item;
        final long _tmpDocId;
        _tmpDocId = _cursor.getLong(_cursorIndexOfDocId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final int _tmpDocumentTypeId;
        _tmpDocumentTypeId = _cursor.getInt(_cursorIndexOfDocumentTypeId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new DocumentTypeEntity(_tmpDocId,_tmpCode,_tmpDocumentTypeId,_tmpName);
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
    final String _sql = "SELECT COUNT(*) FROM DocumentTypeEntity WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields one row, so the 0 branch only covers a cursor that unexpectedly has
      // no rows.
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
}
