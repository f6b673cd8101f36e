package com.dranelix.bean

import com.baozi.treerecyclerview.item.TreeItemData

/**
 * 层级基础数据
 * T -> 字节点类型
 * @property groupId Long
 * @property groupName String
 * @property parentId Long
 * @property levelType Int
 * @property children List<T>?
 */
open class BaseLevelGroup<T>(
     val groupId: Long = -1L,
     var groupName: String = "",
     val parentId: Long = -1L,
     val levelType: Int = -1,
     val deviceCount: Int = 0,
     val children: List<T>? = null
) : TreeItemData()
