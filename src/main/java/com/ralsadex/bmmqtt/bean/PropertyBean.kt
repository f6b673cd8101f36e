/*
 * Mutable data class: device id, property params keyed by name, message id, version.
 */
package com.ralsadex.bmmqtt.bean

data class PropertyBean(var deviceId: String? =null, var params: Map<String, DataBean>?, var msgId: String? =null, var version: String? = null):PropertyTopic()
