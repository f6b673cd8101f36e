/*
 * Adds to the device listener adapter one abstract hook, initFinish, which every implementation
 * must supply.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.api;

import app.cast.listener.DeviceListenerAdapter;

public abstract class ITCastCallback extends DeviceListenerAdapter {

    /**
     * tcast init done
     */
    public abstract void initFinish();

}
