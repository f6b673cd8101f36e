/*
 * Lets a React Native device screen react to device state. refreshRnList sends an
 * "onRemoteMessage" event with topic "stateInfoChange" and a JSON body that asks the JS side to
 * refresh its device list. subscribeTopic hands off to subscribeTopicOnMainThread, which, on the
 * main-thread handler, swaps any earlier MQTT topic listener for a new one that only logs each
 * PropertyBean. onDestroy sets destroyed, clears pending posts and removes the listener, so later
 * posts return early. Both companion checks return false for any input.
 */
package com.ralsadex.bmreact.device.rnpackage.multivariable

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.velraria.viewmodel.DeviceViewModel
import com.facebook.react.bridge.WritableNativeMap
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addDeviceTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeDeviceTopicListener
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmmqtt.bean.PropertyBean
import com.ralsadex.liblog.TLog
import com.ralsadex.libreact.base.BaseJsModule
import com.ralsadex.libreact.listeners.RnLifecycleListener
import org.json.JSONException
import org.json.JSONObject

class MultiVariableUnitManager(
    private val curDevices: List<Device>,
    private val messageSender: BaseJsModule,
) :
    RnLifecycleListener {

    val TAG = "MultiVariableUnitManager"

    private val deviceViewModel: DeviceViewModel = BaseApplication.getInstance().appViewModelProvider.get(DeviceViewModel::class.java)

    /**
     * Subscription work is posted here, so repeated calls run one after another in the order they
     * were made.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the single listener registered by this instance so it can be removed before a
     * replacement is added and again in onDestroy.
     */
    private var listener: TopicListener<PropertyBean>? = null

    /**
     * Checked inside each queued post so that a post reached after teardown cannot register a
     * fresh listener.
     */
    private var destroyed = false


    companion object {
        fun isMultiVariableUnitDevice(devices: List<Device>): Boolean {
            return false
        }

        fun isMultiVariableUnitSubDevice(devices: List<Device>): Boolean {
            return false
        }
    }

    private fun refreshRnList(){
        TLog.d(TAG, "after filter, refresh.")
        try {
            val eventData = WritableNativeMap()
            val msgJson = JSONObject()
            eventData.putString("topic", "stateInfoChange")
            // The value is the string "true", not a boolean, and the whole object travels as a
            // string in msgBody.
            msgJson.put("refreshDeviceList", "true")
            eventData.putString("msgBody", msgJson.toString())
            TLog.d(TAG, "msgJson = ${eventData.getString("msgBody")}")
            messageSender.sendEvent("onRemoteMessage", eventData)
        } catch (e: JSONException) {
            TLog.d(TAG, "send error $e")
        }
    }

    override fun onDestroy() {
        destroyed = true
        mHandler.removeCallbacksAndMessages(null)
        IotMqttManager.removeDeviceTopicListener(listener)
        listener = null
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun subscribeTopic(devices: List<Device>) {
        // Only emptiness is checked: any non-empty list leads to the same subscription, which does
        // not use the list's contents.
        if(devices.isEmpty()){
            return
        }

        subscribeTopicOnMainThread()
    }

    fun subscribeTopicOnMainThread() {
        mHandler.post {
            if (destroyed) return@post
            // Removing the previous listener first keeps at most one registered, so repeated
            // subscribes do not stack duplicate handlers.
            listener?.let { IotMqttManager.removeDeviceTopicListener(it) }
            // The also block runs while the argument is built, so the field points at the new
            // listener before it is added.
            IotMqttManager.addDeviceTopicListener(null, object : TopicListener<PropertyBean> {
                override fun onMessage(bean: PropertyBean) {
                    TLog.i(TAG, "subscribeTopicOnMainThread onMessage=$bean")
                }
            }.also { listener = it })
        }
    }


}
