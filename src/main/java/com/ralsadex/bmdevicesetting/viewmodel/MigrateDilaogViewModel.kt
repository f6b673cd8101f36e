/*
 * Pages through the project list, asking for page currentPage with pageSize 10 on each call and
 * posting the page or error to projectListLiveData. currentPage is shared state that moves forward
 * only after a non-null page arrives.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.bean.ProjectPageData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdevicesetting.model.repository.DeviceSettingRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MigrateDilaogViewModel(app:Application): BaseViewModel(app) {

    private val pageSize: Int = 10

    private val projectRepository: DeviceSettingRepository = DeviceSettingRepository()

    /**
     * Public and mutable, so callers can set it back to 1 to restart paging.
     */
    var currentPage: Int = 1

    private val  _projectListLiveData = UnPeekLiveData<Result<ProjectPageData?>>()
    val projectListLiveData = _projectListLiveData.asLiveData()

    fun loadProjectList() {
        viewModelScope.launch {
            projectRepository.getProjectList(hashMapOf<String,Any>().also {
                it["page"] = currentPage
                it["pageSize"] = pageSize
            }).catch {
                _projectListLiveData.value = Result.failure(it)
            }.collect {
                // A null page leaves currentPage unchanged, so the next call asks for the same
                // page again; after page 1 arrives, the next request asks for page 2.
                if (it != null) {
                    currentPage++
                }
                _projectListLiveData.value = Result.success(it)
            }
        }
    }


}
