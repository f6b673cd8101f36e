/*
 * Progress message with a remaining time and an optional picture URL.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

class DeviceUpdateProgressBean(var content: String, leftTime: Long) : Bean() {
    var leftTime: Long = leftTime
        private set
    var pictureUrl: String? = null

    constructor(content: String, pictureUrl: String?, leftTime: Long) : this(content, leftTime) {
        this.pictureUrl = pictureUrl
    }

    /**
     * Set left time.
     */
    fun setLeftTime(leftTime: Int) {
        // Widens the Int to Long; because the leftTime setter is private, this is the only way to
        // change it from outside.
        this.leftTime = leftTime.toLong()
    }
}
