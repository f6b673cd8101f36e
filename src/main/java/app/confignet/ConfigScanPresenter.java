/*
 * Finds which entry of a list of ConfigAp devices is nearby, by Wi-Fi scanning and by BLE search,
 * and reports the first match to a ScanListener. startSearch2 checks location permission, then
 * starts a background periodic Wi-Fi scan with a CountDownTimer and a SCAN_RESULTS_AVAILABLE
 * receiver when the list holds xmpp or mqtt entries, and a BleSearchManager search when it holds
 * BLE entries. Wi-Fi results flow through matchScanResults and BLE results through bleCallback.
 * Each of them calls stopScan before onScanResult. aps must be set (startSearchWithAps or
 * scanOnce) before searching, since every lookup iterates it. The timedOut flag keeps the timer
 * and BLE timeouts from reporting twice in one search.
 */
package app.confignet;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.api.ProtocolParam;
import com.ralsadex.libsoftap.bean.BleSearchWrapper;
import com.ralsadex.libsoftap.ble.search.BleScanCallback;
import com.ralsadex.libsoftap.ble.search.BleSearchConfig;
import com.ralsadex.libsoftap.ble.search.BleSearchManager;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import permission.PermissionGroups;

// 扫描待配网设备：xmpp wifi、mqtt wifi 和 蓝牙设备
public class ConfigScanPresenter {

    private static final String TAG = "ConfigScanPresenter";
    /**
     * Delay between repeated startScan calls on the scan thread (10 s); the first call runs 2 s
     * after startWifiScan.
     */
    private static final long SCAN_UPDATE_INTERVAL = 10000;

    /**
     * Replaced on each startTimedScan after cancelling the old one, so at most one Wi-Fi timer
     * runs; its onFinish ends in onScanTimeout.
     */
    private CountDownTimer timeoutTimer;

    private WifiManager wifiManager;

    /**
     * Raw list; every lookup casts its elements to ConfigAp, so it must hold only ConfigAp
     * objects.
     */
    private List aps;

    /**
     * Recreated by startWifiScan and nulled by stopHandlerThread; scanRunnable reads scanHandler
     * to decide whether to schedule itself again.
     */
    private HandlerThread scanThread;
    private Handler scanHandler;

    /**
     * Reset by startSearch2 and set by onScanTimeout, so the Wi-Fi timer and the BLE timeout
     * together report at most one timeout per search.
     */
    private boolean timedOut = false;

    // 标记wifi扫描结果。 1 是 新扫描;  0 是 过期且缓存结果;
    private int scanState;


    /**
     * Cleared by release and at the end of scanOnce; every callback path checks it for null.
     */
    private ScanListener listener;
    /**
     * Held weakly, so the presenter does not keep the Context from being collected; receiver
     * registration and removal are skipped once it is cleared.
     */
    private WeakReference contextRef;


    public ConfigScanPresenter(Context context) {
        bindContext(context);
    }


    /**
     * Stores aps before delegating, because the hasXmppAp, hasMqttAp and hasBleAp checks in
     * startSearch2 iterate it.
     */
    public void startSearchWithAps(List aps, long timeout, ScanListener listener) {

        this.aps = aps;

        startSearch2(listener, timeout);
    }


    /**
     * @param listener
     * @param timeout  -1 表示使用默认的30分钟
     */
    public void startSearch2(ScanListener listener, long timeout) {

        // Stored before the permission check so that a missing location permission still reaches
        // it as onSearchFail(2000).
        this.listener = listener;
        if (!PermissionUtils.isGranted(PermissionGroups.LOCATION)) {

            TLog.i(TAG, "no location permission, return");

            if(this.listener!=null){

                this.listener.onSearchFail(2000);
            }
            return;
        }
        // Reset here so that a timeout from an earlier search does not suppress this search's
        // onTimeout.
        timedOut = false;


        //1.启动扫描
        // 所有xmpp 设备进行wifi扫描
        if (hasXmppAp()) {
            TLog.i(TAG, "开启xmpp wifi搜索");
            // -1 becomes 1,800,000 ms (30 × 60 × 1000); once converted, the later branches see the
            // converted value and skip their own conversion.
            if (timeout == -1) {
                timeout = 30 * 60 * 1000; //最久会话时长是30分钟
            }
            startTimedScan(timeout);
        }

        //mqtt 设备进行wifi扫描
        if (hasMqttAp()) {
            // With both xmpp and mqtt entries this second call restarts the scan thread and
            // replaces the timer, leaving one scan cycle and one timer.
            TLog.i(TAG, "开启mqtt wifi搜索");
            if (timeout == -1) {
                timeout = 30 * 60 * 1000; //最久会话时长是30分钟
            }
            startTimedScan(timeout);
        }

        //2.开启蓝牙搜索
        if (hasBleAp()) {
            if (timeout == -1) {
                timeout = 30 * 60 * 1000; //最久会话时长是30分钟
            }
            // Runs alongside any Wi-Fi scan; whichever path matches first calls stopScan, which
            // ends both.
            startBleSearch(timeout);
        }

    }



    /**
     *  扫描一次并立刻匹配结果
     */
    public void scanOnce(List aps, ScanListener listener) {

        this.listener = listener;

        if (!PermissionUtils.isGranted(PermissionGroups.LOCATION)) {

            TLog.i(TAG, "no location permission, return");

            if(this.listener!=null){
                this.listener.onSearchFail(2000);
            }
            return;
        }

        this.aps=aps;

        // Matching below does not wait for the scan-results broadcast; it reads whatever results
        // getScanResults already holds.
        boolean ret=wifiManager.startScan();

        TLog.i(TAG, "once scan result =" + (ret));

        if(listener!=null){

            // Reports 1 when the scan request was accepted and 0 when it was refused.
            listener.onApSearchState(ret?1:0);
        }


        // No receiver or timer is set up here, so this single pass is the only match attempt, and
        // a miss is reported as onTimeout.
        ret=matchScanResults();

        TLog.d(TAG, "once scan match success ="+(ret));

        if (!ret) {
            if(listener!=null){
                listener.onTimeout(); //没有匹配到，认为没有扫描到
            }
        }


       // Cleared after the single pass, so later callbacks from any search still running no longer
       // reach this listener.
       this.listener=null;

    }




    /**
     * 停止计时、wifi扫描、蓝牙搜索，并注销广播接收器。
     */
    public void stopScan() {

        TLog.i(TAG, "stopScan " + Thread.currentThread().getName());

        TLog.d(TAG, "timer = " + timeoutTimer);
        if (timeoutTimer != null) {
            TLog.d(TAG, "cancel Timer =" + timeoutTimer);
            timeoutTimer.cancel();
        }
        stopHandlerThread();


        // Also stops the BLE search, which release does not do.
        BleSearchManager.getInstance().stopSearch(true, bleCallback);

        // Any exception thrown while unregistering is caught in unregisterWifiReceiver, so calling
        // stopScan with no receiver registered is harmless.
        unregisterWifiReceiver();

    }

    public boolean isContextAvailable(){

        return contextRef.get()!=null;
    }


    public void release() {

        // Unlike stopScan, this drops the listener and leaves any BLE search running.
        TLog.d(TAG, "release");
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (listener != null) {
            listener = null;
        }

        stopHandlerThread();

        unregisterWifiReceiver();

    }


    public void bindContext(Context context) {

        contextRef = new WeakReference(context);
        // Taken from the application context, so it stays usable after the bound Context goes
        // away.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    }









    private void startTimedScan(long timeout) {
        // Order: scan cycle first, then the timer, then the receiver; the 2000 ms tick interval
        // only logs.
        startWifiScan();

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        timeoutTimer = new CountDownTimer(timeout, 2000) {

            @Override

            public void onTick(long millisUntilFinished) {

                TLog.d(TAG, "timer interval " + this);
            }


            @Override
            public void onFinish() {
                onScanTimeout();
            }
        };
        timeoutTimer.start();
        registerScanReceiver();

    }


    private void onWifiScanUpdate(boolean success) {
        TLog.i(TAG, "wifi scan result =" + (success));

        // Matching runs either way, because getScanResults returns the cached results even when
        // the latest scan failed.
        scanState = success ? 1 : 0;
        if (success) {
            TLog.i(TAG, "user new scan results");
            matchScanResults();
        } else {
            TLog.i(TAG, "potentially use older scan results");
            matchScanResults();
        }
    }


    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {
            // The extra is false when the scan did not complete and only older results are
            // available; a missing extra also counts as false.
            boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            TLog.i(TAG, "receive wifi update =" + (success));
            onWifiScanUpdate(success);
        }

    };



    private void registerScanReceiver(){

        Context context= (Context) contextRef.get();
        // With no Context no receiver is registered, so matching then happens only when
        // scanRunnable fails to start a scan.
        if(context==null){

            TLog.d(TAG, "context is null,return");
            return;
        }

        TLog.d(TAG,"register wifi scan receiver");
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        context.registerReceiver(wifiReceiver, intentFilter);
    }


    private void stopHandlerThread() {
        if (scanThread != null) {
            // quit ends the looper, so delayed runnables still queued are dropped.
            scanThread.quit();
            scanThread = null;
        }

        if (scanHandler != null) {
            scanHandler.removeCallbacks(scanRunnable);
            // A run already in progress sees the null handler and does not repost itself, which
            // ends the cycle.
            scanHandler=null;
        }
    }

    private void unregisterWifiReceiver() {
        try {
            Context context= (Context) contextRef.get();
            if(context!=null){
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; the catch absorbs it.
                context.unregisterReceiver(wifiReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startWifiScan() {

        // Any earlier thread is stopped first, so repeated calls never leave two scan cycles
        // running.
        stopHandlerThread();
        TLog.i(TAG, ">>> 开启wifi设备搜索。。。");
        scanThread = new HandlerThread("scanWifi");
        scanThread.start();

        scanHandler = new Handler(scanThread.getLooper()); //子线程运行

        scanHandler.postDelayed(scanRunnable, 2000); //初始延时2s


    }



    private final Runnable scanRunnable = new Runnable() {

        @Override
        public void run() {

            // Runs on scanThread; an accepted scan is matched later through wifiReceiver, and a
            // refused one is matched at once against cached results.
            boolean ret = wifiManager.startScan();
            TLog.i(TAG, "wifi cycle scan result =" + (ret));
            // 扫描未能发起时，直接按旧的扫描结果匹配
            if (!ret) {
                onWifiScanUpdate(false);

            }


            // The field is read once into a local, so the null check and the postDelayed use the
            // same handler.
            Handler handler = scanHandler;
            if(handler!=null){
                handler.postDelayed(this, SCAN_UPDATE_INTERVAL);
            }

        }
    };




    private boolean hasXmppAp() {
        boolean ret = false;
        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;
            // ProtocolParam decides the protocol; the loop stops at the first xmpp entry.
            if (ProtocolParam.isXmpp(ap.getProtocolType())) {
                ret = true;
                break;
            }
        }
        return ret;
    }



    private boolean hasMqttAp() {
        boolean ret = false;
        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;
            if (ProtocolParam.isMqttWifi(ap.getProtocolType(), ap.getProtocolParams())) {
                ret = true;
                break;
            }
        }
        return ret;
    }



    private boolean hasBleAp() {
        boolean ret = false;
        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;

            if(ProtocolParam.isOldBle(ap.getProtocolParams())||
                    ProtocolParam.isNewBle(ap.getProtocolParams())) {

                ret = true;
                break;
            }

        }
        return ret;
    }








    private ConfigNetParam findExactWifiParam(String ssid, String bssid) {

        ConfigAp ap = findApBySsid(ssid);
        if (ap != null) {
            TLog.d(TAG, "wifi 精确匹配结果：" + ap);
            // Passes 1 as the last argument, where the BLE path passes 2.
            return ConfigNetHelper.buildParamFromAp(ssid, bssid, ap, 1);
        }
        return null;
    }


    private ConfigAp findApBySsid(String ssid) {

        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;
            // Case-sensitive; the first entry with an equal SSID wins, even when several entries
            // share it.
            if (ap.getSsid().equals(ssid)) {
                return ap;
            }
        }
        return null;
    }



    /**
     * 按 "_" 分隔后的前三段匹配ssid，非xmpp wifi设备被跳过。
     */
    private ConfigAp findFuzzyXmppAp(String scanSsid) {

        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;
            String ssid = ap.getSsid();

            // Example: entry "ab_cd_ef_01" and scan "AB_cd_ef_99" agree on their first three parts
            // ignoring case, so they match.
            String[] serverParts = ssid.split("_");
            String[] scanParts = scanSsid.split("_");

            boolean match = matchSsidParts(serverParts, scanParts, 3);

            if (match) {
                // An entry that matches by name but is not an xmpp Wi-Fi device is skipped, and
                // the search goes on to the next entry.
                if (isNotXmppWifi(ap)) {
                    TLog.d(TAG, "非xmpp设备,过滤:" + ap);
                    continue;
                } else {
                    return ap;
                }
            }

        }

        return null;
    }


    private boolean isNotXmppWifi(ConfigAp ap) {
        return !ProtocolParam.isXmppWifi(ap.getProtocolType(), ap.getProtocolParams());
    }


    private ConfigNetParam findFuzzyWifiParam(String ssid, String bssid) {

        ConfigAp ap = findFuzzyXmppAp(ssid);
        if (ap != null) {
            TLog.d(TAG, "wifi 模糊匹配结果：" + ap);
            return ConfigNetHelper.buildParamFromAp(ssid, bssid, ap, 1);
        }
        return null;

    }


    private boolean matchScanResults() {

        // Before Android P every match attempt also requests a new scan, and the result of that
        // request is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            wifiManager.startScan();
        }
        Log.d(TAG, "findMatchSsid: ");

        List<ScanResult> scanResults;
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Exception ex) {
            scanResults = null;
            TLog.d(TAG, "get wifi scanResult exception");

        }

        if (scanResults == null) {
            TLog.d(TAG, "scanResult is null, return");
            return false;
        }

        for (ScanResult scanResult : scanResults) { //精确匹配
            // Surrounding quotes are removed and whitespace trimmed, so "\"abc \"" becomes abc
            // before the exact comparison.
            String scanSsid = scanResult.SSID.replace("\"", "").trim();
            TLog.d(TAG, "wifi 搜索结果：scanSsid = " + scanSsid
                    + ", scanBSSID = " + scanResult.BSSID);

            ConfigNetParam param = findExactWifiParam(scanSsid, scanResult.BSSID);
            if (param != null) {
                TLog.d(TAG, "find ap1 ssid = " + scanSsid);
                // Search is torn down before reporting, so only the first exact match is
                // delivered.
                stopScan();
                if (listener != null) {
                    param.setRssi(scanResult.level);
                    listener.onScanResult(param);
                }
                return true;
            }
        }


        for (ScanResult scanResult : scanResults) { //模糊匹配
            // Unlike the exact pass, the name is not trimmed here.
            String scanSsid = scanResult.SSID.replace("\"", "");

            ConfigNetParam param = findFuzzyWifiParam(scanSsid, scanResult.BSSID);
            if (param == null) {
                continue;
            }
            // Fuzzy matches whose protocolParams mark fast or old BLE devices are ignored, and the
            // loop goes on to the next scan result.
            if (!ProtocolParam.isFast(param.getProtocolParams())
                    && !ProtocolParam.isOldBle(param.getProtocolParams())) {
                TLog.d(TAG, "find ap2 ssid = " + scanSsid);
                stopScan();
                param.setRssi(scanResult.level);
                if (listener != null) {
                    listener.onScanResult(param);
                }
                return true;
            }
        }

        return false;
    }



    private final BleScanCallback bleCallback = new BleScanCallback() {
        @Override
        public void onLeScan(List wrappers) {
            // Unchecked cast: every element delivered to onLeScan must be a BleSearchWrapper.
            for (BleSearchWrapper wrapper : (List<BleSearchWrapper>) wrappers) {

                BluetoothDevice device = wrapper.getBluetoothDevice();
                String mac = device.getAddress();
                String bleSsid = wrapper.getBleName();

                // An exact BLE name match is tried first; the prefix match of findTclV1Ap is used
                // only when it finds nothing.
                ConfigAp apInfo = findBleApBySsid(bleSsid);
                if (apInfo == null) { //fallback to tc_link v1
                    apInfo = findTclV1Ap(bleSsid);
                }

                if(apInfo!=null){

                    TLog.d(TAG, "find ble device="+bleSsid+",mac ="+device.getAddress());
                    // Built with the entry's SSID rather than the advertised BLE name, and with
                    // the device MAC in the bssid position.
                    ConfigNetParam param = ConfigNetHelper.buildParamFromAp(apInfo.getSsid(), mac, apInfo, 2);
                    param.setRssi(wrapper.getBleRssi());
                    stopScan();
                    if (listener != null) {
                        listener.onScanResult(param);
                    }
                    // Only the first match in a batch is reported; the remaining wrappers are
                    // ignored.
                    break;
                }
            }
        }


        @Override
        public void onScanFailed(int errorCode) {
            if (listener != null) {
                listener.onSearchFail(errorCode);
            }
        }

        @Override
        public void onSearchTimeout() {
            // Shares the Wi-Fi timeout path, so the timedOut guard also covers BLE.
            onScanTimeout();
        }
    };


    private void startBleSearch(long timeout) {

        TLog.i(TAG, "开启蓝牙搜索");
        // The search timeout is passed as the search circle length.
        BleSearchConfig config = new BleSearchConfig.Builder()
                .setContinueSearch(true)
                .setSearchCircle(timeout)
                .setStopInterval(1000)
                .setCircleInterval(0)
                .setMaxSearchCount(1).build();

        BleSearchManager.getInstance().startSearch(bleCallback, config);
    }



    private ConfigAp findBleApBySsid(String ssid) {

        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;
            // protocolParams must be exactly "bt_fast" or "ble" and the name must equal the entry
            // SSID; TextUtils.equals returns false for a null name instead of throwing.
            if ((TextUtils.equals("bt_fast", ap.getProtocolParams())
                    || TextUtils.equals("ble", ap.getProtocolParams()))
                    && TextUtils.equals(ssid, ap.getSsid())
                    ) {
                return ap;
            }
        }
        return null;
    }




    //fallback to tc_link v1: 蓝牙名以设备ssid开头的新蓝牙设备
    private ConfigAp findTclV1Ap(String ssid) {

        ConfigAp ret = null;
        // A null or empty name returns null. Otherwise the name only has to start with an entry
        // SSID, e.g. "dev01xyz" matches entry "dev01" if that entry is TC-Link v1 with new BLE
        // params.
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }

        for (Object obj : aps) {
            ConfigAp ap = (ConfigAp) obj;

            if(ssid.startsWith(ap.getSsid())
                    &&ProtocolParam.isTCLinkV1(ap.getProtocolType())
                    &&ProtocolParam.isNewBle(ap.getProtocolParams())){
                ret=ap;
                break;
            }
        }
        return ret;
    }


    private void onScanTimeout() {
        if (!timedOut) {
            TLog.i(TAG, "搜索超时");
            if (listener != null) {
                listener.onTimeout();
                // Passes the last value set by onWifiScanUpdate, 0 when no scan update has been
                // recorded since construction.
                listener.onApSearchState(scanState);
            }
            timedOut = true;
        }
        // Runs on every call, including repeat timeouts, but only stops the scan thread; the
        // timer, the receiver and the BLE search are left as they are.
        stopHandlerThread();

    }







    /**
     * onApSearchState receives 1 or 0, as written by scanOnce or by onScanTimeout from scanState.
     */
    public interface ScanListener {

        void onTimeout();
        void onSearchFail(int errorCode);
        void onScanResult(ConfigNetParam configNetParam);
        void onApSearchState(int state);
    }





    private boolean matchSsidParts(String[] serverParts, String[] scanParts, int length) {

        boolean ret = true;
        // Both arrays need at least length parts. Java's split drops trailing empty parts, so
        // "a_b_" gives two parts and fails a three-part match.
        if (serverParts == null || serverParts.length<length) {
            return false;
        }
        if (scanParts == null || scanParts.length<length) {
            return false;
        }

        for(int i=0;i<length;i++){

            // Parts are compared case-insensitively; the first difference ends the comparison with
            // false.
            if(!serverParts[i].equalsIgnoreCase(scanParts[i])){
                ret = false;
                break;
            }
        }

        return ret;
    }


}
