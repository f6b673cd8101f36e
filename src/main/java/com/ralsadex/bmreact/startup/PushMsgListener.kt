/*
 * Passes RN MQTT messages on to MsgBoxManager only when the path is non-null and contains
 * /thing/push/notify; all other messages are dropped.
 */
package com.ralsadex.bmreact.startup

import com.ralsadex.bmreact.msgbox.MsgBoxManager
import callback.RnMqttMsgCallback

class PushMsgListener : RnMqttMsgCallback {

    override fun onMsg(path: String?, payload: String?) {
        if (path?.contains("/thing/push/notify") == true) {
            MsgBoxManager.dispatchMsg(path, payload)
        }
    }
}
