/*
 * Holds shared constants for TV casting: connection status codes, the connect timeout of 20 000,
 * two scan durations, a scan message id, and the media type codes that TvMediaManager.play
 * dispatches on. mockDeviceInfo builds a fake Device2 that can be marked connected or not.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast

import java.util.Random
import castmodel.Device2

object TvCastConst {
    const val APP_ID = "YOUR_APP_ID"

    //连接中
    const val STATUS_CONNECTING = 0

    //连接乐联乐链成功
    const val STATUS_CONNECTED_SUCCESS = 1

    //连接乐联乐链失败
    const val STATUS_CONNECTED_FAILED = 2

    //连接超时
    const val TIMEOUT_CONNECT = 20 * 1000
    const val DURATION_SCAN1 = 5
    const val DURATION_SCAN2 = 8

    const val MSG_SCAN = 1001

    const val MEDIA_MIRROR = 2

    const val MEDIA_AUDIO = 101

    const val MEDIA_VIDEO = 102

    const val MEDIA_IMAGE = 103

    var mockSwitch = false

    var mockNumber = 3

    fun mockDeviceInfo(isConnected:Boolean=true):Device2{
        val device = Device2()
        device.setIp("192.168.3.74")
        device.setStatus(0)
        device.setDeviceType("TV")
        //判断是否已经连接
        device.setConnected(isConnected)
        //固件版本
        device.setFirmwareVersion("14")
        //protocol
        device.setProtocol("0117411110101210111100000101111111110011111000")

        // Each getRandom call gives one digit from 0 to 8, so the first two octets are random
        // digit pairs, e.g. digits 3, 7, 0, 5 give 37:05 ahead of the fixed tail. The name then
        // repeats this mac.
        val code = getRandom() + getRandom() + ":" + getRandom() + getRandom() + ":80:35:8b:0a"
        //Mac部分
        device.setMac(code)
        device.setName("TV Mock "+device.getMac())
        return device
    }

    private fun getRandom(): String {
        return Random().nextInt(9).toString()
    }
}
