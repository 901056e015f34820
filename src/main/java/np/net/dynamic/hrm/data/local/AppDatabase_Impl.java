/*
 * Defines the on-disk SQLite schema of seventeen tables for attendance, leave, location, download,
 * notification and expense records, and hands out one shared data-access object per area.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate
 * the schema. onOpen turns on foreign-key enforcement before anything else touches the connection.
 * createInvalidationTracker and clearAllTables name the same table set as the CREATE and DROP
 * statements, so adding or renaming a table means changing all four lists together with the
 * validation block. Each accessor builds its data-access object once, on first use, and passes it
 * this database instance.
 */
package np.net.dynamic.hrm.data.local;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import np.net.dynamic.hrm.data.local.dao.AssetDao;
import np.net.dynamic.hrm.data.local.dao.AssetDao_Impl;
import np.net.dynamic.hrm.data.local.dao.AttendanceDao;
import np.net.dynamic.hrm.data.local.dao.AttendanceDao_Impl;
import np.net.dynamic.hrm.data.local.dao.DocumentTypeDao;
import np.net.dynamic.hrm.data.local.dao.DocumentTypeDao_Impl;
import np.net.dynamic.hrm.data.local.dao.DownloadDao;
import np.net.dynamic.hrm.data.local.dao.DownloadDao_Impl;
import np.net.dynamic.hrm.data.local.dao.EmployeePostGpsDao;
import np.net.dynamic.hrm.data.local.dao.EmployeePostGpsDao_Impl;
import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao;
import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao_Impl;
import np.net.dynamic.hrm.data.local.dao.LeaveTypeDao;
import np.net.dynamic.hrm.data.local.dao.LeaveTypeDao_Impl;
import np.net.dynamic.hrm.data.local.dao.LocationDao;
import np.net.dynamic.hrm.data.local.dao.LocationDao_Impl;
import np.net.dynamic.hrm.data.local.dao.NotificationLogDao;
import np.net.dynamic.hrm.data.local.dao.NotificationLogDao_Impl;
import np.net.dynamic.hrm.data.local.dao.RemarksDao;
import np.net.dynamic.hrm.data.local.dao.RemarksDao_Impl;
import np.net.dynamic.hrm.data.local.dao.me.ExpensesCategoryDao;
import np.net.dynamic.hrm.data.local.dao.me.ExpensesCategoryDao_Impl;
import np.net.dynamic.hrm.data.local.dao.me.ExpensesGroupDao;
import np.net.dynamic.hrm.data.local.dao.me.ExpensesGroupDao_Impl;
import np.net.dynamic.hrm.data.local.dao.me.MonthlyExpensePivotDao;
import np.net.dynamic.hrm.data.local.dao.me.MonthlyExpensePivotDao_Impl;
import np.net.dynamic.hrm.data.local.dao.me.MonthlyExpensesDao;
import np.net.dynamic.hrm.data.local.dao.me.MonthlyExpensesDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete database class; its table list, schema version and identity hash must agree across
 * createAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, or opening or
 * clearing the database fails with a mismatch.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached data-access object, null until attendance() first runs; volatile so a thread that sees
   * a non-null value also sees a fully built object, which the unlocked first check in each
   * accessor relies on. The other thirteen fields below follow the same rule for their own
   * accessor.
   */
  public volatile AttendanceDao _attendanceDao;

  public volatile LeaveTypeDao _leaveTypeDao;

  public volatile DocumentTypeDao _documentTypeDao;

  public volatile LeaveRequestDao _leaveRequestDao;

  public volatile RemarksDao _remarksDao;

  public volatile EmployeePostGpsDao _employeePostGpsDao;

  public volatile LocationDao _locationDao;

  public volatile AssetDao _assetDao;

  public volatile DownloadDao _downloadDao;

  public volatile NotificationLogDao _notificationLogDao;

  public volatile MonthlyExpensesDao _monthlyExpensesDao;

  public volatile ExpensesCategoryDao _expensesCategoryDao;

  public volatile ExpensesGroupDao _expensesGroupDao;

  public volatile MonthlyExpensePivotDao _monthlyExpensePivotDao;

  /**
   * Builds the open helper that the superclass uses for every connection: the RoomOpenHelper
   * callback decides whether to create, migrate or validate the schema, and the factory taken from
   * the configuration produces the concrete helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 12 is handed to the delegate; the two hash strings passed after the delegate
    // are compared with what is stored in room_master_table. The first of them must stay identical
    // to the string inserted in createAllTables, otherwise a freshly created database would not be
    // recognised on its next open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Runs only for a brand-new file: creates every table and unique index, then records the
      // identity hash. IF NOT EXISTS lets a partly created file be finished without errors on
      // tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // attendanceDate, attendanceImage, _attendanceLocationAddress, remarks and attendanceUuid
        // are the only columns here without NOT NULL; the validation block below marks exactly
        // these five with notNull false, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attendance` (`attendanceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `employeeId` INTEGER NOT NULL, `attendanceDate` TEXT, `attendanceType` INTEGER NOT NULL, `attendanceImage` TEXT, `_attendanceLocationAddress` TEXT, `attendanceLatitude` REAL NOT NULL, `attendanceLongitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `syncedWithServer` INTEGER NOT NULL, `remarks` TEXT, `syncTimestamp` INTEGER NOT NULL, `attendanceUuid` TEXT)");
        // Remarks declares a foreign key on attendanceUuid; SQLite requires the parent column to
        // be a primary key or carry a unique index, so removing this index would make every insert
        // into Remarks fail with a foreign-key mismatch. Because attendanceUuid is nullable,
        // SQLite lets several rows share a NULL uuid despite the unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Attendance_attendanceUuid` ON `Attendance` (`attendanceUuid`)");
        // Row id is autoincrement while leaveId is a separate plain integer with no uniqueness
        // rule, so the same leaveId can be stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeaveTypeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `leaveId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        // Same shape as LeaveTypeEntity, with docId as the local key and documentTypeId as a
        // separate non-unique integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentTypeEntity` (`docId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `documentTypeId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        // Every column is NOT NULL, so inserts must supply all seventeen values. Unlike Attendance
        // and LocationEntity, uuid has no unique index here, so duplicate uuids are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeaveRequest` (`leaveRequestId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateFrom` TEXT NOT NULL, `dateFromUnix` INTEGER NOT NULL, `dateTo` TEXT NOT NULL, `dateToUnix` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `lan` REAL NOT NULL, `lat` REAL NOT NULL, `locationAddress` TEXT NOT NULL, `leaveTypeId` INTEGER NOT NULL, `messageToEmployee` TEXT NOT NULL, `remarks` TEXT NOT NULL, `documentTypeId` INTEGER NOT NULL, `documentPath` TEXT NOT NULL, `syncedWithServer` INTEGER NOT NULL, `syncTimestamp` INTEGER NOT NULL, `uuid` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remarks` (`remarksId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remarksText` TEXT NOT NULL, `attendanceUuid` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `reverseGeoCodeAddress` TEXT NOT NULL, `syncedWithServer` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`attendanceUuid`) REFERENCES `Attendance`(`attendanceUuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Column names keep their capitalised spelling (AppVersion, EmployeeId, Lan, Lat);
        // validation compares names exactly, so the spelling here, in onValidateSchema and in the
        // mapped fields must stay in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EmployeePostGPSParams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AppVersion` TEXT NOT NULL, `EmployeeId` INTEGER NOT NULL, `GPSDateTime` TEXT NOT NULL, `Lan` REAL NOT NULL, `Lat` REAL NOT NULL, `Location` TEXT NOT NULL, `PassKey` TEXT NOT NULL)");
        // isSynced and syncTimestamp are plain integers; the schema imposes no range on them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT NOT NULL, `userId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `syncTimestamp` INTEGER NOT NULL, `uuid` TEXT NOT NULL)");
        // The unique index makes a second row with an existing uuid violate the constraint;
        // whether that aborts or replaces depends on the insert statement's conflict clause.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocationEntity_uuid` ON `LocationEntity` (`uuid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssetEntity` (`assetId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `assetName` TEXT NOT NULL, `assetQuantity` REAL NOT NULL, `assetRemarks` TEXT NOT NULL, `parentRemarks` TEXT NOT NULL, `assetCategoryId` INTEGER NOT NULL)");
        // isComplete, downloadId, fileSize and timestamp are all NOT NULL integers, so an
        // unfinished download still needs values for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `type` TEXT NOT NULL, `location` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `isComplete` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `hash` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // autoId and uuid are both text columns, but only uuid gets a unique index below; repeated
        // autoId values are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `empCode` TEXT NOT NULL, `title` TEXT NOT NULL, `entityName` TEXT NOT NULL, `subject` TEXT NOT NULL, `content` TEXT NOT NULL, `notificationGeneratedAt` INTEGER NOT NULL, `notificationAd` TEXT NOT NULL, `notificationBs` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `fetchedFromServerAt` INTEGER NOT NULL, `autoId` TEXT NOT NULL, `uuid` TEXT NOT NULL, `raw` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_logs_uuid` ON `notification_logs` (`uuid`)");
        // The primary key is the integer date itself, without autoincrement, so each date value
        // can appear only once and the caller supplies it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monthly_expenses` (`date` INTEGER NOT NULL, `day` TEXT NOT NULL, `inLocation` TEXT NOT NULL, `outLocation` TEXT NOT NULL, `nightStay` TEXT NOT NULL, `grandTotal` REAL NOT NULL, PRIMARY KEY(`date`))");
        // The uuid column is an INTEGER that points at monthly_expenses.date, not a text uuid.
        // Both actions cascade: deleting a date row removes its categories, and changing a date
        // rewrites uuid in the matching category rows, provided foreign keys are enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExpensesCategoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expenseCategoryId` INTEGER NOT NULL, `sNo` INTEGER NOT NULL, `expensesGroupId` INTEGER NOT NULL, `name` TEXT NOT NULL, `canEdit` INTEGER NOT NULL, `rate` REAL NOT NULL, `uuid` INTEGER NOT NULL, FOREIGN KEY(`uuid`) REFERENCES `monthly_expenses`(`date`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // expensesGroupId is the primary key and is supplied by the caller; noOfCategory is stored
        // as given and is not checked against ExpensesCategoryEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExpensesGroupEntity` (`expensesGroupId` INTEGER NOT NULL, `sNo` INTEGER NOT NULL, `name` TEXT NOT NULL, `noOfCategory` INTEGER NOT NULL, PRIMARY KEY(`expensesGroupId`))");
        // dForDate, dCreatedAt and dModifiedAt are integers and all location and remark texts are
        // NOT NULL, so empty values must be stored as empty strings rather than NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monthly_expense_data` (`dId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dForDate` INTEGER NOT NULL, `dInLocation` TEXT NOT NULL, `dOutLocation` TEXT NOT NULL, `dNightStayLocation` TEXT NOT NULL, `dAttachmentPath` TEXT NOT NULL, `dCreatedAt` INTEGER NOT NULL, `dModifiedAt` INTEGER NOT NULL, `dUuid` TEXT NOT NULL, `dRemarks` TEXT NOT NULL, `dGrandTotal` REAL NOT NULL, `isSaved` INTEGER NOT NULL)");
        // Unique on dUuid, so one data row per uuid; dForDate has no such rule and several rows
        // may share a date.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_monthly_expense_data_dUuid` ON `monthly_expense_data` (`dUuid`)");
        // shCategoryId is the caller-supplied primary key. fkHeadingId is a plain integer column
        // with no FOREIGN KEY clause, so the database does not check it against
        // monthly_expense_heading and deleting a heading leaves these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monthly_expense_sub_heading` (`shCategoryId` INTEGER NOT NULL, `shSno` INTEGER NOT NULL, `shName` TEXT NOT NULL, `shCanEdit` INTEGER NOT NULL, `shRate` REAL NOT NULL, `fkHeadingId` INTEGER NOT NULL, PRIMARY KEY(`shCategoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monthly_expense_heading` (`hExpensesGroupId` INTEGER NOT NULL, `hSno` INTEGER NOT NULL, `hName` TEXT NOT NULL, `hNoOfCategory` INTEGER NOT NULL, PRIMARY KEY(`hExpensesGroupId`))");
        // fkDataId, fkHeadingId and fkSubHeadingId are plain integers without constraints, so
        // removing a monthly_expense_data, heading or sub-heading row does not remove the pivot
        // rows that name it; any such clean-up has to be done by the callers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `monthly_expense_pivot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fkDataId` INTEGER NOT NULL, `fkHeadingId` INTEGER NOT NULL, `fkSubHeadingId` INTEGER NOT NULL, `value` REAL NOT NULL, `rateWhileInserting` REAL NOT NULL, `dataIdentifier` TEXT NOT NULL, `userId` INTEGER NOT NULL, `isInputGiven` INTEGER NOT NULL, `isManualInput` INTEGER NOT NULL)");
        // Bookkeeping table read by RoomOpenHelper on later opens to decide whether the stored
        // schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running creation overwrites
        // the hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c89bb22c83241236db5ae284dc767a5')");
      }

      // Drops every table created above, used when a destructive migration is allowed;
      // room_master_table is left for RoomOpenHelper to rewrite after createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Attendance is dropped before its child Remarks; with foreign keys on, SQLite first
        // deletes the parent's rows, which cascades into Remarks, and Remarks is then dropped
        // anyway, so the order causes no constraint error.
        _db.execSQL("DROP TABLE IF EXISTS `Attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `LeaveTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LeaveRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `Remarks`");
        _db.execSQL("DROP TABLE IF EXISTS `EmployeePostGPSParams`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AssetEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_logs`");
        // monthly_expenses goes before ExpensesCategoryEntity, which references it; the cascade
        // empties the child first, so this order is also accepted with foreign keys enabled.
        _db.execSQL("DROP TABLE IF EXISTS `monthly_expenses`");
        _db.execSQL("DROP TABLE IF EXISTS `ExpensesCategoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ExpensesGroupEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `monthly_expense_data`");
        _db.execSQL("DROP TABLE IF EXISTS `monthly_expense_sub_heading`");
        _db.execSQL("DROP TABLE IF EXISTS `monthly_expense_heading`");
        _db.execSQL("DROP TABLE IF EXISTS `monthly_expense_pivot`");
        // mCallbacks comes from the superclass and may be null when no callbacks were registered;
        // listeners learn about the wipe only after all seventeen tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file; the tables already exist when registered
      // callbacks run, so they can seed data.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have passed; the steps must
      // stay in this order.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The superclass's database reference is set first because the tracker set-up and the
        // callbacks work through it.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off per connection by default; without this line
        // the CASCADE rules on Remarks and ExpensesCategoryEntity would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking for the tables named in createInvalidationTracker before any
        // callback can write, so observers do not miss early changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; the Room utility removes its full-text-search sync
      // triggers so a migration can alter tables without those triggers interfering.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table description with the one read from the file and returns at
      // the first mismatch, with a message listing both; success is returned only after all
      // seventeen tables match, including column types, nullability, primary-key position, foreign
      // keys and indices.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 13. In each Column the arguments are name,
        // affinity, notNull, primary-key position (1 for the key column, 0 otherwise), default
        // value and origin; for example attendanceDate is TEXT with notNull false, matching the
        // CREATE statement where it lacks NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAttendance = new HashMap<String, TableInfo.Column>(13);
        _columnsAttendance.put("attendanceId", new TableInfo.Column("attendanceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("employeeId", new TableInfo.Column("employeeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("attendanceDate", new TableInfo.Column("attendanceDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("attendanceType", new TableInfo.Column("attendanceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("attendanceImage", new TableInfo.Column("attendanceImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("_attendanceLocationAddress", new TableInfo.Column("_attendanceLocationAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("attendanceLatitude", new TableInfo.Column("attendanceLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("attendanceLongitude", new TableInfo.Column("attendanceLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("syncedWithServer", new TableInfo.Column("syncedWithServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("attendanceUuid", new TableInfo.Column("attendanceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set is still required: if a foreign key appeared on Attendance in the file, the
        // comparison below would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendance = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and column list; the name must match the CREATE
        // UNIQUE INDEX statement exactly, as a differently named but otherwise equal index still
        // counts as a mismatch.
        _indicesAttendance.add(new TableInfo.Index("index_Attendance_attendanceUuid", true, Arrays.asList("attendanceUuid")));
        final TableInfo _infoAttendance = new TableInfo("Attendance", _columnsAttendance, _foreignKeysAttendance, _indicesAttendance);
        // Reads the actual columns, foreign keys and indices of the table from the open file, so a
        // table changed outside this code is detected here.
        final TableInfo _existingAttendance = TableInfo.read(_db, "Attendance");
        // Equality covers the table name, columns, foreign keys and indices; a single differing
        // nullability flag is enough to fail validation for the whole database.
        if (!_infoAttendance.equals(_existingAttendance)) {
          // The message names the table and the mapped class, then prints expected and found
          // descriptions, which is the quickest way to see which column drifted.
          return new RoomOpenHelper.ValidationResult(false, "Attendance(np.net.dynamic.hrm.data.local.entity.Attendance).\n"
                  + " Expected:\n" + _infoAttendance + "\n"
                  + " Found:\n" + _existingAttendance);
        }
        // Four columns, with id at key position 1 and all others NOT NULL, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsLeaveTypeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsLeaveTypeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveTypeEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveTypeEntity.put("leaveId", new TableInfo.Column("leaveId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveTypeEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveTypeEntity = new TableInfo("LeaveTypeEntity", _columnsLeaveTypeEntity, _foreignKeysLeaveTypeEntity, _indicesLeaveTypeEntity);
        final TableInfo _existingLeaveTypeEntity = TableInfo.read(_db, "LeaveTypeEntity");
        if (!_infoLeaveTypeEntity.equals(_existingLeaveTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LeaveTypeEntity(np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity).\n"
                  + " Expected:\n" + _infoLeaveTypeEntity + "\n"
                  + " Found:\n" + _existingLeaveTypeEntity);
        }
        // Same check for DocumentTypeEntity, whose key column is docId rather than id.
        final HashMap<String, TableInfo.Column> _columnsDocumentTypeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDocumentTypeEntity.put("docId", new TableInfo.Column("docId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentTypeEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentTypeEntity.put("documentTypeId", new TableInfo.Column("documentTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentTypeEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentTypeEntity = new TableInfo("DocumentTypeEntity", _columnsDocumentTypeEntity, _foreignKeysDocumentTypeEntity, _indicesDocumentTypeEntity);
        final TableInfo _existingDocumentTypeEntity = TableInfo.read(_db, "DocumentTypeEntity");
        if (!_infoDocumentTypeEntity.equals(_existingDocumentTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentTypeEntity(np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity).\n"
                  + " Expected:\n" + _infoDocumentTypeEntity + "\n"
                  + " Found:\n" + _existingDocumentTypeEntity);
        }
        // Seventeen columns, all notNull true, and empty foreign-key and index sets, matching the
        // absence of a uuid index on LeaveRequest.
        final HashMap<String, TableInfo.Column> _columnsLeaveRequest = new HashMap<String, TableInfo.Column>(17);
        _columnsLeaveRequest.put("leaveRequestId", new TableInfo.Column("leaveRequestId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("dateFrom", new TableInfo.Column("dateFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("dateFromUnix", new TableInfo.Column("dateFromUnix", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("dateTo", new TableInfo.Column("dateTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("dateToUnix", new TableInfo.Column("dateToUnix", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("employeeId", new TableInfo.Column("employeeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("lan", new TableInfo.Column("lan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("locationAddress", new TableInfo.Column("locationAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("leaveTypeId", new TableInfo.Column("leaveTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("messageToEmployee", new TableInfo.Column("messageToEmployee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("documentTypeId", new TableInfo.Column("documentTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("documentPath", new TableInfo.Column("documentPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("syncedWithServer", new TableInfo.Column("syncedWithServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveRequest.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveRequest = new TableInfo("LeaveRequest", _columnsLeaveRequest, _foreignKeysLeaveRequest, _indicesLeaveRequest);
        final TableInfo _existingLeaveRequest = TableInfo.read(_db, "LeaveRequest");
        if (!_infoLeaveRequest.equals(_existingLeaveRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "LeaveRequest(np.net.dynamic.hrm.data.local.entity.LeaveRequest).\n"
                  + " Expected:\n" + _infoLeaveRequest + "\n"
                  + " Found:\n" + _existingLeaveRequest);
        }
        // Eight columns with remarksId as key; attendanceUuid is notNull true here even though the
        // parent column in Attendance allows NULL.
        final HashMap<String, TableInfo.Column> _columnsRemarks = new HashMap<String, TableInfo.Column>(8);
        _columnsRemarks.put("remarksId", new TableInfo.Column("remarksId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("remarksText", new TableInfo.Column("remarksText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("attendanceUuid", new TableInfo.Column("attendanceUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("reverseGeoCodeAddress", new TableInfo.Column("reverseGeoCodeAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("syncedWithServer", new TableInfo.Column("syncedWithServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemarks.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemarks = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, on-delete action, on-update action, local columns and
        // referenced columns, so CASCADE and NO ACTION here mirror ON DELETE CASCADE and ON UPDATE
        // NO ACTION in the CREATE statement.
        _foreignKeysRemarks.add(new TableInfo.ForeignKey("Attendance", "CASCADE", "NO ACTION", Arrays.asList("attendanceUuid"), Arrays.asList("attendanceUuid")));
        final HashSet<TableInfo.Index> _indicesRemarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemarks = new TableInfo("Remarks", _columnsRemarks, _foreignKeysRemarks, _indicesRemarks);
        final TableInfo _existingRemarks = TableInfo.read(_db, "Remarks");
        if (!_infoRemarks.equals(_existingRemarks)) {
          return new RoomOpenHelper.ValidationResult(false, "Remarks(np.net.dynamic.hrm.data.local.entity.Remarks).\n"
                  + " Expected:\n" + _infoRemarks + "\n"
                  + " Found:\n" + _existingRemarks);
        }
        // Columns are checked with their capitalised names; a lower-case rename in the mapped
        // class would fail here.
        final HashMap<String, TableInfo.Column> _columnsEmployeePostGPSParams = new HashMap<String, TableInfo.Column>(8);
        _columnsEmployeePostGPSParams.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("AppVersion", new TableInfo.Column("AppVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("EmployeeId", new TableInfo.Column("EmployeeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("GPSDateTime", new TableInfo.Column("GPSDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("Lan", new TableInfo.Column("Lan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("Lat", new TableInfo.Column("Lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("Location", new TableInfo.Column("Location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeePostGPSParams.put("PassKey", new TableInfo.Column("PassKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeePostGPSParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployeePostGPSParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployeePostGPSParams = new TableInfo("EmployeePostGPSParams", _columnsEmployeePostGPSParams, _foreignKeysEmployeePostGPSParams, _indicesEmployeePostGPSParams);
        final TableInfo _existingEmployeePostGPSParams = TableInfo.read(_db, "EmployeePostGPSParams");
        if (!_infoEmployeePostGPSParams.equals(_existingEmployeePostGPSParams)) {
          // The mapped class named in this message lies in a different package from the other
          // entities, which helps when searching for it after a mismatch.
          return new RoomOpenHelper.ValidationResult(false, "EmployeePostGPSParams(np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams).\n"
                  + " Expected:\n" + _infoEmployeePostGPSParams + "\n"
                  + " Found:\n" + _existingEmployeePostGPSParams);
        }
        // Nine columns, all NOT NULL, plus the unique uuid index checked below.
        final HashMap<String, TableInfo.Column> _columnsLocationEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsLocationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("syncTimestamp", new TableInfo.Column("syncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationEntity = new HashSet<TableInfo.Index>(1);
        _indicesLocationEntity.add(new TableInfo.Index("index_LocationEntity_uuid", true, Arrays.asList("uuid")));
        final TableInfo _infoLocationEntity = new TableInfo("LocationEntity", _columnsLocationEntity, _foreignKeysLocationEntity, _indicesLocationEntity);
        final TableInfo _existingLocationEntity = TableInfo.read(_db, "LocationEntity");
        if (!_infoLocationEntity.equals(_existingLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationEntity(np.net.dynamic.hrm.data.local.entity.LocationEntity).\n"
                  + " Expected:\n" + _infoLocationEntity + "\n"
                  + " Found:\n" + _existingLocationEntity);
        }
        // Seven columns; assetQuantity is REAL, so fractional quantities are stored as written.
        final HashMap<String, TableInfo.Column> _columnsAssetEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAssetEntity.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetEntity.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetEntity.put("assetName", new TableInfo.Column("assetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetEntity.put("assetQuantity", new TableInfo.Column("assetQuantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetEntity.put("assetRemarks", new TableInfo.Column("assetRemarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetEntity.put("parentRemarks", new TableInfo.Column("parentRemarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetEntity.put("assetCategoryId", new TableInfo.Column("assetCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetEntity = new TableInfo("AssetEntity", _columnsAssetEntity, _foreignKeysAssetEntity, _indicesAssetEntity);
        final TableInfo _existingAssetEntity = TableInfo.read(_db, "AssetEntity");
        if (!_infoAssetEntity.equals(_existingAssetEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetEntity(np.net.dynamic.hrm.data.local.entity.AssetEntity).\n"
                  + " Expected:\n" + _infoAssetEntity + "\n"
                  + " Found:\n" + _existingAssetEntity);
        }
        // Ten columns; hash and fileSize are NOT NULL, so a record needs them from the start.
        final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
        final TableInfo _existingDownloadEntity = TableInfo.read(_db, "DownloadEntity");
        if (!_infoDownloadEntity.equals(_existingDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadEntity(np.net.dynamic.hrm.data.local.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
        // Fourteen columns; only uuid carries a unique index, matching the CREATE statements
        // above.
        final HashMap<String, TableInfo.Column> _columnsNotificationLogs = new HashMap<String, TableInfo.Column>(14);
        _columnsNotificationLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("empCode", new TableInfo.Column("empCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("notificationGeneratedAt", new TableInfo.Column("notificationGeneratedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("notificationAd", new TableInfo.Column("notificationAd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("notificationBs", new TableInfo.Column("notificationBs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("fetchedFromServerAt", new TableInfo.Column("fetchedFromServerAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("autoId", new TableInfo.Column("autoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationLogs.put("raw", new TableInfo.Column("raw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationLogs = new HashSet<TableInfo.Index>(1);
        _indicesNotificationLogs.add(new TableInfo.Index("index_notification_logs_uuid", true, Arrays.asList("uuid")));
        final TableInfo _infoNotificationLogs = new TableInfo("notification_logs", _columnsNotificationLogs, _foreignKeysNotificationLogs, _indicesNotificationLogs);
        final TableInfo _existingNotificationLogs = TableInfo.read(_db, "notification_logs");
        if (!_infoNotificationLogs.equals(_existingNotificationLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_logs(np.net.dynamic.hrm.data.local.entity.NotificationLogEntity).\n"
                  + " Expected:\n" + _infoNotificationLogs + "\n"
                  + " Found:\n" + _existingNotificationLogs);
        }
        // date is key position 1, which is how a non-autoincrement integer key is described.
        final HashMap<String, TableInfo.Column> _columnsMonthlyExpenses = new HashMap<String, TableInfo.Column>(6);
        _columnsMonthlyExpenses.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenses.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenses.put("inLocation", new TableInfo.Column("inLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenses.put("outLocation", new TableInfo.Column("outLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenses.put("nightStay", new TableInfo.Column("nightStay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenses.put("grandTotal", new TableInfo.Column("grandTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthlyExpenses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthlyExpenses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthlyExpenses = new TableInfo("monthly_expenses", _columnsMonthlyExpenses, _foreignKeysMonthlyExpenses, _indicesMonthlyExpenses);
        final TableInfo _existingMonthlyExpenses = TableInfo.read(_db, "monthly_expenses");
        if (!_infoMonthlyExpenses.equals(_existingMonthlyExpenses)) {
          return new RoomOpenHelper.ValidationResult(false, "monthly_expenses(np.net.dynamic.hrm.data.local.entity.MonthlyExpensesEntity).\n"
                  + " Expected:\n" + _infoMonthlyExpenses + "\n"
                  + " Found:\n" + _existingMonthlyExpenses);
        }
        // Eight columns; uuid is checked as INTEGER because it holds a monthly_expenses date
        // value.
        final HashMap<String, TableInfo.Column> _columnsExpensesCategoryEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsExpensesCategoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("expenseCategoryId", new TableInfo.Column("expenseCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("sNo", new TableInfo.Column("sNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("expensesGroupId", new TableInfo.Column("expensesGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesCategoryEntity.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpensesCategoryEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are CASCADE and the column pair maps local uuid onto referenced date;
        // changing either side alone would fail validation against files made from the CREATE
        // statement.
        _foreignKeysExpensesCategoryEntity.add(new TableInfo.ForeignKey("monthly_expenses", "CASCADE", "CASCADE", Arrays.asList("uuid"), Arrays.asList("date")));
        final HashSet<TableInfo.Index> _indicesExpensesCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpensesCategoryEntity = new TableInfo("ExpensesCategoryEntity", _columnsExpensesCategoryEntity, _foreignKeysExpensesCategoryEntity, _indicesExpensesCategoryEntity);
        final TableInfo _existingExpensesCategoryEntity = TableInfo.read(_db, "ExpensesCategoryEntity");
        if (!_infoExpensesCategoryEntity.equals(_existingExpensesCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpensesCategoryEntity(np.net.dynamic.hrm.data.local.entity.ExpensesCategoryEntity).\n"
                  + " Expected:\n" + _infoExpensesCategoryEntity + "\n"
                  + " Found:\n" + _existingExpensesCategoryEntity);
        }
        // Key is the caller-supplied expensesGroupId at position 1.
        final HashMap<String, TableInfo.Column> _columnsExpensesGroupEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsExpensesGroupEntity.put("expensesGroupId", new TableInfo.Column("expensesGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesGroupEntity.put("sNo", new TableInfo.Column("sNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesGroupEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesGroupEntity.put("noOfCategory", new TableInfo.Column("noOfCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpensesGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpensesGroupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpensesGroupEntity = new TableInfo("ExpensesGroupEntity", _columnsExpensesGroupEntity, _foreignKeysExpensesGroupEntity, _indicesExpensesGroupEntity);
        final TableInfo _existingExpensesGroupEntity = TableInfo.read(_db, "ExpensesGroupEntity");
        if (!_infoExpensesGroupEntity.equals(_existingExpensesGroupEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpensesGroupEntity(np.net.dynamic.hrm.data.local.entity.ExpensesGroupEntity).\n"
                  + " Expected:\n" + _infoExpensesGroupEntity + "\n"
                  + " Found:\n" + _existingExpensesGroupEntity);
        }
        // Twelve columns with dId as the autoincrement key and a unique index on dUuid.
        final HashMap<String, TableInfo.Column> _columnsMonthlyExpenseData = new HashMap<String, TableInfo.Column>(12);
        _columnsMonthlyExpenseData.put("dId", new TableInfo.Column("dId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dForDate", new TableInfo.Column("dForDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dInLocation", new TableInfo.Column("dInLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dOutLocation", new TableInfo.Column("dOutLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dNightStayLocation", new TableInfo.Column("dNightStayLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dAttachmentPath", new TableInfo.Column("dAttachmentPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dCreatedAt", new TableInfo.Column("dCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dModifiedAt", new TableInfo.Column("dModifiedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dUuid", new TableInfo.Column("dUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dRemarks", new TableInfo.Column("dRemarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("dGrandTotal", new TableInfo.Column("dGrandTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseData.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthlyExpenseData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthlyExpenseData = new HashSet<TableInfo.Index>(1);
        _indicesMonthlyExpenseData.add(new TableInfo.Index("index_monthly_expense_data_dUuid", true, Arrays.asList("dUuid")));
        final TableInfo _infoMonthlyExpenseData = new TableInfo("monthly_expense_data", _columnsMonthlyExpenseData, _foreignKeysMonthlyExpenseData, _indicesMonthlyExpenseData);
        final TableInfo _existingMonthlyExpenseData = TableInfo.read(_db, "monthly_expense_data");
        if (!_infoMonthlyExpenseData.equals(_existingMonthlyExpenseData)) {
          return new RoomOpenHelper.ValidationResult(false, "monthly_expense_data(np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseData).\n"
                  + " Expected:\n" + _infoMonthlyExpenseData + "\n"
                  + " Found:\n" + _existingMonthlyExpenseData);
        }
        // Empty foreign-key set confirms fkHeadingId is checked only as a plain integer column.
        final HashMap<String, TableInfo.Column> _columnsMonthlyExpenseSubHeading = new HashMap<String, TableInfo.Column>(6);
        _columnsMonthlyExpenseSubHeading.put("shCategoryId", new TableInfo.Column("shCategoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseSubHeading.put("shSno", new TableInfo.Column("shSno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseSubHeading.put("shName", new TableInfo.Column("shName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseSubHeading.put("shCanEdit", new TableInfo.Column("shCanEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseSubHeading.put("shRate", new TableInfo.Column("shRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseSubHeading.put("fkHeadingId", new TableInfo.Column("fkHeadingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthlyExpenseSubHeading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthlyExpenseSubHeading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthlyExpenseSubHeading = new TableInfo("monthly_expense_sub_heading", _columnsMonthlyExpenseSubHeading, _foreignKeysMonthlyExpenseSubHeading, _indicesMonthlyExpenseSubHeading);
        final TableInfo _existingMonthlyExpenseSubHeading = TableInfo.read(_db, "monthly_expense_sub_heading");
        if (!_infoMonthlyExpenseSubHeading.equals(_existingMonthlyExpenseSubHeading)) {
          return new RoomOpenHelper.ValidationResult(false, "monthly_expense_sub_heading(np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseSubHeading).\n"
                  + " Expected:\n" + _infoMonthlyExpenseSubHeading + "\n"
                  + " Found:\n" + _existingMonthlyExpenseSubHeading);
        }
        // Four columns keyed by hExpensesGroupId.
        final HashMap<String, TableInfo.Column> _columnsMonthlyExpenseHeading = new HashMap<String, TableInfo.Column>(4);
        _columnsMonthlyExpenseHeading.put("hExpensesGroupId", new TableInfo.Column("hExpensesGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseHeading.put("hSno", new TableInfo.Column("hSno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseHeading.put("hName", new TableInfo.Column("hName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpenseHeading.put("hNoOfCategory", new TableInfo.Column("hNoOfCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthlyExpenseHeading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthlyExpenseHeading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthlyExpenseHeading = new TableInfo("monthly_expense_heading", _columnsMonthlyExpenseHeading, _foreignKeysMonthlyExpenseHeading, _indicesMonthlyExpenseHeading);
        final TableInfo _existingMonthlyExpenseHeading = TableInfo.read(_db, "monthly_expense_heading");
        if (!_infoMonthlyExpenseHeading.equals(_existingMonthlyExpenseHeading)) {
          return new RoomOpenHelper.ValidationResult(false, "monthly_expense_heading(np.net.dynamic.hrm.data.local.entity.me.MonthlyExpenseHeading).\n"
                  + " Expected:\n" + _infoMonthlyExpenseHeading + "\n"
                  + " Found:\n" + _existingMonthlyExpenseHeading);
        }
        // Ten columns and no foreign keys or indices, so lookups by fkDataId or dataIdentifier
        // scan the table.
        final HashMap<String, TableInfo.Column> _columnsMonthlyExpensePivot = new HashMap<String, TableInfo.Column>(10);
        _columnsMonthlyExpensePivot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("fkDataId", new TableInfo.Column("fkDataId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("fkHeadingId", new TableInfo.Column("fkHeadingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("fkSubHeadingId", new TableInfo.Column("fkSubHeadingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("rateWhileInserting", new TableInfo.Column("rateWhileInserting", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("dataIdentifier", new TableInfo.Column("dataIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("isInputGiven", new TableInfo.Column("isInputGiven", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMonthlyExpensePivot.put("isManualInput", new TableInfo.Column("isManualInput", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthlyExpensePivot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMonthlyExpensePivot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthlyExpensePivot = new TableInfo("monthly_expense_pivot", _columnsMonthlyExpensePivot, _foreignKeysMonthlyExpensePivot, _indicesMonthlyExpensePivot);
        final TableInfo _existingMonthlyExpensePivot = TableInfo.read(_db, "monthly_expense_pivot");
        if (!_infoMonthlyExpensePivot.equals(_existingMonthlyExpensePivot)) {
          return new RoomOpenHelper.ValidationResult(false, "monthly_expense_pivot(np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot).\n"
                  + " Expected:\n" + _infoMonthlyExpensePivot + "\n"
                  + " Found:\n" + _existingMonthlyExpensePivot);
        }
        // Reached only when every table matched; RoomOpenHelper then records the hash and
        // continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1c89bb22c83241236db5ae284dc767a5", "5cb7a1ec4e0de16e2bcbdf1862a683c9");
    // Packs the context, the configured file name and the RoomOpenHelper callback into one
    // configuration so the helper runs the callback on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Uses the factory from the configuration, so the same code can run on whichever SQLite
    // implementation the configuration supplies.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes are broadcast to observers; there are no full-text shadow
   * tables and no views, so both maps stay empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly, including case and the snake_case
    // names; a table missing here would change without notifying any observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Attendance","LeaveTypeEntity","DocumentTypeEntity","LeaveRequest","Remarks","EmployeePostGPSParams","LocationEntity","AssetEntity","DownloadEntity","notification_logs","monthly_expenses","ExpensesCategoryEntity","ExpensesGroupEntity","monthly_expense_data","monthly_expense_sub_heading","monthly_expense_heading","monthly_expense_pivot");
  }

  /**
   * Empties every table while keeping the schema and the identity row, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since the deletes and VACUUM below may take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign-key checks are used on API 21 and later; older versions fall back to
    // turning enforcement off.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Inside the transaction, foreign-key checks are postponed until commit; as every table is
        // emptied, no violation remains by then, whatever order the deletes run in.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting Attendance rows cascades into Remarks while foreign keys are on, so the explicit
      // Remarks delete that follows may find nothing left.
      _db.execSQL("DELETE FROM `Attendance`");
      _db.execSQL("DELETE FROM `LeaveTypeEntity`");
      _db.execSQL("DELETE FROM `DocumentTypeEntity`");
      _db.execSQL("DELETE FROM `LeaveRequest`");
      _db.execSQL("DELETE FROM `Remarks`");
      _db.execSQL("DELETE FROM `EmployeePostGPSParams`");
      _db.execSQL("DELETE FROM `LocationEntity`");
      _db.execSQL("DELETE FROM `AssetEntity`");
      _db.execSQL("DELETE FROM `DownloadEntity`");
      _db.execSQL("DELETE FROM `notification_logs`");
      // Likewise, emptying monthly_expenses cascades into ExpensesCategoryEntity before its own
      // delete runs.
      _db.execSQL("DELETE FROM `monthly_expenses`");
      _db.execSQL("DELETE FROM `ExpensesCategoryEntity`");
      _db.execSQL("DELETE FROM `ExpensesGroupEntity`");
      _db.execSQL("DELETE FROM `monthly_expense_data`");
      _db.execSQL("DELETE FROM `monthly_expense_sub_heading`");
      _db.execSQL("DELETE FROM `monthly_expense_heading`");
      _db.execSQL("DELETE FROM `monthly_expense_pivot`");
      // Reached only when every delete succeeded; if any throws, endTransaction in the finally
      // block rolls back and all tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back, before the connection-level
      // statements below, which cannot run inside it.
      super.endTransaction();
      // Restores enforcement on older versions even if a delete failed, so later writes are
      // checked again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction; otherwise it rebuilds the file and returns the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read handles every call after the first, the lock
   * plus second null check makes sure two racing threads build only one instance, and the volatile
   * field publishes it fully built.
   */
  @Override
  public AttendanceDao attendance() {
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }

  /**
   * Same single-instance pattern, guarded by this database's monitor, for the leave-type object.
   */
  @Override
  public LeaveTypeDao leaveType() {
    if (_leaveTypeDao != null) {
      return _leaveTypeDao;
    } else {
      synchronized(this) {
        if(_leaveTypeDao == null) {
          _leaveTypeDao = new LeaveTypeDao_Impl(this);
        }
        return _leaveTypeDao;
      }
    }
  }

  /**
   * Builds the document-type object once and returns that same object on every later call.
   */
  @Override
  public DocumentTypeDao documentType() {
    if (_documentTypeDao != null) {
      return _documentTypeDao;
    } else {
      synchronized(this) {
        if(_documentTypeDao == null) {
          _documentTypeDao = new DocumentTypeDao_Impl(this);
        }
        return _documentTypeDao;
      }
    }
  }

  /**
   * Lazy, lock-guarded creation of the leave-request object, passing this database to its
   * constructor.
   */
  @Override
  public LeaveRequestDao leaveRequest() {
    if (_leaveRequestDao != null) {
      return _leaveRequestDao;
    } else {
      synchronized(this) {
        if(_leaveRequestDao == null) {
          _leaveRequestDao = new LeaveRequestDao_Impl(this);
        }
        return _leaveRequestDao;
      }
    }
  }

  /**
   * Creates the remarks object on first call; later calls return the cached field without locking.
   */
  @Override
  public RemarksDao remarks() {
    if (_remarksDao != null) {
      return _remarksDao;
    } else {
      synchronized(this) {
        if(_remarksDao == null) {
          _remarksDao = new RemarksDao_Impl(this);
        }
        return _remarksDao;
      }
    }
  }

  /**
   * Single shared instance for the GPS-parameters object, using the same two-step null check.
   */
  @Override
  public EmployeePostGpsDao employeePostGpsParamsDao() {
    if (_employeePostGpsDao != null) {
      return _employeePostGpsDao;
    } else {
      synchronized(this) {
        if(_employeePostGpsDao == null) {
          _employeePostGpsDao = new EmployeePostGpsDao_Impl(this);
        }
        return _employeePostGpsDao;
      }
    }
  }

  /**
   * Lock is taken only while the location object is still null.
   */
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  /**
   * Same lazy pattern for the asset object.
   */
  @Override
  public AssetDao assetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetDao_Impl(this);
        }
        return _assetDao;
      }
    }
  }

  /**
   * Lazily builds and caches the download object; all callers share the one instance.
   */
  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Builds the notification-log object once under the lock; concurrent first calls see the same
   * result.
   */
  @Override
  public NotificationLogDao notificationLogDao() {
    if (_notificationLogDao != null) {
      return _notificationLogDao;
    } else {
      synchronized(this) {
        if(_notificationLogDao == null) {
          _notificationLogDao = new NotificationLogDao_Impl(this);
        }
        return _notificationLogDao;
      }
    }
  }

  /**
   * Single instance for the monthly-expenses object; the second null check inside the lock
   * prevents a duplicate.
   */
  @Override
  public MonthlyExpensesDao monthlyExpensesDao() {
    if (_monthlyExpensesDao != null) {
      return _monthlyExpensesDao;
    } else {
      synchronized(this) {
        if(_monthlyExpensesDao == null) {
          _monthlyExpensesDao = new MonthlyExpensesDao_Impl(this);
        }
        return _monthlyExpensesDao;
      }
    }
  }

  /**
   * Lazily creates the expense-category object and then returns the cached field.
   */
  @Override
  public ExpensesCategoryDao expensesCategoryDao() {
    if (_expensesCategoryDao != null) {
      return _expensesCategoryDao;
    } else {
      synchronized(this) {
        if(_expensesCategoryDao == null) {
          _expensesCategoryDao = new ExpensesCategoryDao_Impl(this);
        }
        return _expensesCategoryDao;
      }
    }
  }

  /**
   * Same pattern for the expense-group object.
   */
  @Override
  public ExpensesGroupDao expensesGroupDao() {
    if (_expensesGroupDao != null) {
      return _expensesGroupDao;
    } else {
      synchronized(this) {
        if(_expensesGroupDao == null) {
          _expensesGroupDao = new ExpensesGroupDao_Impl(this);
        }
        return _expensesGroupDao;
      }
    }
  }

  /**
   * Builds the pivot object on first call; every later call returns the cached field directly.
   */
  @Override
  public MonthlyExpensePivotDao expensesPivotDao() {
    if (_monthlyExpensePivotDao != null) {
      return _monthlyExpensePivotDao;
    } else {
      synchronized(this) {
        if(_monthlyExpensePivotDao == null) {
          _monthlyExpensePivotDao = new MonthlyExpensePivotDao_Impl(this);
        }
        return _monthlyExpensePivotDao;
      }
    }
  }
}
