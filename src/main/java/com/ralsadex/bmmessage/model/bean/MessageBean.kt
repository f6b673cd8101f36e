/*
 * Holds one page of messages with its offset, page size, total count and time.
 */
package com.ralsadex.bmmessage.model.bean

import com.ralsadex.raltavel.bean.Bean

data class MessageBean(
    val offset: Int = 0,
    val pageSize: Int = 0,
    val total: Int = 0,
    val list: List<MessageList>?,
    val time: Long = 0
) : Bean()
