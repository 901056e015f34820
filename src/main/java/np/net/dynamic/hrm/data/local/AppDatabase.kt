/*
 * Defines the app's Room database: its entity tables, its DAO accessors, the column converters and
 * the steps that upgrade older database files to version 12. init must run once with the
 * Application before anything reads instance. It builds the database with the listed migrations
 * and recreates the tables when no chain of migrations covers an upgrade. getDatabase and the
 * database property return that same instance, and getDb logs the name of every schema object in
 * the file.
 */
package np.net.dynamic.hrm.data.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log.AppLog
import np.net.dynamic.hrm.data.local.dao.AssetDao
import np.net.dynamic.hrm.data.local.dao.AttendanceDao
import np.net.dynamic.hrm.data.local.dao.DocumentTypeDao
import np.net.dynamic.hrm.data.local.dao.DownloadDao
import np.net.dynamic.hrm.data.local.dao.EmployeePostGpsDao
import np.net.dynamic.hrm.data.local.dao.LeaveRequestDao
import np.net.dynamic.hrm.data.local.dao.LeaveTypeDao
import np.net.dynamic.hrm.data.local.dao.LocationDao
import np.net.dynamic.hrm.data.local.dao.NotificationLogDao
import np.net.dynamic.hrm.data.local.dao.RemarksDao
import np.net.dynamic.hrm.data.local.dao.me.ExpensesCategoryDao
import np.net.dynamic.hrm.data.local.dao.me.ExpensesGroupDao
import np.net.dynamic.hrm.data.local.dao.me.MonthlyExpensePivotDao
import np.net.dynamic.hrm.data.local.dao.me.MonthlyExpensesDao
import np.net.dynamic.hrm.data.local.entity.AssetEntity
import np.net.dynamic.hrm.data.local.entity.Attendance
import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity
import np.net.dynamic.hrm.data.local.entity.DownloadEntity
import np.net.dynamic.hrm.data.local.entity.ExpensesCategoryEntity
import np.net.dynamic.hrm.data.local.entity.ExpensesGroupEntity
import np.net.dynamic.hrm.data.local.entity.LeaveRequest
import np.net.dynamic.hrm.data.local.entity.LeaveTypeEntity
import np.net.dynamic.hrm.data.local.entity.LocationEntity
import np.net.dynamic.hrm.data.local.entity.NotificationLogEntity
import np.net.dynamic.hrm.data.local.entity.Remarks
import np.net.dynamic.hrm.data.local.entity.me.MonthlyExpensePivot
import np.net.dynamic.hrm.data.remote.params.EmployeePostGPSParams

@Database(
    entities = [LocationEntity::class, EmployeePostGPSParams::class,
        NotificationLogEntity::class,
        Attendance::class, LeaveTypeEntity::class, AssetEntity::class,
        DocumentTypeEntity::class, LeaveRequest::class, Remarks::class, DownloadEntity::class,
        MonthlyExpensePivot::class, ExpensesGroupEntity::class,
        ExpensesCategoryEntity::class],
    version = AppDatabase.VERSION,
    exportSchema = true
)
@TypeConverters(ConverterClass::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun locationDao(): LocationDao
    abstract fun employeePostGpsParamsDao(): EmployeePostGpsDao
    abstract fun notificationLogDao(): NotificationLogDao
    abstract fun attendance(): AttendanceDao
    abstract fun leaveType(): LeaveTypeDao
    abstract fun assetDao(): AssetDao
    abstract fun leaveRequest(): LeaveRequestDao
    abstract fun documentType(): DocumentTypeDao
    abstract fun remarks(): RemarksDao
    abstract val downloadDao: DownloadDao
    abstract fun expensesPivotDao(): MonthlyExpensePivotDao
    abstract fun expensesGroupDao(): ExpensesGroupDao
    abstract fun expensesCategoryDao(): ExpensesCategoryDao
    abstract fun monthlyExpensesDao() : MonthlyExpensesDao

    companion object {
        lateinit var instance: AppDatabase
        /**
         * Raising this without a migration from the previous version makes Room drop and recreate
         * the tables on upgrade, because init enables destructive fallback.
         */
        const val VERSION = 12
        lateinit var application: Application

        private var DB_NAME = getDatabaseName()

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // ALTER TABLE needs a default to add a NOT NULL column, so rows already present
                // get 0.
                db.execSQL("ALTER TABLE Remarks  ADD COLUMN timestamp INTEGER NOT NULL DEFAULT 0")

            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Leave requests already stored get an empty locationAddress.
                db.execSQL("ALTER TABLE LeaveRequest  ADD COLUMN locationAddress TEXT NOT NULL DEFAULT ''")
            }
        }


        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE LeaveRequest  ADD COLUMN uuid TEXT NOT NULL DEFAULT ''")
            }
        }


        // The notification log table as its entity holds it; the later migrations leave it as it is.
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            // Names, types and NOT NULL flags must agree with the notification log entity, because
            // Room checks the migrated schema against it and fails to open on a mismatch.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """CREATE TABLE `notification_logs` (
	`id`	INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,
	`empCode`	TEXT NOT NULL,
	`title`	TEXT NOT NULL,
	`entityName`	TEXT NOT NULL,
	`subject`	TEXT NOT NULL,
	`content`	TEXT NOT NULL,
	`notificationGeneratedAt`	INTEGER NOT NULL,
	`notificationAd`	TEXT NOT NULL,
	`notificationBs`	TEXT NOT NULL,
	`isRead`	INTEGER NOT NULL,
	`fetchedFromServerAt`	INTEGER NOT NULL,
	`autoId`	TEXT NOT NULL,
	`uuid`	TEXT NOT NULL,
	`raw`	TEXT NOT NULL
);"""
                )
                // The name follows Room's index_<table>_<column> pattern, so Room's schema check
                // matches it; a second row with the same uuid is rejected.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_logs_uuid` ON `notification_logs` (`uuid`)")
            }
        }

        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // These three flags are stored as 0 or 1 and start at 0 for pivot rows already
                // present.
                db.execSQL("ALTER TABLE monthly_expense_pivot  ADD COLUMN userId INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE monthly_expense_pivot  ADD COLUMN isInputGiven INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE monthly_expense_pivot  ADD COLUMN isManualInput INTEGER NOT NULL DEFAULT 0")
                // SQLite gives a DOUBLE column REAL affinity; existing rows start with a grand
                // total of 0.
                db.execSQL("ALTER TABLE monthly_expense_data  ADD COLUMN dGrandTotal DOUBLE NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE monthly_expense_data  ADD COLUMN isSaved INTEGER NOT NULL DEFAULT 0")
            }
        }


        // Opens the database file read-only and logs one line per sqlite_master row
        fun getDb(){
            val db = instance as? RoomDatabase
            db?.let {
            // Reading readableDatabase makes Room open its own database first, running any pending
            // migration, before a second read-only handle is opened on the same file.
            val db1 = SQLiteDatabase.openDatabase(it.openHelper.readableDatabase.path,
                null,SQLiteDatabase.OPEN_READONLY);
            // sqlite_master lists tables, indexes, views and triggers, so Room's own bookkeeping
            // tables and the indexes are logged too.
            val c = db1.rawQuery( "SELECT name FROM sqlite_master" ,null);
            while (c.moveToNext()) {
                AppLog.d("We have ${c.getString(0)}")
            }
            c.close()
            db1.close()
            }

        }

        /**
         * Builds the database only on the first call; later calls replace just the stored
         * application. Reading instance through getDatabase, database or getDb before this runs
         * throws UninitializedPropertyAccessException.
         */
        fun init(application: Application) {
            Companion.application = application
            if (!::instance.isInitialized) {
                instance = Room.databaseBuilder(
                    application.baseContext,
                    AppDatabase::class.java, DB_NAME
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                     .addMigrations(
                        MIGRATION_4_5, MIGRATION_5_6, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12
                    )
                    .build()
            }
        }

        fun getDatabase(): AppDatabase{
            return instance
        }

        /**
         * The same instance as getDatabase(), for callers that read it as a property.
         */
        val database: AppDatabase
            /**
             * JvmName gives Java callers database() here, because the default getter name
             * getDatabase() would clash on the JVM with the function above.
             */
            @JvmName("database") get() = instance

        private fun getDatabaseName(): String {
                return "np.net.dynamic.hrm.goodLife"
        }
    }
}
