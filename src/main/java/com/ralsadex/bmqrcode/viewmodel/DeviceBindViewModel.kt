/*
 * Asks the repository to bind a device by IMEI and publishes the outcome to scanBindResult as a
 * Result. An error thrown by the flow becomes a failure, a null emission becomes a failure with a
 * fixed message, and any other emission becomes a success.
 */
package com.ralsadex.bmqrcode.viewmodel

import android.app.Application
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmqrcode.bean.BindRequestResult
import kotlinx.coroutines.flow.catch
import repository.DeviceBindRepository

class DeviceBindViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on the first bind request, not when the view model is built.
     */
    private val mDeviceBindRepository: DeviceBindRepository by lazy {
        DeviceBindRepository()
    }

    val scanBindResult: UnPeekLiveData<Result<BindRequestResult>> = UnPeekLiveData()
    fun scanOrBindDevice(IMEI: String) {
        launchOnUI {
            mDeviceBindRepository.bindDevice(IMEI)
                .catch {
                    scanBindResult.value = Result.failure(it)
                }
                .collect { bindResult: BindRequestResult? ->
                    if (bindResult == null) {
                        scanBindResult.value = Result.failure(Throwable("Result is null"))
                    } else {
                        scanBindResult.value = Result.success(bindResult)
                    }
                }
        }
    }
}
