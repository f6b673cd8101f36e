/*
 * Lets other code refresh the device list or groups, and check or leave its edit mode.
 */
package callback

/**
 * 设备列表页（DeviceFragment）注册的刷新入口，按类注册在 CommonApiViewModel 中，同一时间只有一个
 */
interface DeviceRefreshListener {
    fun refreshDeviceList()

    fun isInEditMode(): Boolean

    fun exitEditMode()

    fun refreshGroups()
}
