/*
 * Backs a device-group dialog by running repository flows inside launchOnUI and publishing each
 * outcome as a Result on a dedicated UnPeekLiveData. Each operation collects one repository flow:
 * a caught error becomes Result.failure, and an emission becomes Result.success, so observers
 * branch on the Result rather than on exceptions. The data field keeps the last loaded group list
 * between calls to getGroupList, which uses it to carry selection state into the next load.
 */
package com.ralsadex.bmdevice.viewmodel

import android.app.Application
import com.ZalleNia.R
import com.dranelix.bean.DeviceGroupBean
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevice.model.bean.DeviceCheckGroupBean
import com.ralsadex.bmdevice.model.repository.GroupDialogRepository
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import l8.IotApi

class RnDeviceGroupDialogViewModel(val context: Application) : BaseViewModel(context) {
    private val mGroupDialogRepository = GroupDialogRepository()
    val deviceGroup = UnPeekLiveData<Result<DeviceCheckGroupBean?>>()
    val removeResult = UnPeekLiveData<Result<Boolean>>()
    val addGroupResult = UnPeekLiveData<Result<Boolean>>()
    val updateGroupResult = UnPeekLiveData<Result<Boolean>>()
    val groupListResult = UnPeekLiveData<Result<DeviceGroupBean?>>()

    /**
     * Last non-null list that getGroupList received; it starts null, so the first load has no
     * earlier selection to copy.
     */
    var data: DeviceGroupBean? = null

    fun checkDeviceGroup(projectId: String, deviceids: List<String>) {
        launchOnUI {
            mGroupDialogRepository.checkDeviceGroup(projectId, deviceids)
                .catch {
                    deviceGroup.value = Result.failure(it)
                }
                .collect {
                    // The success value may itself be null, since deviceGroup holds a nullable
                    // bean.
                    deviceGroup.value = Result.success(it)
                }
        }
    }

    fun remove(projectId: String, deviceids: List<String>) {
        launchOnUI {
            mGroupDialogRepository.removeDeviceGroup(projectId, deviceids)
                .catch {
                    removeResult.value = Result.failure(it)
                }
                .collect { removeResult.value = Result.success(true) }
        }
    }

    fun addGroup(projectId: String, groupName: String, parentId: Long?) {
        launchOnUI {
            mGroupDialogRepository.addDeviceGroup(projectId, groupName, parentId)
                .catch {
                    // The failure is published before the toast, so observers always get the
                    // Result whichever message is shown.
                    addGroupResult.value = Result.failure(it)
                    // 10051: the group name is already taken
                    if (it is ExceptionHandle.ResponeThrowable && it.code == 10051) {
                        showToast(ResourceUtil.getString(R.string.txt_group_name_repeat_try_again))
                    } else {
                        showToast(ResourceUtil.getString(R.string.do_fail))
                    }
                }
                .collect { addGroupResult.value = Result.success(true) }
        }
    }

    fun updateGroup(projectId: String, deviceids: List<String>, groupIds: List<Long>?) {
        launchOnUI {
            // A null groupIds is sent as an empty list, so the repository never receives null.
            mGroupDialogRepository.updateDeviceGroup(projectId, deviceids,groupIds?: emptyList())
                .catch {
                    updateGroupResult.value = Result.failure(it)
                }
                .collect { updateGroupResult.value = Result.success(true) }
        }
    }

    fun getGroupList(projectId: String, defGroupIds: List<Long>?) {
        launchOnUI {
            // Carry the previous selection over to the freshly loaded list
            IotApi.shared.applySchedulers(mGroupDialogRepository.getGroupList(projectId).onEach {
                // copySelectStatus runs before data is replaced, so it reads the previous list; a
                // null emission leaves data unchanged.
                if (it != null) {
                    it.copySelectStatus(data)
                    data = it
                }
            })
                .catch {
                    groupListResult.value = Result.failure(it)
                }
                .collect {
                    // Runs after the onEach step above, so the default ids are applied on top of
                    // any state copied from the previous list; a null list skips this and is still
                    // published as success.
                    it?.setSelectStatus(defGroupIds)
                    groupListResult.value = Result.success(it)
                }
        }
    }
}
