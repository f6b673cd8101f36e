/*
 * Renames a device through DeviceInfoRepository and publishes the outcome on modifyDevNameResult.
 * Success carries the device id and new name; failure carries the exception the flow threw.
 */
package com.ralsadex.bmreact.viewmodel

import android.app.Application
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmreact.repository.DeviceInfoRepository
import kotlinx.coroutines.flow.catch

class DevControlViewModel(application: Application) :
    BaseViewModel(application) {

    private val TAG = DevControlViewModel::class.java.simpleName

    private val mNetRepository: DeviceInfoRepository by lazy {
        DeviceInfoRepository()
    }

    // 成功时为 (deviceId, newDevName)
    val modifyDevNameResult = UnPeekLiveData<Result<Pair<String, String>>?>()

    /**
     * isDefault defaults to "N" and is passed to the repository unchanged.
     */
    fun modifyDevName(newDevName: String, deviceId: String, isDefault: String = "N") {
        launchOnUI {
            // Every emission posts a success, so a flow that emits twice reports success twice; an
            // exception thrown upstream of catch posts a failure instead.
            mNetRepository.setDeviceInfo(newDevName, deviceId, isDefault)
                .catch { ex -> modifyDevNameResult.value = Result.failure(ex) }
                .collect { modifyDevNameResult.value = Result.success(Pair(deviceId, newDevName)) }
        }
    }
}
