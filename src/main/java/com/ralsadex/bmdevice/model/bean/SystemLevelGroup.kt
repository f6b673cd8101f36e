package com.ralsadex.bmdevice.model.bean

import com.baozi.treerecyclerview.item.TreeItemData

/**
 * 系统
 */
open class SystemLevelGroup<T : TreeItemData>(
    var id: String? = null,
    var name: String? = null,
    var deviceCount: Int = 0,
    var devices: List<SystemDevice>? = null,
    var children: List<T>? = null
) : TreeItemData(false, false, false, false, true)
