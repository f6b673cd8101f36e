/*
 * Loads one device's stored record and its OTA info for display. initDeviceInfo stores deviceId
 * and posts the Device read from AppDb. getCurrentVersion and queryDeviceOtaInfo both read the
 * stored deviceId, so they depend on initDeviceInfo being called first. queryDeviceOtaInfo reduces
 * the repository's list to a single Result.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import android.util.Log

import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmdevicesetting.model.repository.DeviceOTARepository
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SingleDeviceOtaViewModel (app: Application) : BaseViewModel(app) {
    private val otaRepository: DeviceOTARepository by lazy {
        DeviceOTARepository()
    }

    private val _currentDeviceLiveData = UnPeekLiveData<Device>(true)
    private val currentDeviceLiveData = _currentDeviceLiveData.asLiveData()

    fun getCurrentDeviceLiveData() = currentDeviceLiveData

    private val _deviceOtaInfoLiveData = UnPeekLiveData<Result<DeviceMultiOtaInfo>>()
    private val deviceOtaInfoLiveData = _deviceOtaInfoLiveData.asLiveData()

    /**
     * Only initDeviceInfo assigns this field, and both repository queries read it.
     */
    private var deviceId: String = ""

    fun  getCurrentVersion(){
        launchOnUI {
            otaRepository.getCurrentVersion(deviceId).catch {
                // Errors are ignored; the version is only logged
            }.collect {
                Log.i("getCurrentVersion", "getCurrentVersion: $it")
            }
        }
    }

    fun getDeviceOtaInfoLiveData () = deviceOtaInfoLiveData

    fun initDeviceInfo(deviceId: String) {
        this.deviceId = deviceId
        launchOnIO {
            AppDb.getInstance().DeviceDao().getDeviceById(deviceId).run {
                // postValue is used because this block runs through launchOnIO, and unlike setting
                // value, postValue may be called off the main thread.
                _currentDeviceLiveData.postValue(this)
            }
        }
    }

    fun queryDeviceOtaInfo() {
        launchOnUI {
            otaRepository.getDeviceOtaInfo(deviceId)
                .catch { e ->
                    _deviceOtaInfoLiveData.value = Result.failure(e)
                }
                .collect { deviceMultiOtaInfo ->
                    if (!deviceMultiOtaInfo.isNullOrEmpty()) {
                        // For a list [a, b], only a is published; a null or empty list becomes a
                        // failure instead.
                        val firstResult = deviceMultiOtaInfo[0]
                        _deviceOtaInfoLiveData.value = Result.success(firstResult)
                    } else {
                        _deviceOtaInfoLiveData.value = Result.failure(Throwable("Result is empty"))
                    }
                }
        }
    }

}
