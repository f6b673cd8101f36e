package app.confignet;

import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import java.util.List;

/**
 * Supplies scan data: the networks found (T, e.g. WifiWrapper) and the current one.
 */
public interface ScanDataSource<T> {

    List<T> getApList();
    WifiWrapper getCurrentWifi();
    List<T> getScanResults();
    void stopScan();
    void release();

}
