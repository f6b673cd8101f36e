/*
 * Fetches a project's fault list one page at a time, keeping the next page number and a map of
 * filter query parameters between calls. requestFaultList loads the current page.
 * resetFilterParams replaces the filters, rewinds to page 1 and reloads. A null project id is sent
 * as an empty string, so initParams should run first.
 */
package com.ralsadex.bmfault.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmfault.model.bean.FaultListData
import com.ralsadex.bmfault.model.repository.FaultRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FaultListViewModel(app: Application) : BaseViewModel(app) {

    private var projectId: String? = null

    private val faultRepository: FaultRepository by lazy(LazyThreadSafetyMode.NONE) {
        FaultRepository()
    }
    private val _resultListLiveData = UnPeekLiveData<Result<FaultListData?>>()
    val resultListLiveData: LiveData<Result<FaultListData?>> =
        _resultListLiveData.asLiveData()

    private var currentPage = 1     //列表加载分页参数

    /**
     * A reset replaces this whole map, so the category key survives only if filterMap contains it.
     */
    val filterParams = hashMapOf<String, String>().apply {
        put("category", "")
    }

    fun initParams(projectId: String?) {
        this.projectId = projectId
    }

    fun requestFaultList() {
        viewModelScope.launch {
            faultRepository.getFaultList(projectId ?: "", filterParams, currentPage)
                .catch { e ->
                    _resultListLiveData.value = Result.failure(e)
                }.collect {
                    handleFaultList(it)
                }
        }
    }

    private fun handleFaultList(faultListData: FaultListData?) {
        if (faultListData != null) {
            // A null result still emits success but does not advance the page, so the next request
            // asks for the same page again.
            currentPage++
        }
        _resultListLiveData.value = Result.success(faultListData)
    }

    fun resetFilterParams(filterMap: Map<String, String>) {
        filterParams.clear()
        filterParams.putAll(filterMap)
        currentPage = 1
        requestFaultList()
    }

}
