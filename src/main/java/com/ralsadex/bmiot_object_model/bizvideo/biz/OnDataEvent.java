/*
 * Declares one callback per engine event kind; all but OnAppNotify are keyed by a long did, while
 * OnAppNotify takes a string pid and raw JSON bytes.
 */
package com.ralsadex.bmiot_object_model.bizvideo.biz;

/**
 * The door camera engine's events as AppManager hands them on.
 */
public interface OnDataEvent {
    void OnAppConnectEvent(long did, int vod, int status);

    void OnAppDeviceStatus(long did, int status);

    void OnAppNotify(String pid, int status, byte[] json);

    void OnAppRecvData(long did, int cmdId, int mediaType, byte[] data);

    void OnAppTalk(long did, int type, int status);

    void OnAppWakeup(long did, int status);

    void OnLanDetect(int count, int index, String ipv4, int port, String pwd, long did);
}
