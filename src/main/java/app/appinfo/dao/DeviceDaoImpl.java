/*
 * Stores and loads Device rows in the tb_device table through Room. Writes turn each Device into
 * the 21 bound columns of an INSERT OR REPLACE, there are two delete paths, and two read paths map
 * cursor columns back onto a new Device through its setters. Three converter objects turn the
 * identifiers, electronic parameters and group info into single text columns on the way in, and
 * back into objects on the way out. That means bind() and both readers must agree on column names
 * and conversions. Each DAO write runs in a transaction opened and closed in the same method, and
 * each read closes its cursor and releases its query in a finally block.
 */
package app.appinfo.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralsadex.bmdb.table.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DeviceDao on top of the one RoomDatabase handed to the constructor; the adapters and
 * the shared statement built there are tied to that database and reused by every call.
 */
public final class DeviceDaoImpl implements DeviceDao {
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and fills it once per Device through bind(); insertAll
     * hands it the whole list.
     */
    private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

    /**
     * The same converter instance serves bind() and both readers, so the text objectToString
     * writes to device_identifier is the text stringToObject later receives.
     */
    private final Device.IdentifiersConverter identifiersConverter = new Device.IdentifiersConverter();

    /**
     * Used the same way for device_electronic_params: objectToString in bind(), stringToObject in
     * queryAll() and getDeviceById().
     */
    private final Device.ElectronParamsConverter electronParamsConverter = new Device.ElectronParamsConverter();

    /**
     * Used the same way for group_info_column, in both the write and the read directions.
     */
    private final Device.GroupInfoConverter groupInfoConverter = new Device.GroupInfoConverter();

    /**
     * Holds one compiled DELETE statement. It is acquired and released around each deleteAll() call
     * instead of being compiled again each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Only builds the adapters and the shared statement; Room compiles each of them when it is
     * first acquired, not in this constructor.
     */
    public DeviceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with a stored row on a unique or primary
                // key removes the old row first, so storing a device again overwrites it instead
                // of failing. The order of this column list fixes placeholder positions 1 to 21
                // used in bind().
                return "INSERT OR REPLACE INTO `tb_device` (`deviceId`,`product_key`,`parent_id`,`icon`,`device_name`,`deviceModel`,`isGatewayOnline`,`nick_name`,`firmware_version`,`new_firmware_version_available`,`ota_firmware_version`,`device_identifier`,`device_electronic_params`,`group_info_column`,`show_name`,`category`,`isMaster`,`isOnline`,`parent_product_key`,`isPowerButton`,`overdueShutDown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Device value) {
                // Nullable text fields get an explicit bindNull, because the framework bindString
                // throws on a null value. Positions follow the column list, so parent_id is
                // position 3 even though the getter is getParentDeviceId.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
                if (value.getProductKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductKey());
                }
                if (value.getParentDeviceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParentDeviceId());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeviceName());
                }
                if (value.getDeviceModel() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDeviceModel());
                }
                // isGatewayOnline is bound as the number it is, not folded to 0 or 1: a value of 2
                // is stored as 2, and the readers return it unchanged through getInt.
                stmt.bindLong(7, value.getGatewayOnline());
                if (value.getNickName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNickName());
                }
                if (value.getFirmwareVersion() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFirmwareVersion());
                }
                if (value.getNewFirmwareVersionAvailable() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNewFirmwareVersionAvailable());
                }
                if (value.getOtaFirmwareVersion() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOtaFirmwareVersion());
                }
                // The null check is made on the converter's result, not on the nested object: if
                // objectToString returns null for this device, column 12 gets SQL NULL.
                final String _tmp =identifiersConverter.objectToString(value.getIdentifiers());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                final String _tmp_1 = electronParamsConverter.objectToString(value.getElectronicParams());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                final String _tmp_2 = groupInfoConverter.objectToString(value.getGroupInfo());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                if (value.getShowName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getShowName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCategory());
                }
                // Booleans are stored as 1 for true and 0 for false; the readers turn any nonzero
                // value back into true.
                final int _tmp_3 = value.isMaster() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                // isOnline is an int stored unchanged, like isGatewayOnline at position 7.
                stmt.bindLong(18, value.getOnline());
                if (value.getParentProductKey() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getParentProductKey());
                }
                final int _tmp_4 = value.isPowerButton() ? 1 : 0;
                stmt.bindLong(20, _tmp_4);
                // overdueShutDown is read through a get-style getter but is still a boolean, so it
                // is stored as 1 or 0 like positions 17 and 20.
                final int _tmp_5 = value.getOverdueShutDown() ? 1 : 0;
                stmt.bindLong(21, _tmp_5);
            }
        };
        // Takes no arguments, so one compiled instance can be shared across calls. SQLite matches
        // table names without regard to case, so TB_DEVICE is the same tb_device table the insert
        // writes.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TB_DEVICE";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so a caller that tries to add to
     * it gets an UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<Device> device) {
        // Room's check that no suspending transaction is open on this thread; it throws rather
        // than let this blocking write run inside one.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. With three devices where the third fails,
        // setTransactionSuccessful is skipped, endTransaction rolls back, and none of the three is
        // kept. An empty list commits with no change.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDevice.insert(device);
            __db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the insert threw, and commits only if setTransactionSuccessful
            // was reached.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // There is no WHERE clause, so every device row is removed, including all rows written
            // by insertAll.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void deleteDevices(List<String> deviceId) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built per call because the number of placeholders follows the list size:
        // three ids give DELETE FROM TB_DEVICE WHERE deviceId in (?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM TB_DEVICE WHERE deviceId in (");
        final int _inputSize = deviceId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of shared, since the SQL text changes with the list
        // length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds the ids to positions 1 to n in list order. A null id binds NULL, and deviceId in
        // (NULL) matches no row, so that entry deletes nothing; a duplicate id only repeats a
        // match.
        for (String _item : deviceId) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Binding is done before the transaction opens; only the execution runs inside it, so a
        // failed delete is rolled back as a whole.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Device> queryAll() {
        // Reads every row with no ORDER BY, so the list comes back in whatever order SQLite
        // returns.
        final String _sql = "SELECT * FROM TB_DEVICE";
        // Takes a pooled query object with no argument slots; the release in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as SQLite returns it, without a copy, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. If any column named
            // here is missing, getColumnIndexOrThrow throws and no list is returned.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
            final int _cursorIndexOfDeviceParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfGatewayOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isGatewayOnline");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
            final int _cursorIndexOfNewFirmwareVersionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "new_firmware_version_available");
            final int _cursorIndexOfOtaFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_firmware_version");
            final int _cursorIndexOfIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
            final int _cursorIndexOfElectronicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "device_electronic_params");
            final int _cursorIndexOfGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "group_info_column");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIsMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
            final int _cursorIndexOfParentProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_product_key");
            final int _cursorIndexOfPowerButton = CursorUtil.getColumnIndexOrThrow(_cursor, "isPowerButton");
            final int _cursorIndexOfOverdueShutDown = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueShutDown");
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
            // Each row makes a new Device filled through its setters, so a field with no column
            // here keeps whatever new Device() gives it.
            while(_cursor.moveToNext()) {
                final Device _item;
                _item = new Device();
                final String _tmpDeviceId;
                // isNull is checked before getString so that a NULL column becomes a null field
                // rather than depending on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpProductKey;
                if (_cursor.isNull(_cursorIndexOfProductKey)) {
                    _tmpProductKey = null;
                } else {
                    _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
                }
                _item.setProductKey(_tmpProductKey);
                final String _tmpParentDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceParentId)) {
                    _tmpParentDeviceId = null;
                } else {
                    _tmpParentDeviceId = _cursor.getString(_cursorIndexOfDeviceParentId);
                }
                _item.setParentDeviceId(_tmpParentDeviceId);
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                _item.setIcon(_tmpIcon);
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                _item.setDeviceName(_tmpDeviceName);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                _item.setDeviceModel(_tmpDeviceModel);
                // Read with getInt and no null check, as the counterpart of the bindLong at
                // position 7 in bind().
                _item.setGatewayOnline(_cursor.getInt(_cursorIndexOfGatewayOnline));
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                _item.setNickName(_tmpNickName);
                final String _tmpFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
                    _tmpFirmwareVersion = null;
                } else {
                    _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                }
                _item.setFirmwareVersion(_tmpFirmwareVersion);
                final String _tmpNewFirmwareVersionAvailable;
                if (_cursor.isNull(_cursorIndexOfNewFirmwareVersionAvailable)) {
                    _tmpNewFirmwareVersionAvailable = null;
                } else {
                    _tmpNewFirmwareVersionAvailable = _cursor.getString(_cursorIndexOfNewFirmwareVersionAvailable);
                }
                _item.setNewFirmwareVersionAvailable(_tmpNewFirmwareVersionAvailable);
                final String _tmpOtaFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfOtaFirmwareVersion)) {
                    _tmpOtaFirmwareVersion = null;
                } else {
                    _tmpOtaFirmwareVersion = _cursor.getString(_cursorIndexOfOtaFirmwareVersion);
                }
                _item.setOtaFirmwareVersion(_tmpOtaFirmwareVersion);
                final String _tmpIdentifiers;
                if (_cursor.isNull(_cursorIndexOfIdentifiers)) {
                    _tmpIdentifiers = null;
                } else {
                    _tmpIdentifiers = _cursor.getString(_cursorIndexOfIdentifiers);
                }
                // The text, or null, goes to stringToObject, and the Device gets whatever object
                // the converter makes from it.
                _item.setIdentifiers(identifiersConverter.stringToObject(_tmpIdentifiers));
                final String _tmpElectronicParams;
                if (_cursor.isNull(_cursorIndexOfElectronicParams)) {
                    _tmpElectronicParams = null;
                } else {
                    _tmpElectronicParams = _cursor.getString(_cursorIndexOfElectronicParams);
                }
                _item.setElectronicParams(electronParamsConverter.stringToObject(_tmpElectronicParams));
                final String _tmpGroupInfo;
                if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                    _tmpGroupInfo = null;
                } else {
                    _tmpGroupInfo = _cursor.getString(_cursorIndexOfGroupInfo);
                }
                _item.setGroupInfo(groupInfoConverter.stringToObject(_tmpGroupInfo));
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                _item.setShowName(_tmpShowName);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final boolean _tmpIsMaster;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMaster);
                // Any nonzero stored value reads as true: 1 and 2 both give setMaster(true), and
                // only 0 gives false.
                _tmpIsMaster = _tmp != 0;
                _item.setMaster(_tmpIsMaster);
                _item.setOnline(_cursor.getInt(_cursorIndexOfIsOnline));
                final String _tmpParentProductKey;
                if (_cursor.isNull(_cursorIndexOfParentProductKey)) {
                    _tmpParentProductKey = null;
                } else {
                    _tmpParentProductKey = _cursor.getString(_cursorIndexOfParentProductKey);
                }
                _item.setParentProductKey(_tmpParentProductKey);
                final boolean _tmpIsPowerButton;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPowerButton);
                _tmpIsPowerButton = _tmp_1 != 0;
                _item.setPowerButton(_tmpIsPowerButton);
                final boolean _tmpOverdueShutDown;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOverdueShutDown);
                _tmpOverdueShutDown = _tmp_2 != 0;
                _item.setOverdueShutDown(_tmpOverdueShutDown);
                _result.add(_item);
            }
            // The finally block below closes the cursor and releases the query even though the
            // method returns from inside the try.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Device getDeviceById(String id) {
        final  String _sql = "SELECT * FROM TB_DEVICE WHERE deviceId = ?";
        // Reserves one argument slot for the deviceId placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and deviceId = NULL is never true in SQL, so a null id matches no
        // row and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
            final int _cursorIndexOfDeviceParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
            final int _cursorIndexOfGatewayOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isGatewayOnline");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
            final int _cursorIndexOfNewFirmwareVersionAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "new_firmware_version_available");
            final int _cursorIndexOfOtaFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_firmware_version");
            final int _cursorIndexOfIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
            final int _cursorIndexOfElectronicParams = CursorUtil.getColumnIndexOrThrow(_cursor, "device_electronic_params");
            final int _cursorIndexOfGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "group_info_column");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIsMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
            final int _cursorIndexOfParentProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_product_key");
            final int _cursorIndexOfPowerButton = CursorUtil.getColumnIndexOrThrow(_cursor, "isPowerButton");
            final int _cursorIndexOfOverdueShutDown = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueShutDown");
            final Device _result;
            // Only the first matching row is mapped and any further rows are ignored; when no row
            // matches, the method returns null.
            if(_cursor.moveToFirst()) {
                _result = new Device();
                final String _tmpDeviceId;
                // The field mapping here repeats queryAll(). A column change has to be made here, in
                // queryAll() and in bind().
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result.setDeviceId(_tmpDeviceId);
                final String _tmpProductKey;
                if (_cursor.isNull(_cursorIndexOfProductKey)) {
                    _tmpProductKey = null;
                } else {
                    _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
                }
                _result.setProductKey(_tmpProductKey);
                final String _tmpParentDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceParentId)) {
                    _tmpParentDeviceId = null;
                } else {
                    _tmpParentDeviceId = _cursor.getString(_cursorIndexOfDeviceParentId);
                }
                _result.setParentDeviceId(_tmpParentDeviceId);
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                _result.setIcon(_tmpIcon);
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                _result.setDeviceName(_tmpDeviceName);
                final String _tmpDeviceModel;
                if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                    _tmpDeviceModel = null;
                } else {
                    _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                }
                _result.setDeviceModel(_tmpDeviceModel);
                _result.setGatewayOnline(_cursor.getInt(_cursorIndexOfGatewayOnline));
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                _result.setNickName(_tmpNickName);
                final String _tmpFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
                    _tmpFirmwareVersion = null;
                } else {
                    _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                }
                _result.setFirmwareVersion(_tmpFirmwareVersion);
                final String _tmpNewFirmwareVersionAvailable;
                if (_cursor.isNull(_cursorIndexOfNewFirmwareVersionAvailable)) {
                    _tmpNewFirmwareVersionAvailable = null;
                } else {
                    _tmpNewFirmwareVersionAvailable = _cursor.getString(_cursorIndexOfNewFirmwareVersionAvailable);
                }
                _result.setNewFirmwareVersionAvailable(_tmpNewFirmwareVersionAvailable);
                final String _tmpOtaFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfOtaFirmwareVersion)) {
                    _tmpOtaFirmwareVersion = null;
                } else {
                    _tmpOtaFirmwareVersion = _cursor.getString(_cursorIndexOfOtaFirmwareVersion);
                }
                _result.setOtaFirmwareVersion(_tmpOtaFirmwareVersion);
                final String _tmpIdentifiers;
                if (_cursor.isNull(_cursorIndexOfIdentifiers)) {
                    _tmpIdentifiers = null;
                } else {
                    _tmpIdentifiers = _cursor.getString(_cursorIndexOfIdentifiers);
                }
                _result.setIdentifiers(identifiersConverter.stringToObject(_tmpIdentifiers));
                final String _tmpElectronicParams;
                if (_cursor.isNull(_cursorIndexOfElectronicParams)) {
                    _tmpElectronicParams = null;
                } else {
                    _tmpElectronicParams = _cursor.getString(_cursorIndexOfElectronicParams);
                }
                _result.setElectronicParams(electronParamsConverter.stringToObject(_tmpElectronicParams));
                final String _tmpGroupInfo;
                if (_cursor.isNull(_cursorIndexOfGroupInfo)) {
                    _tmpGroupInfo = null;
                } else {
                    _tmpGroupInfo = _cursor.getString(_cursorIndexOfGroupInfo);
                }
                _result.setGroupInfo(groupInfoConverter.stringToObject(_tmpGroupInfo));
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                _result.setShowName(_tmpShowName);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final boolean _tmpIsMaster;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMaster);
                _tmpIsMaster = _tmp != 0;
                _result.setMaster(_tmpIsMaster);
                _result.setOnline(_cursor.getInt(_cursorIndexOfIsOnline));
                final String _tmpParentProductKey;
                if (_cursor.isNull(_cursorIndexOfParentProductKey)) {
                    _tmpParentProductKey = null;
                } else {
                    _tmpParentProductKey = _cursor.getString(_cursorIndexOfParentProductKey);
                }
                _result.setParentProductKey(_tmpParentProductKey);
                final boolean _tmpIsPowerButton;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPowerButton);
                _tmpIsPowerButton = _tmp_1 != 0;
                _result.setPowerButton(_tmpIsPowerButton);
                final boolean _tmpOverdueShutDown;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOverdueShutDown);
                _tmpOverdueShutDown = _tmp_2 != 0;
                _result.setOverdueShutDown(_tmpOverdueShutDown);
            } else {
                // With no matching row the method returns null instead of throwing, so callers
                // must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
