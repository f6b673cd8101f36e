/*
 * Immutable push-notification payload whose fields are all nullable with null defaults, so a
 * message missing any of them still constructs. It calls UserTopic<Any>() with no arguments, so
 * the inherited data and identifier take their null defaults. Nested values use ExtraAttribute,
 * PopupBean and OtherData.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
open class PushNotify(
    val msgId: String? = null,
    val displayType: Int? = null,
    val pushType: String? = null,
    val noticTitle: String? = null,
    val messageTitle: String? = null,
    val messageContent: String? = null,
    val iconContent: String? = null,
    val iconImage: String? = null,
    val contentImage: String? = null,
    val noticImage: String? = null,
    val skipType: String? = null,
    val skipLinks: String? = null,
    val extraAttribute: ExtraAttribute? = null,
    val requirementCode: String? = null,
    val requirementType: String? = null,
    val iconType: String? = null,
    val popupType: String? = null,
    val popup: PopupBean? = null,
    val deviceId: String? = null,
    val otherData: OtherData? = null,
    val requestId: String? = null,
    val requirementName: String? = null,
    val pushUserType: String? = null,
    val conditionType: String? = null,
    val businessPartyType: String? = null,
    val notifyStatus: String? = null,
    val noticContent: String? = null
) :
    UserTopic<Any>() {

}
