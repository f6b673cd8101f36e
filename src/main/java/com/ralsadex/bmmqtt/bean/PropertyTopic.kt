/*
 * Open subclass of MqttBean with no members, used as PropertyBean's parent.
 */
package com.ralsadex.bmmqtt.bean

open class PropertyTopic : MqttBean()
