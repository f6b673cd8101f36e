/*
 * Declares storage operations for device search history: insert one or many, delete one, clear
 * all, read all.
 */
package app.appinfo.dao;

import com.ralsadex.bmdb.table.DeviceSearchHistory;

import java.util.List;

public interface SearchHistoryDao {

    void insertAll(List<DeviceSearchHistory>histories);

    void deleteAll();

    void insert(DeviceSearchHistory history);

    void delete(DeviceSearchHistory history);

    List<DeviceSearchHistory> queryAll();
}
