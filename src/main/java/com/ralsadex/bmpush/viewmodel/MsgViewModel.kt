/*
 * Runs the app's message and push-token requests from a ViewModel: it fetches the latest message
 * into a LiveData, sometimes through a countdown, sends or unregisters the push token, and updates
 * a message's status. Every request except the status update runs in viewModelScope, so it stops
 * when the ViewModel is cleared. Token sending keeps a failure counter that all calls share, and
 * it relaunches itself after a failure.
 */
package com.ralsadex.bmpush.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmpush.model.bean.LatestMessageBean
import com.ralsadex.bmpush.repository.MessageApi
import com.ralsadex.bmpush.repository.LatestMessageRepository
import com.ralsadex.bmpush.utils.RawPostApi
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import l8.IotApi
import dallatec.utils.flowCountDown

class MsgViewModel(app: Application) : BaseViewModel(app) {


    companion object {
        const val TAG = "MsgViewModel"
        const val NOTIFICATION_IS_CLICKED = "1"
    }

    private val repository: LatestMessageRepository by lazy(LazyThreadSafetyMode.NONE) {
        LatestMessageRepository()
    }
    val lastMsgLiveData = UnPeekLiveData<LatestMessageBean>()

    // Consecutive failed attempts of sending the push register id
    private var requestCount = 0

    /**
     * Collects the repository flow and puts each non-null item into lastMsgLiveData, skipping
     * nulls. An error is only logged, so the value already held stays in place.
     */
    fun getLatestMessage() {
        viewModelScope.launch {
            repository.fetchLatestMessage()
                .catch {
                    Log.i(TAG, "getLatestMessage: error $it")
                }
                .collect {
                    Log.i(TAG, "getLatestMessage: $it")
                    it?.let {
                        lastMsgLiveData.value = it
                    }
                }
        }
    }

    private var countJob: Job? = null

    /**
     * Runs only one countdown at a time: a call made while countJob is active returns at once.
     * Otherwise a new job starts with the arguments 3 and 1000L, and its action calls
     * getLatestMessage.
     */
    fun getLatestMessageWithDelay() {
        if (countJob?.isActive == true) {
            Log.i(TAG, "getLatestMessageWithDelay: isActive")
            return
        } else {
            countJob?.cancel()
        }
        countJob = flowCountDown(
            3,
            viewModelScope,
            null,
            {
                getLatestMessage()
            },
            1000L
        )
    }

    fun sendRegisterId(params: Map<String, String>, needDelay: Boolean = false) {
        viewModelScope.launch {
            if (needDelay) {
                Log.i(TAG, "sendRegisterIdId: delay")
                delay(1000L)
            }
            IotApi.applySchedulers(
                IotApi.createService(RawPostApi::class.java)
                    .postRaw("/ac-commerce/app/message-center/update_third_push_token", params)
            )
                .catch {
                    // Retry with a delay until four attempts in a row have failed
                    requestCount++
                    if (requestCount < 4) {
                        // The retry waits 1000 ms in a new coroutine. Only a success resets
                        // requestCount. For example, failures count 1, 2 and 3 and each one
                        // retries, the fourth stops the retries, and a later failing call then
                        // counts 5 and does not retry.
                        sendRegisterId(params, true)
                    }
                }
                .collect {
                    requestCount = 0
                }
        }
    }

    fun unRegisterPush(params: Map<String, String>) {
        viewModelScope.launch {
            // Failures are printed and logged, and a success is only logged, so no ViewModel state
            // changes here.
            IotApi.applySchedulers(
                IotApi.createService(RawPostApi::class.java).postRaw("/v1/auth/user_logout", params)
            )
                .catch {
                    it.printStackTrace()
                    TLog.i("TclPushClient", "\u9000\u51fa\u767b\u5f55\u6ce8\u9500\u63a8\u9001\u5931\u8d25::::")
                }
                .collect {
                    TLog.i("TclPushClient", "\u9000\u51fa\u767b\u5f55\u6ce8\u9500\u63a8\u9001\u6210\u529f::::$it")
                }
        }
    }

    /**
     * Keeps null arguments as null map values. It returns the service's Flow without collecting
     * it, so the request runs only when the caller collects.
     */
    fun updateMessageStatus(msgId: String?, statusType: String?): Flow<Any?> {
        val map = HashMap<String, String?>()
        map["msgId"] = msgId
        map["statusType"] = statusType
        return IotApi.createService(MessageApi::class.java).updateMessageStatus(map)
    }
}
