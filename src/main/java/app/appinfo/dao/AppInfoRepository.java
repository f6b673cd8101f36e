package app.appinfo.dao;

import com.ralsadex.bmdb.table.Device;

import java.util.List;

/**
 * Raw List types: the element types passed in or returned are not checked at compile time.
 */
public interface AppInfoRepository {
    void insertAll(List appInfos);

    void clear();

    void removeAll(List deviceIds);

    List getAll();

    Device findDevice(String deviceId);
}
