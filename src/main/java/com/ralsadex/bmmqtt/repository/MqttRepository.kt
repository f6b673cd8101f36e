/*
 * Sends a device property-setting request and reports the result through a Boolean callback. The
 * project id comes from a service looked up on first use, and the user id from a shared view
 * model. The request flow is built and collected inside a coroutine launched on the main
 * dispatcher. Only the response payload is passed on, and the callback receives false on an error
 * or true for each emitted value.
 */
package com.ralsadex.bmmqtt.repository

import com.obbebex.viewmodel.UserInfoViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmmqtt.bean.MqttPropertySetBean
import com.ralsadex.liblog.TLog
import coroutine.launchCoroutine
import l8.IotApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.network.MqttApi
import org.json.JSONException
import callback.ProjectIdProvider
import service.ServiceRegistry

object MqttRepository {

    const val TAG: String = "MqttRepository"

    /**
     * This is fetched once, when the object is first used, while the user id is read from its
     * LiveData on each call.
     */
    var userInfoViewModel = BaseApplication.instance.appViewModelProvider.get(UserInfoViewModel::class.java)

    /**
     * This can be null if no provider is registered, in which case the project id falls back to an
     * empty string.
     */
    val mIProjectId: ProjectIdProvider? by lazy {
        ServiceRegistry.instance.getService(BaseApplication.instance, ProjectIdProvider::class.java)
    }

    fun propertyControl(
        mqttPropertyBean: MqttPropertySetBean,
        callBack: (Boolean) -> Unit
    ) {
        TLog.d(TAG, "propertyControl : mqttPropertyBean is $mqttPropertyBean")
        try {
            launchCoroutine(Dispatchers.Main) {
                // Missing ids become empty strings, so the request is still sent rather than
                // skipped.
                val projectId = mIProjectId?.projectId ?: ""
                val productKey = mqttPropertyBean.productKey ?: ""
                val deviceName = mqttPropertyBean.deviceId ?: ""
                val userId: String = userInfoViewModel.userIdLiveData.value ?: ""

                IotApi.applySchedulers(
                    IotApi.createService(MqttApi::class.java)
                        .setDeviceProperty(projectId, deviceName, productKey, userId, mqttPropertyBean)
                )
                    // only the payload of the response is passed on
                    .map { it.data }
                    .catch {
                        TLog.d(TAG, "propertyControl fail")
                        // After catch handles an error, the flow completes without emitting, so
                        // the caller gets false once and never true.
                        callBack?.invoke(false)
                    }.collect {
                        TLog.d(TAG, "propertyControl success")
                        callBack?.invoke(true)
                    }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
