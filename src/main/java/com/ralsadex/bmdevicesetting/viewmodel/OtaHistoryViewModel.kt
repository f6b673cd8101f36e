/*
 * Fetches a device's upgrade history from DeviceOTARepository and exposes it as LiveData holding a
 * Result. getDeviceOtaHistory starts a coroutine through launchOnUI and collects the repository
 * flow. Each emission is written as a success, and a caught error is written as a failure, into
 * the private UnPeekLiveData. Observers read it only through getHistoryLiveData.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData

import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdevicesetting.model.repository.DeviceOTARepository
import com.ralsadex.bmota.model.bean.UpgradeHistory

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class OtaHistoryViewModel (app: Application) : BaseViewModel(app) {

    /**
     * NONE mode skips synchronization, so the repository is built on first access with no locking
     * between threads.
     */
    private val otaRepository: DeviceOTARepository by lazy(LazyThreadSafetyMode.NONE) {
        DeviceOTARepository()
    }

    private val _historyLiveData = UnPeekLiveData<Result<List<UpgradeHistory>?>>()
    private val historyLiveData = _historyLiveData.asLiveData()

    fun getDeviceOtaHistory(deviceId: String) {
        launchOnUI {
            // Every emission overwrites the previous value, and a null list still counts as a
            // success.
            otaRepository.getDeviceOtaHistory(deviceId)
                .catch { e ->
                    _historyLiveData.value = Result.failure(e)
                }
                .collect { deviceMultiOtaInfo ->
                    _historyLiveData.value = Result.success(deviceMultiOtaInfo)
                }
        }
    }

    fun getHistoryLiveData() : LiveData<Result<List<UpgradeHistory>?>>  = historyLiveData

}
