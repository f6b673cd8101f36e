package com.ralsadex.bmpush.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * 消息对象
 */
data class LatestMessageBean(
    var msgId: String? = null,

    var msgTime:Long = 0,

    var isRead: String? = null,
    /**
     * 全局是否点击
     */
    var isClickGlobal: String? = null,
    /**
     * 类目是否点击
     */
    var isClickClassify: String? = null,
    /**
     * 消息标题
     */
    var messageTitle: String? = null,

    /**
     * 消息详细内容
     */
    var messageContent: String? = null,

    var iconContent: String?  = null,
    /**
     * 消息图标
     */
    var iconImage: String?  = null,

    var contentImage: String?  = null,

    var contentStatusImage: String?  = null,

    var displayType:String?  = null,

    var skipType:Int = 0,
    /**
     * 跳转地址
     */
    var skipLinks:String?  = null,

    /**
     * 消息图标显示类型
     */
    var iconType:String? = null,

    /**
     * 推送类型
     */
    var pushType:String? = null,

    var requirementName:String? = null,

    var businessPartyType:String? = null,

    var requestId:String? = null,

    /**
     *  用户类型
     */
    var pushUserType:String? = null,
    /**
     * 条件类型
     */
    var conditionType:String? = null,

    var requirementType:String? = null,

    var circleMessageCount:Int = 0,

    /**
     * 扩展属性
     */
    var extraAttribute:MsgExtraAttribute? = null
) : Bean()
