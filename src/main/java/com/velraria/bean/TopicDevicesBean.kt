/*
 * Wraps a list of topic devices that may be null.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

class TopicDevicesBean(
    val devices: List<TopicDevice>?
) : Bean()
