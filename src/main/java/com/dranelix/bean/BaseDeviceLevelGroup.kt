/*
 * Holds one level of a device group tree and answers selection questions from its own devices list
 * only; children are not consulted.
 */
package com.dranelix.bean

import com.dranelix.R
import com.ralsadex.raltavel.bean.Bean

/**
 * 层级基础数据
 * T -> 字节点类型
 * @property groupId Long
 * @property groupName String
 * @property parentId Long
 * @property levelType Int
 * @property children List<T>?
 */
open class BaseDeviceLevelGroup<T>(
     val groupId: Long = -1L,
     val groupName: String = "",
     val parentId: Long = -1L,
     val levelType: Int = -1,
     val deviceCount: Int = 0,
     val children: List<T>? = null,
     val devices: List<DeviceBean>? = null,
     val canSelectedBoolean: Boolean = false,
     var isCanSelected: Boolean = true,
     var isNeedSelectAllChild: Boolean = false
) : Bean() {

     /**
      * The caller's isSelectedAll wins. Otherwise any selected device gives the partial icon; for
      * example, devices [selected, unselected] with false give ic_group_selected_not_all.
      */
     fun getSelectStateIconRes(isSelectedAll: Boolean): Int {
          return if (isSelectedAll) {
               R.drawable.ic_group_selected
          } else if (hasSelectedOne()) {
               R.drawable.ic_group_selected_not_all
          } else {
               R.drawable.ic_group_unselected
          }
     }

     /**
      * Returns null when devices is null, and an empty list when none are selected; order follows
      * devices.
      */
     fun getSelectedDevices(): List<DeviceBean>? {
          devices?.let {
               val list = ArrayList<DeviceBean>()
               it.forEach { item ->
                    item.takeIf { itemBean -> itemBean.isSelected }?.let { list.add(item) }
               }
               return list
          }
          return null
     }

     fun hasSelectedOne(): Boolean {
          devices?.let {
               if (it.isNotEmpty()) {
                    for (bean in it) {
                         if (bean.isSelected) return true
                    }
                    return false
               }
          }
          return false
     }

     /**
      * Unlike Kotlin's all, null or empty devices give false, so a group without devices never
      * counts as fully selected.
      */
     fun isSelectAllDevice(): Boolean {
          devices?.let {
               if (it.isNotEmpty()) {
                    for (bean in it) {
                         if (!bean.isSelected) return false
                    }
                    return true
               }
          }
          return false
     }
}
