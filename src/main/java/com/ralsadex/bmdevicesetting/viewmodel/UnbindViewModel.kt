/*
 * Runs the unbind screens' two flows, one for gateways and one for devices, each with a list fetch
 * and an unbind call. Every public method launches a coroutine in viewModelScope, collects a
 * repository flow and posts the outcome as a Result on a private UnPeekLiveData. Callers observe
 * only the read-only LiveData views. Gateway calls feed gatewaysLiveData and unbindResultLiveData,
 * and device calls feed deviceUnbindListLiveData and deviceUnbindResultLiveData.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.comm.utils.UnPeekLiveData
import com.velraria.bean.DeviceUnbindListItem
import com.velraria.bean.MqttGateWay
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdevicesetting.model.bean.UnbindDeviceTreeBuilder
import com.ralsadex.bmdevicesetting.model.bean.UnbindDeviceTreeItem
import com.ralsadex.bmdevicesetting.model.repository.DeviceSettingRepository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UnbindViewModel(app: Application): BaseViewModel(app) {
    /**
     * The repository is created on first use without locking, and that first use happens inside
     * viewModelScope coroutines, which run on the main dispatcher.
     */
    private val repository: DeviceSettingRepository by lazy(LazyThreadSafetyMode.NONE) {DeviceSettingRepository()}

    private val _gatewaysLiveData = UnPeekLiveData<Result<List<MqttGateWay>>>()
    public val gatewaysLiveData: LiveData<Result<List<MqttGateWay>>> = _gatewaysLiveData.asLiveData()

    private val _unbindResultLiveData = UnPeekLiveData<Result<Any>>()
    public val unbindResultLiveData: LiveData<Result<Any>> = _unbindResultLiveData.asLiveData()

    // LiveData for device list
    private val _deviceUnbindListLiveData = UnPeekLiveData<Result<List<UnbindDeviceTreeItem>>>()
    public val deviceUnbindListLiveData: LiveData<Result<List<UnbindDeviceTreeItem>>> = _deviceUnbindListLiveData.asLiveData()

    // LiveData for unbind result
    private val _deviceUnbindResultLiveData = UnPeekLiveData<Result<Any>>()
    public val deviceUnbindResultLiveData: LiveData<Result<Any>> = _deviceUnbindResultLiveData.asLiveData()


    fun deviceUnbind(
        deviceIds: List<String>,
        projectId: Long? = null,
        userId: String? = null
    ) {
        viewModelScope.launch {
            // An empty id list returns before any request, so observers receive no result at all
            // for that call.
            if (deviceIds.isEmpty()) return@launch
            try {
                // The catch operator turns upstream flow errors into a failure, and the
                // surrounding try turns exceptions thrown while starting or collecting the flow
                // into a failure.
                repository.deviceUnbind(deviceIds, projectId, userId)
                    .catch { exception ->
                        _deviceUnbindResultLiveData.setValue(Result.failure(exception))
                    }
                    .collect {
                        // Each emission posts success(true) and discards the emitted value, so a
                        // flow that emits twice posts two successes.
                        _deviceUnbindResultLiveData.setValue(Result.success(true))
                    }
            } catch (e: Exception) {
                _deviceUnbindResultLiveData.setValue(Result.failure(e))
            }
        }
    }

    fun getDeviceUnbindList(
        projectId: String?,
        userId: String? = null
    ){
        viewModelScope.launch {
            try {
                repository.getDeviceUnbindList(projectId, userId)
                    .catch {
                        _deviceUnbindListLiveData.setValue(Result.failure(it))
                    }.collect {
                        handleUnbindList(it)
                    }
            } catch (e: Exception) {
                _deviceUnbindListLiveData.setValue(Result.failure(e))
            }
        }
    }

    /**
     * A null response is published as a successful empty list rather than a failure, so the screen
     * shows nothing instead of an error.
     */
    private suspend fun handleUnbindList(deviceUnbindList: List<DeviceUnbindListItem>?){
        if (deviceUnbindList != null){
            // Turns the flat response items into the tree of UnbindDeviceTreeItem values that the
            // screen observes.
            val tree = UnbindDeviceTreeBuilder.buildTree(deviceUnbindList)
            _deviceUnbindListLiveData.setValue(Result.success(tree))
        }else{
            _deviceUnbindListLiveData.setValue(Result.success(emptyList()))
        }
    }

    fun getGateWayList(projectId: String, needDelay: Boolean = false){
        viewModelScope.launch {
            if (needDelay){
                // With needDelay true, the fetch starts 5000 ms later, and the coroutine is
                // cancelled with the ViewModel if it is cleared before then.
                kotlinx.coroutines.delay(5000)
            }
            repository.getUnbindList(projectId)
                .catch {
                    _gatewaysLiveData.setValue(Result.failure(it))
                }
                .collect {
                    // A null gateway list becomes an empty success through orEmpty.
                    handleGatewayList(it.orEmpty())
                }
        }
    }

    private suspend fun handleGatewayList(gateWayList: List<MqttGateWay>){
        _gatewaysLiveData.setValue(Result.success(gateWayList))
    }

    public fun unBindDevice(gateWayList: List<MqttGateWay>){
        viewModelScope.launch {
            // An empty gateway list returns without a request, so unbindResultLiveData receives
            // nothing.
            if (gateWayList.isEmpty()) return@launch
            repository.unBindDevice(gateWayList)
                .catch {
                    _unbindResultLiveData.setValue(Result.failure(it))
                }
                .collect {
                    _unbindResultLiveData.setValue(Result.success(true))
                }
        }
    }


}
