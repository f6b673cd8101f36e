/*
 * Keeps device search history in the single-column device_search_history table through Room, where
 * an entry is identified only by its history_content text. Single and list inserts go through one
 * INSERT OR REPLACE adapter, delete matches rows on that text, and deleteAll clears the table with
 * a shared statement. Each write runs in its own transaction after Room checks that no suspending
 * transaction is open on the thread. queryAll rebuilds each entry by passing that one column to
 * the DeviceSearchHistory constructor.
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

import com.ralsadex.bmdb.table.DeviceSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DeviceSearchHistory> __insertionAdapterOfDeviceSearchHistory;

    private final EntityDeletionOrUpdateAdapter<DeviceSearchHistory> __deletionAdapterOfDeviceSearchHistory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceSearchHistory = new EntityInsertionAdapter<DeviceSearchHistory>(__db) {
            @Override
            public String createQuery() {
                // If history_content carries a unique or primary key, saving the same search text
                // again replaces the stored row instead of failing.
                return "INSERT OR REPLACE INTO `device_search_history` (`history_content`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceSearchHistory value) {
                if (value.getHistoryContent() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHistoryContent());
                }
            }
        };
        this.__deletionAdapterOfDeviceSearchHistory = new EntityDeletionOrUpdateAdapter<DeviceSearchHistory>(
                __db) {
            @Override
            public String createQuery() {
                // Rows are matched on the text alone. An entry with null content binds NULL, and =
                // NULL never matches, so deleting that entry removes nothing.
                return "DELETE FROM `device_search_history` WHERE `history_content` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceSearchHistory value) {
                if (value.getHistoryContent() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHistoryContent());
                }
            }
        };
        // Takes no arguments, so one compiled instance is reused by every deleteAll call; the
        // table name's case does not matter to SQLite.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DEVICE_SEARCH_HISTORY";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<DeviceSearchHistory> histories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list shares one transaction, so a failure partway through leaves none of
            // the list stored.
            __insertionAdapterOfDeviceSearchHistory.insert(histories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so it
        // returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(final DeviceSearchHistory history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same OR REPLACE adapter as insertAll, with a transaction covering only this
            // one entry.
            __insertionAdapterOfDeviceSearchHistory.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DeviceSearchHistory history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds the entry's content and runs the DELETE, so every stored row with
            // that same text is removed.
            __deletionAdapterOfDeviceSearchHistory.handle(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DeviceSearchHistory> queryAll() {
        final String _sql = "SELECT * FROM DEVICE_SEARCH_HISTORY";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // history_content is the only column read; if it is missing, getColumnIndexOrThrow
            // throws before any row is read.
            final int _cursorIndexOfHistoryContent = CursorUtil.getColumnIndexOrThrow(_cursor, "history_content");
            final List<DeviceSearchHistory> _result = new ArrayList<DeviceSearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeviceSearchHistory _item;
                final String _tmpHistoryContent;
                if (_cursor.isNull(_cursorIndexOfHistoryContent)) {
                    _tmpHistoryContent = null;
                } else {
                    _tmpHistoryContent = _cursor.getString(_cursorIndexOfHistoryContent);
                }
                // The entry is built through its constructor from the column value, with null
                // passed as it is.
                _item = new DeviceSearchHistory(_tmpHistoryContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
