/*
 * Exposes the two DeviceRepository requests to the UI as results. Each call launches a coroutine
 * through launchOnUI, collects the flow and posts either a success or the caught error into its
 * own UnPeekLiveData.
 */
package com.zensano.viewmodel

import android.app.Application

import com.zensano.model.http.DeviceRepository
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmiot_device_search.beans.ManualNetwork

import kotlinx.coroutines.flow.catch

class ConfigNetMainViewModel(application: Application) : BaseViewModel(application) {

    private val TAG = ConfigNetMainViewModel::class.java.simpleName

    /**
     * The repository is created on first use.
     */
    private val mNetRepository by lazy { DeviceRepository() }

    val modifyDevNameResult = UnPeekLiveData<Result<String>>()
    val manualNetwork = UnPeekLiveData<Result<ManualNetwork?>>()

    /**
     * 修改设备名称
     */
    fun modifyDevName(newDevName: String, deviceId: String, isDefault: String = "N") {
        launchOnUI {
            mNetRepository.modifyDevName(newDevName, deviceId, isDefault)
                .catch {
                    // catch only handles upstream errors, so after a failure is posted the flow
                    // ends and collect gets nothing.
                    modifyDevNameResult.value = Result.failure(it)
                }.collect {
                    // A success carries the requested name, not the server response. A call with
                    // "Kitchen" posts Result.success("Kitchen") for each emission.
                    modifyDevNameResult.value = Result.success(newDevName)
                }
        }
    }

    /**
     * 获取网络配置说明
     */
    fun getManualNetwork(productKey: String) {
        launchOnUI {
            mNetRepository.queryProduct(productKey)
                .catch {
                    manualNetwork.value = Result.failure(it)
                }.collect {
                    // A null ManualNetwork from the server is still posted as a success.
                    manualNetwork.value = Result.success(it)
                }
        }
    }

}
