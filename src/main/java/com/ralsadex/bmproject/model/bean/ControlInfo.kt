/*
 * Holds one quick-control action: the command string to send, its image and label, and which of
 * the four control types it triggers.
 */
package com.ralsadex.bmproject.model.bean

import com.ralsadex.raltavel.bean.Bean

data class ControlInfo(
    val commend: String, // 传递用指令
    val imgResourceId: Int, // 图片资源id
    val desc: String, // 展示的描述信息
    val controlType: ControlType, // 控制类型
) : Bean(), IControlInfo {

    /**
     * 0:开机、1:关机、2:冷模式、3:热模式
     */
    enum class ControlType {
        ONE_KEY_OPEN,
        ONE_KEY_CLOSE,
        ONE_KEY_COLD_MODE,
        ONE_KEY_HOT_MODE,
    }
}
