/*
 * Fetches MQTT connection info from the load-balance endpoint on an IO coroutine and retries when
 * the response has no data. A good result is saved as JSON in MMKV, its userId is pushed to the
 * shared UserInfoViewModel, and it is then passed to the callback. A null collected value is
 * replaced by the cached copy. An error that survives the retries gives the callback null.
 */
package com.ralsadex.bmmqtt.repository

import com.obbebex.viewmodel.UserInfoViewModel
import com.blankj.utilcode.util.GsonUtils
import com.comm.utils.BackgroundExecutor
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmmqtt.bean.MqttInfo
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.networkapi.errorhandler.ExceptionHandle

import android.util.Log

import app.network.MqttApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

import l8.IotApi

object MqttInfoHelper {

    const val TAG = "MqttInfoHelper"

    /**
     * Taken from BaseApplication's view-model provider once, when this object is first
     * initialized.
     */
    var userInfoViewModel = BaseApplication.instance.appViewModelProvider
        .get(UserInfoViewModel::class.java)

    fun getMqttInfo(callback: (MqttInfo?) -> Unit) {
        // Each call starts an independent coroutine in a fresh scope that nothing here cancels, so
        // the callback runs on an IO thread, not the main thread.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            with(IotApi) {
                applySchedulers(createService(MqttApi::class.java)
                    .getMqttInfo("/ac-commerce/app/index/service/loadBalance")
                    .map {
                        if (null == it.data) {
                            Log.w(TAG, "getMqttInfo is null!!")
                            // Throwing here turns a missing data field into a retryable
                            // ResponeThrowable.
                            throw ExceptionHandle.ResponeThrowable(Throwable("data is null"))
                        } else {
                            it.data
                        }
                    }.retryWhen { cause, attempt ->
                        cause is ExceptionHandle.ResponeThrowable && attempt <= 3
                    })
            }.catch {
                // Reached when retries run out or on any other error; the cached copy is not
                // consulted on this path.
                TLog.i(TAG, it.toString())
                callback(null)
            }.collect {
                // 如果mqttinfo为空直接从缓存里面拿
                val mqttInfo = MmkvCache.getMmkv("iot_rn_info").let { mmkv ->
                    it?.let { mqtt ->
                        //保存在kv中
                        mmkv.setString("mqtt_info", GsonUtils.toJson(mqtt))
                        // LiveData.value may only be set on the main thread, hence the hop.
                        BackgroundExecutor.runOnUiThread {
                            userInfoViewModel.userIdLiveData.value = mqtt.userId
                        }
                        mqtt
                    } ?: GsonUtils.fromJson(
                        mmkv.getString("mqtt_info"),
                        MqttInfo::class.java
                    )
                }
                callback(mqttInfo)
            }
        }
    }
}
