/*
 * Passes one MQTT message's topic and payload, either of which may be null, to an RN page.
 */
package callback

/**
 * RN页面的MQTT消息回调
 */
interface RnMqttMsgCallback {
    fun onMsg(topic: String?, payload: String?)
}
