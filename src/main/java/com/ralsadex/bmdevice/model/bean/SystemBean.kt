/*
 * Holds the top-level system tree and offers a selection reset and a flattening of its first two
 * levels.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 系统集合
 */
class SystemBean(val systemList: List<FirstLevelSystem>? = null) : Bean() {

    fun clearAllSelect() {
        systemList?.forEach { firstLevel ->
            firstLevel.isSelected = false
            // Only second-level children are cleared; nodes below them keep their selection.
            firstLevel.children?.forEach { it.isSelected = false }
        }
    }

    /**
     * 获取所有分组(一级分组及其子分组)
     */
    fun getAllChildGroup(): List<SystemLevelGroup<*>> {
        // Each parent comes before its children; a null systemList yields an empty list.
        val list = mutableListOf<SystemLevelGroup<*>>()
        systemList?.forEach { firstLevel ->
            list.add(firstLevel)
            firstLevel.children?.let {
                list.addAll(it)
            }
        }
        return list
    }

}
