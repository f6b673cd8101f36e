/*
 * Receives event callbacks from BizPlayer and relays each one to up to two listeners, one set by
 * setOnDataEvent and one by setOnGlobalEvent. init hands this instance to BizPlayer.BizNetAppInit
 * and sets the account. Each On* method logs its arguments, calls mOnDataEvent first and then
 * mOnGlobalDataEvent, skips whichever is null, and returns 0. OnBizNetAppConnectEvent also updates
 * the shared isConnect flag that isConnect() reports.
 */
package com.ralsadex.bmiot_object_model.bizvideo.biz;

import android.os.Environment;
import android.util.Log;

import com.ralsadex.liblog.TLog;
import com.wanshi.player.BizPlayer;

public class AppManager {
    protected static final String TAG = "AppManager";

    private static AppManager instance;
    private OnDataEvent mOnDataEvent;
    private OnDataEvent mOnGlobalDataEvent;
    /**
     * Changed only through setConnect, which OnBizNetAppConnectEvent calls and which is also
     * public.
     */
    private boolean isConnect;

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public int OnBizNetAppConnectEvent(long did, int vod, int status) {
        // Only three status codes touch isConnect: 2011 sets it true, 1007 or 2012 set it false,
        // and any other code leaves it as it was; listeners receive every code either way.
        if (status == 2011) {
            setConnect(true);
        } else if (status == 1007 || status == 2012) {
            setConnect(false);
        }
        Log.d(TAG, "AppManager OnBizNetAppConnectEvent status: " + status + " did: " + did + " vod: " + vod);
        if (mOnDataEvent != null) {
            mOnDataEvent.OnAppConnectEvent(did, vod, status);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnAppConnectEvent(did, vod, status);
        }
        return 0;
    }

    public int OnBizNetAppDeviceStatus(long did, int status) {
        Log.d(TAG, "AppManager OnBizNetAppDeviceStatus did: " + did + " status: " + status);
        if (mOnDataEvent != null) {
            mOnDataEvent.OnAppDeviceStatus(did, status);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnAppDeviceStatus(did, status);
        }
        return 0;
    }

    public int OnBizNetAppNotify(String pid, int status, byte[] jsonStr) {
        // new String(jsonStr) decodes with the platform default charset, and a null jsonStr throws
        // NullPointerException here before either listener is called.
        Log.i(TAG, "AppManager OnBizNetAppNotify:  " + new String(jsonStr) + " uuid: " + pid + "  status: " + status);
        if (mOnDataEvent != null) {
            mOnDataEvent.OnAppNotify(pid, status, jsonStr);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnAppNotify(pid, status, jsonStr);
        }
        return 0;
    }

    public int OnBizNetAppRecvData(long did, int cmdID, int mediaType, byte byteData[]) {
        // As in OnBizNetAppNotify, byteData is decoded for the log before dispatch, so null data
        // throws before the listeners run.
        Log.d(TAG, "AppManager OnBizNetAppRecvData: " + new String(byteData) + " did: " + did + " vod: " + cmdID);
        if (mOnDataEvent != null) {
            mOnDataEvent.OnAppRecvData(did, cmdID, mediaType, byteData);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnAppRecvData(did, cmdID, mediaType, byteData);
        }
        return 0;
    }

    public int OnBizNetAppTalk(long did, int type, int status) {
        Log.d(TAG, "AppManager OnBizNetAppTalk did: " + did + " status: " + status + "  type:  " + type);
        if (mOnDataEvent != null) {
            mOnDataEvent.OnAppTalk(did, type, status);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnAppTalk(did, type, status);
        }
        return 0;
    }

    public int OnBizNetAppWakeup(long did, int status) {
        Log.d(TAG, "AppManager OnBizNetAppWakeup did: " + did + " status: " + status);
        if (mOnDataEvent != null) {
            mOnDataEvent.OnAppWakeup(did, status);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnAppWakeup(did, status);
        }
        return 0;
    }

    public int OnBizNetLanDetect(int count, int index, String ipv4, int port, String pwd, long did) {
        // the password is not written to the log
        Log.d(TAG, "AppManager count: " + count + " index: " + index + " ipv4: " + ipv4 + " port: " + port + " pwd: *** did: " + did);
        // pwd is passed unchanged to both listeners; only the log masks it.
        if (mOnDataEvent != null) {
            mOnDataEvent.OnLanDetect(count, index, ipv4, port, pwd, did);
        }
        if (mOnGlobalDataEvent != null) {
            mOnGlobalDataEvent.OnLanDetect(count, index, ipv4, port, pwd, did);
        }
        return 0;
    }

    public void init(String account) {
        try {
            // The storage path is the parent of the external storage directory plus /a/, so a
            // storage directory of /storage/emulated/0 gives /storage/emulated/a/; the return code
            // is only logged, not checked.
            int ret = BizPlayer.BizNetAppInit(Environment.getExternalStorageDirectory().getParent() + "/a/", this);
            // Runs only if BizNetAppInit did not throw; an Exception from either call is caught
            // and logged rather than passed to the caller.
            BizPlayer.BizNetAppSetUid(account);
            Log.i(TAG, "AppManager BizNetAppTcpInit: " + ret + " " + account);
        } catch (Exception e) {
            TLog.e(TAG, "AppManager init ex : " + e);
        }

    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * Holds one listener: a new call replaces the previous one, and null stops delivery to this
     * slot.
     */
    public void setOnDataEvent(OnDataEvent event) {
        mOnDataEvent = event;
    }

    /**
     * Same single-slot rule as setOnDataEvent; this listener is always called after mOnDataEvent.
     */
    public void setOnGlobalEvent(OnDataEvent event) {
        mOnGlobalDataEvent = event;
    }
}
