/*
 * Pairs a nullable key with a nullable value as a Bean.
 */
package com.ralsadex.bmmessage.model.bean

import com.ralsadex.raltavel.bean.Bean

data class MessageNoticeBean(val key: String?, val value: String?) : Bean()
