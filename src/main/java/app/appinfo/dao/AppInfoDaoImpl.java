/*
 * Reads and writes AppInfo rows in the tb_appinfo table through Room. The constructor prepares
 * statements, all tied to the given RoomDatabase: an insert-or-replace over all eighteen columns,
 * a delete by device id, and a delete of every row. queryByProductKey binds its pattern into a
 * pooled RoomSQLiteQuery and runs it on the calling thread. It then builds one new AppInfo per
 * cursor row, finding each column by name. The sub-app list is the only field stored as text
 * through SubAppConverter: objectToString converts it on write and stringToObject rebuilds it on
 * read. The cursor and the pooled query are freed in a finally block, so they are released even
 * when mapping fails.
 */
package app.appinfo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.bmdb.table.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppInfoDaoImpl implements AppInfoDao {
  /**
   * Every prepared statement is compiled against this database, and the query runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds parameters 1 to 18 in the exact column order of its INSERT text, so a column added or
   * moved there must be moved in bind too.
   */
  private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

  /**
   * Matches rows by device id alone, so the other fields of the passed AppInfo do not affect which
   * rows are deleted.
   */
  private final EntityDeletionOrUpdateAdapter<AppInfo> __deletionAdapterOfAppInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Stored sub-app text is written by objectToString and later parsed by stringToObject, so both
   * directions of column 12 must go through this one converter.
   */
  private final AppInfo.SubAppConverter __subAppConverter = new AppInfo.SubAppConverter();

  public AppInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a unique or primary key, SQLite's OR REPLACE deletes the existing row
        // and inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `tb_appinfo` (`appinfo_productkey`,`appinfo_deviceid`,`appinfo_category`,`appinfo_device_type`,`appinfo_product_name`,`appinfo_apptype`,`appinfo_packagename`,`appinfo_params`,`appinfo_eventappparams`,`appinfo_letappverison`,`appinfo_letappurl`,`appinfo_subapp`,`appinfo_minappversion`,`appinfo_maxappversion`,`appinfo_minfirmwareversion`,`appinfo_maxfirmwareversion`,`appinfo_hasHighVersion`,`appinfo_expireTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        // Each nullable string binds NULL explicitly, because bindString does not accept a null
        // value.
        if (value.getProductKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductKey());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceType());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppType());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPackageName());
        }
        if (value.getParams() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParams());
        }
        if (value.getEventAppParams() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventAppParams());
        }
        if (value.getLetAppVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLetAppVersion());
        }
        if (value.getLetAppUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLetAppUrl());
        }
        // Sub apps are converted to text first; if the converter returns null, column 12 is stored
        // as NULL.
        final String _tmp = __subAppConverter.objectToString(value.getSubApps());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getMinAppVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMinAppVersion());
        }
        if (value.getMaxAppVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMaxAppVersion());
        }
        if (value.getMinFirmwareVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMinFirmwareVersion());
        }
        if (value.getMaxFirmwareVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMaxFirmwareVersion());
        }
        // These two values are bound as integers with no null branch; for example, a
        // hasHighVersion of 1 is stored as 1 and read back with getInt.
        stmt.bindLong(17, value.getHasHighVersion());
        stmt.bindLong(18, value.getExpireTime());
      }
    };
    this.__deletionAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // A null device id binds NULL, and since "= NULL" is never true in SQL, such a delete
        // removes no rows.
        return "DELETE FROM `tb_appinfo` WHERE `appinfo_deviceid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it clears every row in the table.
        final String _query = "DELETE FROM TB_APPINFO";
        return _query;
      }
    };
  }

  @Override
  public List<AppInfo> queryByProductKey(final String productKey) {
    // With LIKE, % and _ inside productKey act as wildcards, and SQLite compares ASCII letters
    // case-insensitively by default; for example, "ab%" matches both "AB12" and "abX".
    final String _sql = "SELECT * FROM TB_APPINFO  WHERE appinfo_productkey LIKE ?";
    // Takes a pooled query with one argument slot; it must be handed back with release, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and LIKE NULL evaluates to NULL, so no row matches and the method
    // returns an empty list.
    if (productKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productKey);
    }
    // Checks that this blocking query is not being called inside a suspending transaction, and
    // fails if it is.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so renaming a column in the table breaks this query.
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_productkey");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_deviceid");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_category");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_device_type");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_product_name");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_apptype");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_packagename");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_params");
      final int _cursorIndexOfEventAppParams = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_eventappparams");
      final int _cursorIndexOfLetAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappverison");
      final int _cursorIndexOfLetAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_letappurl");
      final int _cursorIndexOfSubApps = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_subapp");
      final int _cursorIndexOfMinAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minappversion");
      final int _cursorIndexOfMaxAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxappversion");
      final int _cursorIndexOfMinFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_minfirmwareversion");
      final int _cursorIndexOfMaxFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_maxfirmwareversion");
      final int _cursorIndexOfHasHighVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_hasHighVersion");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appinfo_expireTime");
      // The list is sized to the row count; a query with no matches returns an empty list, never
      // null.
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        final String _tmpProductKey;
        // Checking isNull first keeps an SQL NULL as a null field rather than relying on what
        // getString returns for it.
        if (_cursor.isNull(_cursorIndexOfProductKey)) {
          _tmpProductKey = null;
        } else {
          _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        }
        _item.setProductKey(_tmpProductKey);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _item.setAppType(_tmpAppType);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpParams;
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _tmpParams = null;
        } else {
          _tmpParams = _cursor.getString(_cursorIndexOfParams);
        }
        _item.setParams(_tmpParams);
        final String _tmpEventAppParams;
        if (_cursor.isNull(_cursorIndexOfEventAppParams)) {
          _tmpEventAppParams = null;
        } else {
          _tmpEventAppParams = _cursor.getString(_cursorIndexOfEventAppParams);
        }
        _item.setEventAppParams(_tmpEventAppParams);
        final String _tmpLetAppVersion;
        if (_cursor.isNull(_cursorIndexOfLetAppVersion)) {
          _tmpLetAppVersion = null;
        } else {
          _tmpLetAppVersion = _cursor.getString(_cursorIndexOfLetAppVersion);
        }
        _item.setLetAppVersion(_tmpLetAppVersion);
        final String _tmpLetAppUrl;
        if (_cursor.isNull(_cursorIndexOfLetAppUrl)) {
          _tmpLetAppUrl = null;
        } else {
          _tmpLetAppUrl = _cursor.getString(_cursorIndexOfLetAppUrl);
        }
        _item.setLetAppUrl(_tmpLetAppUrl);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubApps)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubApps);
        }
        // stringToObject receives the raw text, or null for a NULL column, mirroring the
        // objectToString call used when binding column 12.
        _item.setSubApps(__subAppConverter.stringToObject(_tmp));
        final String _tmpMinAppVersion;
        if (_cursor.isNull(_cursorIndexOfMinAppVersion)) {
          _tmpMinAppVersion = null;
        } else {
          _tmpMinAppVersion = _cursor.getString(_cursorIndexOfMinAppVersion);
        }
        _item.setMinAppVersion(_tmpMinAppVersion);
        final String _tmpMaxAppVersion;
        if (_cursor.isNull(_cursorIndexOfMaxAppVersion)) {
          _tmpMaxAppVersion = null;
        } else {
          _tmpMaxAppVersion = _cursor.getString(_cursorIndexOfMaxAppVersion);
        }
        _item.setMaxAppVersion(_tmpMaxAppVersion);
        final String _tmpMinFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfMinFirmwareVersion)) {
          _tmpMinFirmwareVersion = null;
        } else {
          _tmpMinFirmwareVersion = _cursor.getString(_cursorIndexOfMinFirmwareVersion);
        }
        _item.setMinFirmwareVersion(_tmpMinFirmwareVersion);
        final String _tmpMaxFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfMaxFirmwareVersion)) {
          _tmpMaxFirmwareVersion = null;
        } else {
          _tmpMaxFirmwareVersion = _cursor.getString(_cursorIndexOfMaxFirmwareVersion);
        }
        _item.setMaxFirmwareVersion(_tmpMaxFirmwareVersion);
        // These two numeric columns get no isNull check, so a NULL stored there is not told apart
        // from the value the cursor's numeric getter returns.
        _item.setHasHighVersion(_cursor.getInt(_cursorIndexOfHasHighVersion));
        _item.setExpireTime(_cursor.getLong(_cursorIndexOfExpireTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The converter is created directly as a field of this class, so no database-level type
   * converters are reported as required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
