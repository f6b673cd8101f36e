package app.cast.listener;

import castmodel.Device2;

/**
 * 设备变化监听器。
 *
 */
public interface DeviceListener  {


    /**
     * 设备刷新列表丢失。
     *
     * @param device
     */
    void onLostDevice(Device2 device);


    /**
     * 接收设备应用通道消息。
     *
     */
    void onDeviceNotice(Device2 device);

    /**
     * 设备正在连接。
     *
     * @param device
     */
    void onDeviceConnecting(Device2 device);

    /**
     * 设备连接成功，并可以提供CastSession服务。
     *
     * @param device
     */
    void onDeviceConnected(Device2 device);

    /**
     * 设备连接断开。
     *
     * @param device
     */
    void onDeviceDisConnect(Device2 device, int code,String message);
    /**
     * Overload without a code or message. Implementers receive the two disconnect forms through
     * separate methods and must handle each.
     */
    void onDeviceDisConnect(Device2 device);

    /**
     * 设备连接失败。
     *
     * @param device
     */
    void onDeviceConnectFailed(Device2 device, int code,String message);




    /**
     * 发现设备。
     */
    void onFindDevice(Device2 device);
    /**
     * 发现设备信息发生改变。
     */
    void onDeviceInfoChanged(Device2 device);


}
