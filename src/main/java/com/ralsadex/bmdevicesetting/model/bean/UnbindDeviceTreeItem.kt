/*
 * Models the unbind tree nodes as a sealed hierarchy: gateways at level 0, virtual systems
 * grouping sub-devices, and sub-devices as leaves. Each node's id, name, hasChildren and
 * childCount are computed once at construction from its wrapped bean and children list. Later
 * changes to level, selection or expansion, which are mutable, do not update them.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.velraria.bean.DeviceUnbindListItem
import com.velraria.bean.SubDevice
import com.velraria.bean.VirtualSystem

/**
 * 解绑设备树结构模型体系
 * 
 * 支持主设备、虚拟系统、子设备的三级树结构。
 */
sealed class UnbindDeviceTreeItem {
    /** 唯一标识符 */
    abstract val id: String
    /** 显示名称 */
    abstract val name: String
    /** 当前选中状态 */
    abstract var isSelected: Boolean
    /** 层级深度 */
    abstract var level: Int
    /** 节点展开或收起状态 */
    abstract var isExpanded: Boolean
    /** 子节点列表 */
    abstract val children: List<UnbindDeviceTreeItem>?
    /** 是否包含子节点 */
    abstract val hasChildren: Boolean
    /** 子节点中的设备总数 */
    abstract val childCount: Int
    /** 判定节点是否为物理设备实体 */
    abstract val isDevice: Boolean

    /**
     * 主网关 (根级设备)
     */
    data class MainDeviceItem(
        val device: DeviceUnbindListItem,
        override var isSelected: Boolean = false,
        override var isExpanded: Boolean = false,
        override val children: List<UnbindDeviceTreeItem>? = null
    ) : UnbindDeviceTreeItem() {
        /**
         * Missing ids and names become empty strings rather than null.
         */
        override val id: String = device.deviceId ?: ""
        override val name: String = device.deviceName ?: ""
        /**
         * level is declared in the body, not the constructor, so data-class equals and copy ignore
         * it, and a copy returns to the default level.
         */
        override var level: Int = 0
        override val hasChildren: Boolean = !children.isNullOrEmpty()
        // 虚拟系统节点计入其下的设备数，其余设备节点各计 1
        override val childCount: Int = children?.sumOf { 
            // Children made of one virtual system with two sub-devices plus one direct sub-device
            // give a count of 2 + 1 = 3.
            if (it is VirtualSystemItem) it.children?.count { sub -> sub.isDevice } ?: 0
            else if (it is SubDeviceItem || it.isDevice) 1
            else 0
        } ?: 0
        
        override val isDevice: Boolean = true
    }

    /**
     * 虚拟系统 (分组虚拟节点)
     */
    data class VirtualSystemItem(
        val virtualSystem: VirtualSystem,
        override var isSelected: Boolean = false,
        override var isExpanded: Boolean = false,
        override val children: List<UnbindDeviceTreeItem>? = null
    ) : UnbindDeviceTreeItem() {
        override val id: String = virtualSystem.systemId ?: ""
        /**
         * The display name is also taken from systemId.
         */
        override val name: String = virtualSystem.systemId ?: "" 
        override var level: Int = 1
        override val hasChildren: Boolean = !children.isNullOrEmpty()
        /**
         * Only device nodes among the children are counted, so a nested group would add nothing.
         */
        override val childCount: Int = children?.count { it.isDevice } ?: 0
        
        override val isDevice: Boolean = false
    }

    /**
     * 物理子设备 (终端实体节点)
     */
    data class SubDeviceItem(
        val subDevice: SubDevice,
        override var isSelected: Boolean = false,
        override var isExpanded: Boolean = false
    ) : UnbindDeviceTreeItem() {
        override val id: String = subDevice.deviceId ?: ""
        override val name: String = subDevice.deviceName ?: ""
        override var level: Int = 2
        override val children: List<UnbindDeviceTreeItem>? = null
        override val hasChildren: Boolean = false
        override val childCount: Int = 0
        
        override val isDevice: Boolean = true
    }
}
