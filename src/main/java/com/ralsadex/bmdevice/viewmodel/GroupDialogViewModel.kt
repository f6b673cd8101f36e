/*
 * Drives a device-group dialog: each public call launches a coroutine with launchOnUI, collects a
 * repository flow and posts the outcome as a Result to its own UnPeekLiveData for the dialog to
 * observe. Errors caught in the flow become Result.failure and are not rethrown. init attaches an
 * optional DeviceListViewModel and a starting group tree. getGroupList reads and replaces that
 * tree and pushes it to the attached view model.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import l8.IotApi

class GroupDialogViewModel(val context: Application) : BaseViewModel(context) {

    private val mGroupDialogRepository: GroupDialogRepository = GroupDialogRepository()

    val deviceGroup = UnPeekLiveData<Result<DeviceCheckGroupBean?>>()
    val removeResult = UnPeekLiveData<Result<Boolean>>()
    val addGroupResult = UnPeekLiveData<Result<Boolean>>()
    val copyGroupResult = UnPeekLiveData<Result<Boolean>>()
    val groupListResult = UnPeekLiveData<Result<DeviceGroupBean?>>()

    /**
     * Optional; when it is null, a fetched group list reaches only groupListResult.
     */
    var deviceListViewModel:DeviceListViewModel? = null


    /**
     * The current group tree; getGroupList replaces it with each non-null tree it fetches.
     */
    var data: DeviceGroupBean? = null


    /**
     * Both arguments default to null, so calling init() with no arguments clears any earlier link
     * and tree.
     */
    fun init(deviceListViewModel: DeviceListViewModel? = null,data: DeviceGroupBean? = null) {
        this.deviceListViewModel = deviceListViewModel
        this.data = data
    }

    fun checkDeviceGroup(projectId:String,deviceids: List<String>) {
        launchOnUI {
            mGroupDialogRepository.checkDeviceGroup(projectId,deviceids)
                .catch {
                    deviceGroup.setValue(Result.failure(it))
                }
                .collect {
                    deviceGroup.setValue(Result.success(it))
                }
        }
    }

    fun remove(projectId:String,deviceids: List<String>) {
        launchOnUI {
            mGroupDialogRepository.removeDeviceGroup(projectId,deviceids)
                .catch {
                    removeResult.setValue(Result.failure(it))
                }
                .collect {
                    // The emitted value is ignored; any emission is reported as success(true).
                    removeResult.setValue(Result.success(true))
                }
        }
    }

    fun addGroup(projectId:String,groupName: String,parentId: Long?){
        launchOnUI {
            mGroupDialogRepository.addDeviceGroup(projectId,groupName,parentId)
                .catch {
                    addGroupResult.setValue(Result.failure(it))
                    // Error code 10051 shows the duplicate-name toast, and any other failure shows
                    // the generic failure toast. In both cases the failure Result is posted before
                    // the toast.
                    if (it is ExceptionHandle.ResponeThrowable && it.code == 10051) {
                        showToast(
                            ResourceUtil.getString(
                                R.string.txt_group_name_repeat_try_again
                            )
                        )
                    } else {
                        showToast(ResourceUtil.getString(R.string.do_fail))
                    }
                }
                .collect {
                    addGroupResult.setValue(Result.success(true))
                }
        }
    }

    fun copyGroup(projectId:String,deviceids: List<String>,groupIds: List<Long>) {
        launchOnUI {
            mGroupDialogRepository.copyDeviceGroup(projectId,deviceids,groupIds)
                .catch {
                    copyGroupResult.setValue(Result.failure(it))
                }
                .collect {
                    copyGroupResult.setValue(Result.success(true))
                }
        }
    }


    fun getGroupList(projectId:String) {
        launchOnUI {
            val groupList = mGroupDialogRepository.getGroupList(projectId)
                .onEach {
                    // A null emission skips this block, so data and the attached view model stay
                    // unchanged, but it still reaches groupListResult as success(null).
                    if (it != null) {
                        // Runs before data is overwritten, so it still receives the previous tree.
                        it.copySelectStatus(data)
                        data = it
                        // setGroupList is called on the main dispatcher.
                        withContext(Dispatchers.Main){
                            deviceListViewModel?.let { viewModel ->
                                viewModel.setGroupList(data)
                            }
                        }
                    }
                }
            // The onEach step sits upstream of catch, so an exception thrown while updating the
            // tree is also posted as a failure. For each item, the update runs before
            // groupListResult is set.
            IotApi.applySchedulers(groupList)
                .catch {
                    groupListResult.setValue(Result.failure(it))
                }
                .collect {
                    groupListResult.setValue(Result.success(it))
                }
        }
    }

}
