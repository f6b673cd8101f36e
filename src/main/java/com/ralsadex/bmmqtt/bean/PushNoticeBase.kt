/*
 * Open notice base holding type, message id and NoticeBean, all nullable by default.
 */
package com.ralsadex.bmmqtt.bean

import androidx.annotation.Keep

@Keep
open class PushNoticeBase(
    val type: String? = null,
    val msgId: String? = null,
    val notice: NoticeBean? = null
) :
    UserTopic<Any>() {

}
