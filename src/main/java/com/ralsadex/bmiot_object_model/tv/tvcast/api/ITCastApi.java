/*
 * Contract for a casting backend: initialise it with a context and a callback, scan for devices,
 * connect and disconnect one Device2, query the connection state and file-server port, then
 * release it.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.api;

import android.content.Context;

import castmodel.Device2;

public interface ITCastApi {

    /**
     * init api
     */
    void init(Context context, ITCastCallback cb);

    /**
     * release
     */
    void release();

    void startScanDevice();

    void stopScanDevice();

    /**
     * start to scan device
     */
    void tryToScanDevice();

    /**
     * connect device
     */
    void connectDevice(Device2 device2);

    /**
     * disconnect device
     */
    void disConnectDevice();

    boolean isConnected();

    int getPort();
}
