/*
 * Implements every DeviceListener callback with an empty body, so a subclass overrides only the
 * device events it cares about and inherits no-ops for the rest.
 */
package app.cast.listener;

import castmodel.Device2;

public abstract class DeviceListenerAdapter implements DeviceListener {

    @Override
    public void onLostDevice(Device2 device) {

    }

    @Override
    public void onDeviceNotice(Device2 device) {

    }

    @Override
    public void onDeviceConnecting(Device2 device) {

    }

    @Override
    public void onDeviceConnected(Device2 device) {

    }

    @Override
    public void onDeviceDisConnect(Device2 device, int code,String message) {

    }

    @Override
    public void onDeviceConnectFailed(Device2 device, int code,String message) {

    }

    @Override
    public void onFindDevice(Device2 device) {

    }

    @Override
    public void onDeviceInfoChanged(Device2 device) {

    }

    /**
     * The overload without code and message is separate, so overriding one form does not handle
     * the other.
     */
    @Override
    public void onDeviceDisConnect(Device2 device) {

    }
}
