/*
 * Implements the AppDb database on Room at schema version 9. createOpenHelper builds the SQLite
 * helper, whose delegate creates, drops, opens and validates the tables tb_device, tb_appinfo and
 * device_search_history. createInvalidationTracker registers those same three tables so observers
 * are told of writes. Room calls both during setup, and the delegate's callbacks run later as
 * SQLite opens the file; onOpen stores the live connection in mDatabase. The three DAO accessors
 * each build their DAO once with this instance, so every DAO shares the same helper and tracker,
 * and clearAllTables empties all three tables in one transaction.
 */
package com.ralsadex.bmdb.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.appinfo.dao.AppInfoDao;
import app.appinfo.dao.AppInfoDaoImpl;
import app.appinfo.dao.DeviceDao;
import app.appinfo.dao.DeviceDaoImpl;
import app.appinfo.dao.SearchHistoryDao;
import app.appinfo.dao.SearchHistoryDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Cached DAO, built on the first call to DeviceDao(). It is volatile so a thread that reads it
  // outside the lock sees a fully constructed object.
  private volatile DeviceDao _deviceDaoApi;

  // Cached DAO for AppInfoDao(), with the same lazy, volatile pattern as _deviceDaoApi.
  private volatile AppInfoDao _appInfoDaoApi;

  // Cached DAO for DeviceSearchHistoryDao(), with the same lazy, volatile pattern.
  private volatile SearchHistoryDao _deviceSearchHistoryDaoApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is created with version 9. The first string after it is the same identity value
    // that createAllTables writes into room_master_table, and RoomOpenHelper compares the stored
    // value against it when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // deviceId is the only primary key. Any column change here must also be made in
        // onValidateSchema, because the two are compared column by column on every open. IF NOT
        // EXISTS makes a repeated run a no-op.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_device` (`deviceId` TEXT NOT NULL, `product_key` TEXT, `parent_id` TEXT, `icon` TEXT, `device_name` TEXT, `deviceModel` TEXT, `isGatewayOnline` INTEGER NOT NULL, `nick_name` TEXT, `firmware_version` TEXT, `new_firmware_version_available` TEXT, `ota_firmware_version` TEXT, `device_identifier` TEXT, `device_electronic_params` TEXT, `group_info_column` TEXT, `show_name` TEXT, `category` TEXT, `isMaster` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `parent_product_key` TEXT, `isPowerButton` INTEGER NOT NULL, `overdueShutDown` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_appinfo` (`appinfo_productkey` TEXT, `appinfo_deviceid` TEXT NOT NULL, `appinfo_category` TEXT, `appinfo_device_type` TEXT, `appinfo_product_name` TEXT, `appinfo_apptype` TEXT, `appinfo_packagename` TEXT, `appinfo_params` TEXT, `appinfo_eventappparams` TEXT, `appinfo_letappverison` TEXT, `appinfo_letappurl` TEXT, `appinfo_subapp` TEXT, `appinfo_minappversion` TEXT, `appinfo_maxappversion` TEXT, `appinfo_minfirmwareversion` TEXT, `appinfo_maxfirmwareversion` TEXT, `appinfo_hasHighVersion` INTEGER NOT NULL, `appinfo_expireTime` INTEGER NOT NULL, PRIMARY KEY(`appinfo_deviceid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_search_history` (`history_content` TEXT NOT NULL, PRIMARY KEY(`history_content`))");
        // Holds the schema identity in a single row; INSERT OR REPLACE on a fixed id overwrites
        // that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '179fecab3f048e1116797ce43015b48e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table has foreign keys, so the drop order does not matter. The callbacks are told
        // only after all three tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `tb_device`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_appinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `device_search_history`");
        // mCallbacks is null when no callbacks were registered. The loop caches the size and walks
        // the list by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables has built a fresh file, so the callbacks see the empty
        // tables already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker initialised before user callbacks
        // run, so any callback that queries or observes through this database finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs, so migrations alter tables without
        // those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 21 matches the column count of tb_device. Column arguments are name,
        // affinity, not-null, primary-key position (0 means not part of the key), default value
        // and origin. For example, deviceId is TEXT, not null and first in the key.
        final HashMap<String, TableInfo.Column> _columnsTbDevice = new HashMap<String, TableInfo.Column>(21);
        _columnsTbDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("product_key", new TableInfo.Column("product_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("isGatewayOnline", new TableInfo.Column("isGatewayOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("new_firmware_version_available", new TableInfo.Column("new_firmware_version_available", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("ota_firmware_version", new TableInfo.Column("ota_firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_identifier", new TableInfo.Column("device_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("device_electronic_params", new TableInfo.Column("device_electronic_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("group_info_column", new TableInfo.Column("group_info_column", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("show_name", new TableInfo.Column("show_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("isMaster", new TableInfo.Column("isMaster", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("parent_product_key", new TableInfo.Column("parent_product_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("isPowerButton", new TableInfo.Column("isPowerButton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevice.put("overdueShutDown", new TableInfo.Column("overdueShutDown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected table declares no foreign keys or indices. A real
        // table that gained one would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDevice = new TableInfo("tb_device", _columnsTbDevice, _foreignKeysTbDevice, _indicesTbDevice);
        // Reads the live schema of the table. If, for example, the file lacked overdueShutDown or
        // had isOnline as nullable, equals is false and the open fails with both descriptions in
        // the message.
        final TableInfo _existingTbDevice = TableInfo.read(_db, "tb_device");
        if (!_infoTbDevice.equals(_existingTbDevice)) {
          // Validation stops at the first mismatch, so tb_device is reported even if the later
          // tables also differ.
          return new RoomOpenHelper.ValidationResult(false, "tb_device(com.ralsadex.bmdb.table.Device).\n"
                  + " Expected:\n" + _infoTbDevice + "\n"
                  + " Found:\n" + _existingTbDevice);
        }
        // The capacity of 18 matches the tb_appinfo column count. appinfo_deviceid is its single
        // primary-key column; the other TEXT columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsTbAppinfo = new HashMap<String, TableInfo.Column>(18);
        _columnsTbAppinfo.put("appinfo_productkey", new TableInfo.Column("appinfo_productkey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_deviceid", new TableInfo.Column("appinfo_deviceid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_category", new TableInfo.Column("appinfo_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_device_type", new TableInfo.Column("appinfo_device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_product_name", new TableInfo.Column("appinfo_product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_apptype", new TableInfo.Column("appinfo_apptype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_packagename", new TableInfo.Column("appinfo_packagename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_params", new TableInfo.Column("appinfo_params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_eventappparams", new TableInfo.Column("appinfo_eventappparams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_letappverison", new TableInfo.Column("appinfo_letappverison", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_letappurl", new TableInfo.Column("appinfo_letappurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_subapp", new TableInfo.Column("appinfo_subapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_minappversion", new TableInfo.Column("appinfo_minappversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_maxappversion", new TableInfo.Column("appinfo_maxappversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_minfirmwareversion", new TableInfo.Column("appinfo_minfirmwareversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_maxfirmwareversion", new TableInfo.Column("appinfo_maxfirmwareversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_hasHighVersion", new TableInfo.Column("appinfo_hasHighVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppinfo.put("appinfo_expireTime", new TableInfo.Column("appinfo_expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAppinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAppinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAppinfo = new TableInfo("tb_appinfo", _columnsTbAppinfo, _foreignKeysTbAppinfo, _indicesTbAppinfo);
        final TableInfo _existingTbAppinfo = TableInfo.read(_db, "tb_appinfo");
        if (!_infoTbAppinfo.equals(_existingTbAppinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_appinfo(com.ralsadex.bmdb.table.AppInfo).\n"
                  + " Expected:\n" + _infoTbAppinfo + "\n"
                  + " Found:\n" + _existingTbAppinfo);
        }
        // device_search_history has one column, history_content, which is also its key. Inserting
        // the same text twice therefore hits the primary-key constraint rather than creating a
        // duplicate row.
        final HashMap<String, TableInfo.Column> _columnsDeviceSearchHistory = new HashMap<String, TableInfo.Column>(1);
        _columnsDeviceSearchHistory.put("history_content", new TableInfo.Column("history_content", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceSearchHistory = new TableInfo("device_search_history", _columnsDeviceSearchHistory, _foreignKeysDeviceSearchHistory, _indicesDeviceSearchHistory);
        final TableInfo _existingDeviceSearchHistory = TableInfo.read(_db, "device_search_history");
        if (!_infoDeviceSearchHistory.equals(_existingDeviceSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "device_search_history(com.ralsadex.bmdb.table.DeviceSearchHistory).\n"
                  + " Expected:\n" + _infoDeviceSearchHistory + "\n"
                  + " Found:\n" + _existingDeviceSearchHistory);
        }
        // Reached only when all three tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "179fecab3f048e1116797ce43015b48e", "25f9977507ddc19196006b1a9bdc12dd");
    // The helper configuration takes the context and file name from Room's configuration and uses
    // the RoomOpenHelper above as its callback, so schema creation, migration and validation all
    // run through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides the SQLite implementation; the returned
    // helper is what getOpenHelper() later uses.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The observed names must match
    // the created tables exactly, or writes to a missed table notify no observer.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_device","tb_appinfo","device_search_history");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together. If one fails, setTransactionSuccessful is skipped and
      // endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_device`");
      _db.execSQL("DELETE FROM `tb_appinfo`");
      _db.execSQL("DELETE FROM `device_search_history`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs in finally, so the checkpoint and vacuum are attempted even after a
      // failed delete.
      super.endTransaction();
      // A full WAL checkpoint copies the pending log into the main file first. The cursor is
      // closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller had an outer transaction open,
      // inTransaction stays true and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room checks these
    // against the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.emptyList());
    _typeConvertersMap.put(AppInfoDao.class, AppInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so no auto-migration spec has to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so upgrades rely only on the migrations given in the configuration.
    return Arrays.asList();
  }

  @Override
  public DeviceDao DeviceDao() {
    // This is double-checked locking. The unlocked read is the fast path once the DAO exists.
    if (_deviceDaoApi != null) {
      return _deviceDaoApi;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and entering the lock. Without this check two instances could be created.
        if(_deviceDaoApi == null) {
          _deviceDaoApi = new DeviceDaoImpl(this);
        }
        return _deviceDaoApi;
      }
    }
  }

  @Override
  public AppInfoDao AppInfoDao() {
    // Same double-checked creation as DeviceDao(). The lock is this database object, shared by all
    // three accessors.
    if (_appInfoDaoApi != null) {
      return _appInfoDaoApi;
    } else {
      synchronized(this) {
        if(_appInfoDaoApi == null) {
          _appInfoDaoApi = new AppInfoDaoImpl(this);
        }
        return _appInfoDaoApi;
      }
    }
  }

  @Override
  public SearchHistoryDao DeviceSearchHistoryDao() {
    // Same double-checked creation, storing a SearchHistoryDaoImpl in _deviceSearchHistoryDaoApi.
    if (_deviceSearchHistoryDaoApi != null) {
      return _deviceSearchHistoryDaoApi;
    } else {
      synchronized(this) {
        if(_deviceSearchHistoryDaoApi == null) {
          _deviceSearchHistoryDaoApi = new SearchHistoryDaoImpl(this);
        }
        return _deviceSearchHistoryDaoApi;
      }
    }
  }
}
