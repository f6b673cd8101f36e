/*
 * Mutable holder for optional extra message fields, used as LatestMessageBean's extraAttribute,
 * and marked @Keep so code shrinking leaves the class intact.
 */
package com.ralsadex.bmpush.model.bean

import androidx.annotation.Keep

/**
 * 消息扩展字段
 */
@Keep
class MsgExtraAttribute {
    /**
     * 展示位置
     */
    var positions:String? = null

    /**
     * Stays null unless a value is assigned.
     */
    var redPoint:String? = null

    var terminal:String?  =  null

    /**
     * 活动是否已失效
     */
    var isActivityExpire:Boolean = false

    /**
     * 活动时间
     */
    var activityTime:String?  = null

    /**
     * 事件类型
     */
    var eventType:Int? = null
}
