/*
 * Bulk reads and writes of Device rows, either the whole table or selected by device id.
 */
package app.appinfo.dao;

import com.ralsadex.bmdb.table.Device;

import java.util.List;

/**
 * The devices of tb_device (AppDb.DeviceDao()).
 */
public interface DeviceDao {
    void insertAll(List<Device> appInfos);

    void deleteAll();

    void deleteDevices(List<String> deviceIds);

    List<Device> queryAll();

    Device getDeviceById(String deviceId);
}
