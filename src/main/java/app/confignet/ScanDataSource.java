package app.confignet;

import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import java.util.List;

/**
 * Supplies scan data through raw lists. Callers must know the element types.
 */
public interface ScanDataSource {

    List getApList();
    WifiWrapper getCurrentWifi();
    List getScanResults();
    void stopScan();
    void release();

}
