/*
 * Two hooks for device changes: any change at all, or a new nickname for one device id.
 */
package callback

/**
 * 设备信息变更回调
 */
interface DeviceModifyCallback {
    fun deviceChange()

    fun onDeviceNickNameChange(deviceId: String, nickName: String)
}
