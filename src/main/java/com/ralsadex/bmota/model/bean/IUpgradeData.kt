/*
 * Base for upgrade-list rows; itemType sets each row's view type, and needTopMargin defaults to
 * true.
 */
package com.ralsadex.bmota.model.bean

import androidx.annotation.Keep

import com.ralsadex.raltavel.bean.Bean

/**
 * 升级列表中的item数据基类
 */
open class IUpgradeData(val itemType: ItemType) : Bean() {
    var needTopMargin = true

    @Keep
    enum class ItemType {
        /**
         * LIST视图的类型
         */
        UPGRADE_MANAGER, EMPTY, DEVICE, TITLE
    }
}
