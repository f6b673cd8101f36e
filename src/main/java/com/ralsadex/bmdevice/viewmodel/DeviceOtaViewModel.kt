/*
 * Fetches the combined OTA information for one device from OtaRepository and publishes it through
 * LiveData. getCombineOtaData starts a coroutine via launchOnUI and collects the repository's
 * flow. It wraps each outcome in a DeviceOtaResultWrapper that carries the device and appInfo, so
 * observers know which request it answers. Failures are published the same way, flagged false and
 * carrying the exception.
 */
package com.ralsadex.bmdevice.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmdevice.model.bean.DeviceOtaResultWrapper
import com.ralsadex.bmota.model.repository.OtaRepository
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.flow.catch

/**
 *@Desc 固件升级
 *
 */
class DeviceOtaViewModel(val context: Application) : BaseViewModel(context) {

    private val TAG = DeviceOtaViewModel::class.java.simpleName

    private val repository = OtaRepository()

    private val _mDeviceOtaCombineInfoMutableLiveData = UnPeekLiveData<DeviceOtaResultWrapper>()
    val deviceOtaCombineInfoMutableLiveData: LiveData<DeviceOtaResultWrapper> =
        _mDeviceOtaCombineInfoMutableLiveData.asLiveData()


    fun getCombineOtaData(device: Device, appInfo: AppInfo?) {
        launchOnUI {
            // catch comes before collect, so it handles only errors thrown upstream by the
            // repository flow, not ones raised inside the collect block.
            repository.getDeviceOtaCombineInfo(device.deviceId).catch { ex ->
                TLog.e(TAG, "getDeviceOtaData fail")
                _mDeviceOtaCombineInfoMutableLiveData.setValue(
                    DeviceOtaResultWrapper(
                        false,
                        device,
                        appInfo,
                        null,
                        ex
                    )
                )
            }.collect {
                TLog.d(TAG, "getDeviceOtaData success")
                _mDeviceOtaCombineInfoMutableLiveData.setValue(
                    DeviceOtaResultWrapper(
                        true,
                        device,
                        appInfo,
                        it,
                        null
                    )
                )
            }
        }

    }


}
