/*
 * Loads a project's device groups and splits them into the grouped list and the first group with
 * id 0, which holds ungrouped devices. Each part is published as a Result on its own LiveData, and
 * on error both fail with the same exception, while isLoadingLiveData tracks the request. A
 * success blocks later loads; a failure leaves a retry open.
 */
package com.ralsadex.bmprojectbase.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import l8.IotApi
import com.dranelix.bean.DeviceBean
import com.dranelix.bean.DeviceFirstLevelGroup
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmprojectbase.model.repository.GroupDeviceRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ScheduleDeviceGroupVM(app: Application) : BaseViewModel(app) {

    private val repository = GroupDeviceRepository()

    /**
     * Set only after a successful emission, so calls made while a request is still in flight are
     * not blocked.
     */
    private var hasReqSuccess = false

    private val _groupDeviceListResult = MutableLiveData<Result<List<DeviceFirstLevelGroup>?>>()
    val groupDeviceListResult: LiveData<Result<List<DeviceFirstLevelGroup>?>> = _groupDeviceListResult.asLiveData()

    private val _ungroupDeviceListResult = MutableLiveData<Result<DeviceFirstLevelGroup?>>()
    val ungroupDeviceListResult: LiveData<Result<DeviceFirstLevelGroup?>> = _ungroupDeviceListResult.asLiveData()

    // 选中的设备列表
    val selectedDevicesLiveData = MutableLiveData<List<DeviceBean>>()
    /**
     * Never null: an unset LiveData reads as an empty list.
     */
    val selectedDevices: List<DeviceBean>
        get() = selectedDevicesLiveData.value ?: emptyList()

    // 加载状态
    val isLoadingLiveData = MutableLiveData<Boolean>()

    fun getGroupDeviceList(projectId: String) {
        if (hasReqSuccess) {
            return
        }
        launchOnUI {
            isLoadingLiveData.value = true // 开始加载

            val data = repository.getGroupDevices(projectId)
            IotApi
                .applySchedulers(data.map {
                    // Null when the response or its groups are null, which reaches observers as a
                    // success holding null.
                    var deviceList = it?.groups?.filter {
                        it.groupId != 0L
                    }
                    // Any further groups with id 0 are dropped.
                    var noGroupDeviceList = it?.groups?.firstOrNull {
                        it.groupId == 0L
                    }
                    Pair(deviceList, noGroupDeviceList)
                })
                .catch { e ->
                    isLoadingLiveData.value = false // 失败不显示加载
                    // Both LiveData get the failure, so each observer sees it.
                    _groupDeviceListResult.value = Result.failure(e)
                    _ungroupDeviceListResult.value = Result.failure(e)
                }
                .collect { GroupDeviceList ->
                    isLoadingLiveData.value = false // 成功隐藏加载
                    hasReqSuccess = true
                    _groupDeviceListResult.value =
                        Result.success(GroupDeviceList.first)
                    _ungroupDeviceListResult.value =
                        Result.success(GroupDeviceList.second)

                }
        }
    }
}
