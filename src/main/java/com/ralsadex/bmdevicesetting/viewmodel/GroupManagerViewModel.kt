/*
 * Drives group add, delete, rename and list requests for a project through DeviceSettingRepository
 * flows, and publishes each outcome as a Result on its own live data. Failures from the repository
 * flow are caught and posted as Result.failure, and add and rename also show a toast. The list
 * request is routed through GroupListFlow, which points the data field at the latest non-null list
 * before the result is posted.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import android.util.Log
import com.ZalleNia.R
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.DeviceGroupBean
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmdevicesetting.model.repository.DeviceSettingRepository
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class GroupManagerViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        private const val TAG = "TAG"
    }

    private val repository: DeviceSettingRepository by lazy(LazyThreadSafetyMode.NONE) {
        DeviceSettingRepository()
    }

    private val _groupListResult = UnPeekLiveData<Result<DeviceGroupBean?>>()
    val groupListResult = _groupListResult.asLiveData()

    private val _addGroupResult = UnPeekLiveData<Result<Boolean>>()
    val addGroupResult = _addGroupResult.asLiveData()

    private val _deleteGroupResult = UnPeekLiveData<Result<Boolean>>()
    val deleteGroupResult = _deleteGroupResult.asLiveData()

    private val _editGroupNameResult =
        UnPeekLiveData<Result<Pair<Long, String>>>()
    val editGroupNameResult = _editGroupNameResult.asLiveData()

    /**
     * Last non-null group list, written by GroupListMapCollector during getGroupList and read
     * there as the previous value before it is replaced; stays null until the first list arrives.
     */
    var data: DeviceGroupBean? = null

    fun addGroup(
        projectId: String, groupName: String, parentId: Long?
    ) {
        launchOnUI {
            repository.addDeviceGroup(
                projectId,
                groupName,
                parentId
            ).catch {
                // catch sits before collect, so it handles only errors from the repository flow,
                // not from the collect block; an upstream that completes without emitting posts no
                // result at all.
                _addGroupResult.value = Result.failure(it)
                Log.i(TAG, "addGroup: fail  $it")
                // Only a ResponeThrowable carries a code; any other error, and any other code,
                // falls back to the generic failure toast.
                if (it is ExceptionHandle.ResponeThrowable) {
                    if (it.code == 10051) {
                        // 分组名称重复
                        showToast(
                            ResourceUtil.getString(R.string.txt_group_name_repeat_try_again)
                        )
                    } else {
                        showToast(ResourceUtil.getString(R.string.do_fail))
                    }
                } else {
                    showToast(ResourceUtil.getString(R.string.do_fail))
                }
            }.collect {
                _addGroupResult.value = Result.success(true)
            }
        }
    }

    fun deleteGroup(projectId: String, groupList: List<BaseLevelGroup<*>>) {
        launchOnUI {
            // Only the groupId of each level group is sent, and an empty list is passed to the
            // repository unchanged; failures here show no toast.
            val idList = groupList.map { it.groupId }
            repository.deleteGroup(projectId, idList).catch {
                _deleteGroupResult.value = Result.failure(it)
            }.collect {
                _deleteGroupResult.value = Result.success(true)
            }
        }

    }

    fun editGroupName(projectId: String, groupId: Long, parentId: Long, newGroupName: String) {
        launchOnUI {
            repository.editGroupName(
                projectId, groupId, parentId, newGroupName
            ).catch {
                _editGroupNameResult.value = Result.failure(it)
                if (it is ExceptionHandle.ResponeThrowable) {
                    if (it.code == 10051) {
                        // 分组名称重复
                        showToast(
                            ResourceUtil.getString(R.string.txt_group_name_repeat_try_again)
                        )
                    } else {
                        showToast(ResourceUtil.getString(R.string.do_fail))
                    }
                } else {
                    showToast(ResourceUtil.getString(R.string.do_fail))
                }
            }.collect {
                // Success carries the renamed id and name, e.g. groupId 7 and "Lobby" give Pair(7,
                // "Lobby"); parentId is only sent to the repository.
                _editGroupNameResult.value =
                    Result.success(Pair(groupId, newGroupName))
            }
        }
    }

    fun getGroupList(projectId: String, isSelectMode: Boolean) {
        launchOnUI {
            GroupListFlow(repository.getGroupList(projectId, isSelectMode), this@GroupManagerViewModel)
                .catch {
                    _groupListResult.value = Result.failure(it)
                }
                .collect {
                    // A null list from the repository is still posted, as Result.success(null).
                    _groupListResult.value = Result.success(it)
                }
        }
    }

}
