/*
 * Turns a flat gateway list into the tree modelled by UnbindDeviceTreeItem, one MainDeviceItem per
 * input device in input order. For each device, virtual systems are walked first, and each becomes
 * a level-1 node holding its level-2 sub-devices. Direct sub-devices follow as level-1 nodes. A
 * per-device id set is shared by both passes, so a sub-device is placed only once per gateway.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.velraria.bean.DeviceUnbindListItem

/**
 * 解绑设备树结构构建工具类
 * 
 * 负责将网关设备列表转换为树形结构
 * 结构层级：主设备 (Level 0) -> 虚拟系统 (Level 1) -> 子设备 (Level 2)
 */
object UnbindDeviceTreeBuilder {

    /**
     * 构建树节点列表
     * @param devices 扁平的网关设备列表
     * @return 组装好的树形结构列表
     */
    fun buildTree(devices: List<DeviceUnbindListItem>?): List<UnbindDeviceTreeItem> {
        // Null and empty input both yield an empty list, so callers need no null check.
        if (devices.isNullOrEmpty()) return emptyList()
        
        val rootList = ArrayList<UnbindDeviceTreeItem>(devices.size)

        devices.forEach { device ->
            val children = mutableListOf<UnbindDeviceTreeItem>()
            // This set is scoped to one main device, so the same sub-device id can still appear
            // under two gateways. Because virtual systems are processed before direct sub-devices,
            // suppose system A lists x and y and the direct list has y and z: A keeps x and y, and
            // only z is added directly.
            val processedAllSubDeviceIds = LinkedHashSet<String>()

            // 处理虚拟系统及其子设备 (Level 1 -> Level 2)
            device.virtualSystemList?.forEach { vs ->
                val vsChildren = vs.subDeviceList.orEmpty()
                    .filter { subDevice ->
                        val id = subDevice.deviceId.orEmpty()
                        // 两层校验
                        // 1. 过滤空 ID
                        // 2. 全局去重 (防止跨虚拟系统重复出现)
                        id.length > 0 && processedAllSubDeviceIds.add(id)
                    }
                    .map { subDevice ->
                        UnbindDeviceTreeItem.SubDeviceItem(subDevice).apply {
                            level = 2
                        }
                    }
                
                // 只有当虚拟系统下确实有合法子设备时，才添加该系统
                if (vsChildren.isNotEmpty()) {
                    val vsItem = UnbindDeviceTreeItem.VirtualSystemItem(
                        virtualSystem = vs,
                        children = vsChildren
                    ).apply { level = 1 }
                    children.add(vsItem)
                }
            }

            // 处理直连子设备 (Level 1)
            device.subDeviceList?.forEach { subDevice ->
                val id = subDevice.deviceId.orEmpty()
                // 应用相同的去重和合法性校验
                if (id.length > 0 && processedAllSubDeviceIds.add(id)) {
                    val item = UnbindDeviceTreeItem.SubDeviceItem(subDevice)
                    // Direct children sit one level below the gateway, overriding the
                    // SubDeviceItem default of 2.
                    item.level = 1
                    children.add(item)
                }
            }

            // 组装主设备节点
            rootList.add(UnbindDeviceTreeItem.MainDeviceItem(device, children = children))
        }
        return rootList
    }
}
