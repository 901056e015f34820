package np.net.dynamic.hrm.data.local.dao;

import java.util.List;

import np.net.dynamic.hrm.data.local.entity.AssetEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the AssetEntity table. Inserts and updates replace a row with the same assetId,
 * as BasicDao declares. Each write runs in its own transaction on __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetDao_Impl implements AssetDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AssetEntity> __insertionAdapterOfAssetEntity;

  public final EntityDeletionOrUpdateAdapter<AssetEntity> __deletionAdapterOfAssetEntity;

  public final EntityDeletionOrUpdateAdapter<AssetEntity> __updateAdapterOfAssetEntity;

  public AssetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetEntity = new EntityInsertionAdapter<AssetEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an assetId of 0 into NULL, so a new asset gets its id from the table.
        return "INSERT OR REPLACE INTO `AssetEntity` (`assetId`,`productId`,`assetName`,`assetQuantity`,`assetRemarks`,`parentRemarks`,`assetCategoryId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetEntity value) {
        // Bind indexes 1 to 7 follow the column order in the INSERT above.
        stmt.bindLong(1, value.getAssetId());
        stmt.bindLong(2, value.getProductId());
        if (value.getAssetName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetName());
        }
        stmt.bindDouble(4, value.getAssetQuantity());
        if (value.getAssetRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssetRemarks());
        }
        if (value.getParentRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentRemarks());
        }
        stmt.bindLong(7, value.getAssetCategoryId());
      }
    };
    this.__deletionAdapterOfAssetEntity = new EntityDeletionOrUpdateAdapter<AssetEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AssetEntity` WHERE `assetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetEntity value) {
        stmt.bindLong(1, value.getAssetId());
      }
    };
    this.__updateAdapterOfAssetEntity = new EntityDeletionOrUpdateAdapter<AssetEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `AssetEntity` SET `assetId` = ?,`productId` = ?,`assetName` = ?,`assetQuantity` = ?,`assetRemarks` = ?,`parentRemarks` = ?,`assetCategoryId` = ? WHERE `assetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetEntity value) {
        stmt.bindLong(1, value.getAssetId());
        stmt.bindLong(2, value.getProductId());
        if (value.getAssetName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssetName());
        }
        stmt.bindDouble(4, value.getAssetQuantity());
        if (value.getAssetRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssetRemarks());
        }
        if (value.getParentRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentRemarks());
        }
        stmt.bindLong(7, value.getAssetCategoryId());
        // The WHERE parameter comes from the same getter as index 1.
        stmt.bindLong(8, value.getAssetId());
      }
    };
  }

  @Override
  public long insert(final AssetEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAssetEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends AssetEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAssetEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AssetEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAssetEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends AssetEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAssetEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AssetEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssetEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends AssetEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAssetEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
