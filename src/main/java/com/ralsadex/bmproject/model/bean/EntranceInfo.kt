/*
 * Describes a shortcut entry on screen, pairing an entrance type with its label and image, and
 * also implements IControlInfo.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 便捷入口
 */
data class EntranceInfo(
    val entranceType: EntranceType,// 入口类型
    val desc: String, // 展示的描述信息
    val imgResourceId: Int, // 图片资源id
) : Bean(), IControlInfo {

    /**
     * 0：快速控制、1:创建定时
     */
    enum class EntranceType {
        QUICK_CONTROL, CREATE_SCHEDULE,
    }
}
