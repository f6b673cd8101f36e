/*
 * Holds one message record as a data class extending Bean. Most fields are nullable strings, and
 * the timestamp and read flag default to zero when omitted.
 */
package com.ralsadex.bmmessage.model.bean

import com.ralsadex.raltavel.bean.Bean

/**
 * Every property is a read-only val, so any changed instance has to be built with the generated
 * copy function.
 */
data class MessageList(
    val msgTime: Long = 0,
    val msgId: String?,
    val messageTitle: String?,
    val messageContent: String?,
    val iconContent: String?,
    val iconImage: String?,
    val contentImage: String?,
    val contentStatusImage: String?,
    val isRead: Int = 0,
    val displayType: String?,
    val pushType: String?,
    val skipType: String?,
    val skipLinks: String?,
    val extraAttribute: ExtraAttribute?,
    val requirementCode: String?,
    val requirementType: String?,
    val iconType: String?,
    val popupType: String?,
    val requestId: String?,
    val requirementName: String?,
    val pushUserType: String?,
    val conditionType: String?,
    val businessPartyType: String?
) : Bean()
