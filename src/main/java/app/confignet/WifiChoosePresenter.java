/*
 * Builds the Wi-Fi lists for a network picker from platform scan results, configured networks and
 * passwords saved in WifiStore under each BSSID. getCurrentWifi reports the connected network or,
 * failing that, the first saved network that is in range. getApList expands saved entries into
 * matching scan results under a header row, and getScanResults ranks nearby networks by saved
 * password, band and signal. getScanResults refills the shared ssidSet on every call. release
 * clears the context that the header title, the permission check and the location check read, so
 * it must come last.
 */
package app.confignet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ZalleNia.R;
import com.blankj.utilcode.util.GsonUtils;
import com.comm.utils.PageUtils;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.bean.WifiEntity;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;
import com.ralsadex.tsmart.confignet.util.WifiStore;
import com.syroza.mibemex.bean.CommonDialogDataDefault;
import com.syroza.mibemex.core.DialogButtonClickListener;
import com.syroza.mibemex.core.TclDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WifiChoosePresenter implements ScanDataSource<WifiWrapper> {
    private Context context;
    private final WifiManager wifiManager;
    /**
     * Holds the SSIDs of the saved-password and no-password groups from the latest getScanResults
     * call; it is cleared at the start of each call.
     */
    private final HashSet<String> ssidSet=new HashSet<>();
    public WifiChoosePresenter(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Reloads the saved store on every call and returns empty text when no password is saved for
     * the BSSID.
     */
    private String findPwdByBssid(String bassId) {
        TLog.i("ChoseWifiPresenter","findPwdByBssid, bassId = "+bassId);
        WifiEntity wifiEntity = WifiStore.loadSavedWifis().get(bassId);
        return wifiEntity == null ? "" : wifiEntity.getPwd();
    }


    /**
     * Finds the connected network in three steps: a scan result with the same SSID and BSSID, else
     * a configured network with the same SSID when fine location is granted, else a wrapper built
     * from the connection info. Returns null when there is no connection info or the platform
     * reports an unknown SSID.
     */
    private WifiWrapper getCurrentWifi2(){
        TLog.i("ChoseWifiPresenter","getCurWifi");
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if(connectionInfo ==null){
            TLog.w("ChoseWifiPresenter","getCurWifi, connectionInfo = null");
            return null;
        }
        if("<unknown ssid>".equals(connectionInfo.getSSID())){
            TLog.w("ChoseWifiPresenter","getCurWifi, connectionInfo ssid is unknown");
            return null;
        }

        TLog.d("ChoseWifiPresenter","getCurWifi: connection="+connectionInfo.getSSID());
        WifiWrapper source = null;
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            if (isSameSsid(connectionInfo,scanResult)&&TextUtils.equals(scanResult.BSSID,connectionInfo.getBSSID())) {
                source = WifiWrapper.create(scanResult);
                break;
            }
        }
        Log.d("ChoseWifiPresenter","scanResults getCurWifi: "+source);
        if(source==null) {
           // The loop has no break, so the last configured network with a matching SSID wins. An
           // exception while reading configured networks leaves source null and leads to the
           // fallback below.
           if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                try {
                    for (WifiConfiguration configuredNetwork : wifiManager.getConfiguredNetworks()) {
                        if (isSameConfiguredSsid(connectionInfo, configuredNetwork)) {
                            source = WifiWrapper.create(configuredNetwork, connectionInfo);
                            TLog.d("ChoseWifiPresenter","WifiConfiguration getCurWifi: "+source);
                        }
                    }
                }catch (Exception e){
                }
        }
        if(source==null){
            source=new WifiWrapper();
            source.setFrequency(connectionInfo.getFrequency());
            source.setBssid(connectionInfo.getBSSID());
            // The platform wraps UTF-8 names in quotes, so they are stripped to match the spelling
            // used in scan results.
            source.setSsid(connectionInfo.getSSID().replace("\"",""));
        }
        // The saved password is looked up by the connection's BSSID, whichever step produced the
        // wrapper.
        source.setPassWord(findPwdByBssid(connectionInfo.getBSSID()));
        return source;


    }

    /**
     * 当前连接wifi
     */
    @Override
    public WifiWrapper getCurrentWifi() {
       // When nothing is connected, falls back to the first getApList entry with a non-empty BSSID
       // and flags it as the history default; returns null if there is no such entry.
       WifiWrapper cur=getCurrentWifi2();
        if(cur==null){
            List<WifiWrapper> wifiWrappers = getApList();
            Log.d("ChoseWifiPresenter","loadSaveAndNearbyWifi size="+ wifiWrappers.size());
            if(!wifiWrappers.isEmpty()){
                for (WifiWrapper wrapper : wifiWrappers) {
                    if(!TextUtils.isEmpty(wrapper.getBssid())){
                        cur=wrapper;
                        cur.setHistoryDefault(true);
                        break;
                    }
                }

            }
        }
        Log.d("ChoseWifiPresenter","user save wifi ="+ (cur == null ? null : cur.getSsid()));
        return cur;
    }

    /**
     * 附近的所有连接wifi
     */
    private List<WifiWrapper> scanWifiList() {
        List<WifiWrapper> wifiWrappers = new ArrayList<>();
        // startScan only requests a new scan; getScanResults returns the latest results the
        // platform holds, which may come from an earlier scan.
        wifiManager.startScan();
        List<ScanResult> scanResults = wifiManager.getScanResults();
        for (ScanResult scanResult : scanResults) {
            // Entries with an empty SSID are skipped, so hidden networks do not appear.
            if (!scanResult.SSID.isEmpty()) {
                WifiWrapper wifiWrapper = WifiWrapper.create(scanResult);
                wifiWrappers.add(wifiWrapper);
            }
        }
        return wifiWrappers;
    }

    /**
     * 历史的wifi
     */
    private List<WifiWrapper> loadSavedWifi() {
        TLog.d("ChoseWifiPresenter","loadSavedWifi");
        List<WifiWrapper> list = new LinkedList<>();
        Map<String, WifiEntity> wifiEntityMap = WifiStore.loadSavedWifis();
        //缓存wifi信息排序
        List<WifiEntity> useSaveSortList = new ArrayList<>(wifiEntityMap.values());
        try {
            // Sorts by WifiEntity's natural order; if sorting throws, the store's order is kept.
            Collections.sort(useSaveSortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (WifiEntity wifi : useSaveSortList) {
            WifiWrapper wrapper = WifiWrapper.fromEntity(wifi);
            list.add(wrapper);
        }
        return list;
    }


    private boolean isSameSsid(WifiInfo connectionInfo, ScanResult scanResult) {
        // Connection info may report the SSID in double quotes while scan results do not, so both
        // spellings match; for example, a scan SSID of Home matches a connection SSID of "Home".
        return TextUtils.equals(scanResult.SSID, connectionInfo.getSSID()) ||TextUtils.equals(String.format("\"%s\"", scanResult.SSID), connectionInfo.getSSID());
    }

    private boolean isSameConfiguredSsid(WifiInfo connectionInfo, WifiConfiguration scanResult) {
        return TextUtils.equals(scanResult.SSID, connectionInfo.getSSID()) ||TextUtils.equals(String.format("\"%s\"", scanResult.SSID), connectionInfo.getSSID());
    }



    /**
     * Shows a dialog only when location services are off. The first button finishes the context
     * cast to Activity, so the context must be an Activity; the second button opens the location
     * settings screen.
     */
    @Override
    public void stopScan() {
        boolean enabled = PageUtils.isLocationEnabled(context);
        TLog.i("ChoseWifiPresenter","checkLocationEnable，enabled = "+enabled);
        if(!enabled){
            TclDialog.INSTANCE.newCommonBuilder()
                    .setContext(context)
                    .setContentType(0)
                    .setBtnType(2)
                    .setDataTogether(
                            new CommonDialogDataDefault()
                               .setBtnText1(context.getString(R.string.comm_cancel))
                               .setBtnText2(context.getString(R.string.config_str_goto_set))
                               .setContent(context.getString(R.string.config_cant_add_dev_no_location))
                               .setBtnClickListener1(new DialogButtonClickListener() {
                                    @Override
                                    public void onBtnClick(View view, String tag) {
                                        ((Activity)context).finish();
                                    }
                                })
                               .setBtnClickListener2(new DialogButtonClickListener() {
                                   @Override
                                   public void onBtnClick(View view, String tag) {
                                       Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                       context.startActivity(intent);
                                   }
                               })
                                      ).show();
        }
    }

    /**
     * 获取热点列表中的选中wifi
     */
    @Override
    public List<WifiWrapper> getApList(){

        List<WifiWrapper> wifiWrapperList2 = loadConnAndSaveWifi();
        List<WifiWrapper> wifiWrapperList=new ArrayList<>();
        // Header rows pass through unchanged. Each saved entry becomes every scan result with the
        // same BSSID, or with the same SSID when its BSSID is empty, and carries the saved
        // password. Saved networks that are out of range are dropped; for example, an entry for
        // Home with an empty BSSID, seen from two access points, yields two rows.
        for (WifiWrapper wifiWrapper : wifiWrapperList2) {
            if(wifiWrapper.isHead()){
                wifiWrapperList.add(wifiWrapper);
                continue;
            }
            for (ScanResult scanResult : wifiManager.getScanResults()) {
                WifiWrapper wrapper = WifiWrapper.create(scanResult);
                if(TextUtils.equals(scanResult.BSSID,wifiWrapper.getBssid())){
                    wrapper.setPassWord(wifiWrapper.getPassWord());
                    wifiWrapperList.add(wrapper);
                }else if(TextUtils.isEmpty(wifiWrapper.getBssid())&&TextUtils.equals(wifiWrapper.getSsid(),scanResult.SSID)){
                    wrapper.setPassWord(wifiWrapper.getPassWord());
                    wifiWrapperList.add(wrapper);
                }
            }
        }
        return wifiWrapperList;
    }

    /**
     * 排序比较器，信号强的放到列表的最前
     */
    Comparator<WifiWrapper>  signalComparator = new Comparator<WifiWrapper>() {
        // compareSignalLevel(second, first) is positive when second is stronger. For example,
        // first at -70 and second at -50 gives 1, so second sorts ahead; a null on either side
        // compares equal.
        public int compare(WifiWrapper first, WifiWrapper second) {
            if (first != null && second != null) {
                int levelDiff = WifiManager.compareSignalLevel(second.getRssi(), first.getRssi());
                if (levelDiff > 0) {
                    return 1;
                } else {
                    return levelDiff < 0 ? -1 : 0;
                }
            } else {
                return 0;
            }
        }
    };

    /**
     * Keeps one entry per SSID and band class. 2.4 GHz non-EAP networks are split into
     * saved-password and no-password groups, 5 GHz or EAP networks go last, and each group is
     * sorted by signal.
     */
    @Override
    public List<WifiWrapper> getScanResults() {
        TLog.i("ChoseWifiPresenter","loadOptionWifi");
        Set<String> flagDdp=new HashSet<>();
        ssidSet.clear();
        List<WifiWrapper> wifiList = new LinkedList<>();
        List<WifiWrapper> allReach = scanWifiList();
        List<WifiWrapper> allReach2=new ArrayList<>(allReach);
        List<WifiWrapper> userSetPwdList=new ArrayList<>();
        List<WifiWrapper> userSetPwdNo=new ArrayList<>();
        List<WifiWrapper> others=new ArrayList<>();
        for (WifiWrapper wifiWrapper : allReach2) {

            // The key is the SSID plus false for 5 GHz or EAP and the SSID plus true otherwise, so
            // the first entry seen of each kind is kept; for example, Home on both bands keeps one
            // entry per band.
            String flatHalf=wifiWrapper.is5GHz()|| wifiWrapper.getCapabilities().contains("EAP")?wifiWrapper.getSsid()+"false":wifiWrapper.getSsid()+"true";
            TLog.d("ChoseWifiPresenter",flatHalf);
            if(!flagDdp.contains(flatHalf)){
                flagDdp.add(flatHalf);
                if(wifiWrapper.is5GHz()||wifiWrapper.getCapabilities().contains("EAP")){
                    others.add(wifiWrapper);
                }else{
                    String pwd = findPwdByBssid(wifiWrapper.getBssid());
                    if(!TextUtils.isEmpty(pwd)){
                        wifiWrapper.setPassWord(pwd);
                        userSetPwdList.add(wifiWrapper);
                    }else{
                        userSetPwdNo.add(wifiWrapper);
                    }
                }
            }
        }
        Log.d("ChoseWifiPresenter","chose wifi list="+ GsonUtils.toJson(userSetPwdNo));
        try {
            Collections.sort(userSetPwdList, signalComparator);
            Collections.sort(userSetPwdNo, signalComparator);
            Collections.sort(others, signalComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 已经设置过wifi
        wifiList.addAll(userSetPwdList);
        wifiList.addAll(userSetPwdNo);
        for (WifiWrapper wifiWrapper : wifiList) {
            ssidSet.add(wifiWrapper.getSsid());
        }
        List<WifiWrapper> temp=new ArrayList<>();
        // 5 GHz or EAP entries whose SSID already appears in the first two groups are removed.
        // Home found on both bands therefore shows only its 2.4 GHz entry, while a network seen
        // only at 5 GHz stays at the end.
        for (WifiWrapper other : others) {
            if(ssidSet.contains(other.getSsid())){
                temp.add(other);
            }
        }
        others.removeAll(temp);
        wifiList.addAll(others);
        Log.d("ChoseWifiPresenter","loadOptionWifi: size="+wifiList.size());
        for (WifiWrapper wifiWrapper : wifiList) {
            TLog.d("dilidili",wifiWrapper.getSsid());
        }

        return wifiList;
    }

    /**
     * Puts a header row with a title from resources first, then the saved networks in sorted
     * order; getApList passes the header through because it is marked as a head.
     */
    public List<WifiWrapper> loadConnAndSaveWifi() {
        TLog.i("ChoseWifiPresenter","loadConnAndSaveWifi");
        List<WifiWrapper> list = new ArrayList<WifiWrapper>();
        getCurrentWifi2();

        WifiWrapper  header=new WifiWrapper();
        header.setHead(context.getString(R.string.config_other_wifi));
        list.add(header);
        List<WifiWrapper> wifiWrappers = loadSavedWifi();
        if (!wifiWrappers.isEmpty()) {
            list.addAll(wifiWrappers);
        }
        return list;
    }

    @Override
    public void release() {
        TLog.i("ChoseWifiPresenter","release");
        context=null;
    }
}
