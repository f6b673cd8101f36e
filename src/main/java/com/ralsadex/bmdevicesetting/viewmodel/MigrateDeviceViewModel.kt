/*
 * Loads the list of devices that can be migrated and submits a migration of chosen devices to a
 * project, exposing each outcome as a Result through read-only live data. Both calls launch in
 * viewModelScope, collect a flow from the shared repository and turn a caught error into
 * Result.failure.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdevicesetting.model.bean.MigrateDeviceBean
import com.ralsadex.bmdevicesetting.model.repository.DeviceSettingRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MigrateDeviceViewModel(app : Application): BaseViewModel(app) {
    /**
     * Built on first use without synchronization, which holds because it is only touched from
     * coroutines in viewModelScope.
     */
    private val repository by lazy(LazyThreadSafetyMode.NONE) {
        DeviceSettingRepository()
    }

    private val _migrateDeviceResultLiveData = UnPeekLiveData<Result<List<MigrateDeviceBean>?>>()
    val migrateDeviceResultLiveData = _migrateDeviceResultLiveData.asLiveData()

    private val _migrateResultLiveData = UnPeekLiveData<Result<Boolean>>()
    val migrateResultLiveData = _migrateResultLiveData.asLiveData()

    fun loadMigrateDeviceList(){
        viewModelScope.launch {
            repository.getMigrateDevice().catch {
                _migrateDeviceResultLiveData.value = Result.failure(it)
            }.collect {
                _migrateDeviceResultLiveData.value = Result.success(it)
            }
        }
    }

    fun migrateDevice(projectId:String, deviceList:List<MigrateDeviceBean>){
        viewModelScope.launch {
            // Beans with a null deviceId are skipped, so three beans with one null id send two
            // ids.
            val deviceIds = mutableListOf<String>()
            for (mdBean in deviceList){
                mdBean.deviceId?.let {
                    deviceIds.add(it)
                }
            }
            repository.migrateDevice(deviceIds,projectId).catch {
                _migrateResultLiveData.value = Result.failure(it)
            }.collect {
                // Each emitted value reports success as true, whatever that value holds.
                _migrateResultLiveData.value = Result.success(true)
            }
        }
    }

}
