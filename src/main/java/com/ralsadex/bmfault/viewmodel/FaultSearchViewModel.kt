/*
 * Runs a keyword search for fault reports through FaultRepository and publishes each page, or the
 * error, as a Result on resultListLiveData. Call initParams first, since a null projectId is sent
 * as an empty string. A new search resets the page counter to 1. A load-more reuses the counter,
 * which only moves forward after a non-null page arrives.
 */
package com.ralsadex.bmfault.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmfault.model.bean.FaultListData
import com.ralsadex.bmfault.model.repository.FaultRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 报修搜索ViewModel
 *
 */
class FaultSearchViewModel(app: Application) : com.ralsadex.raltavel.frame.BaseViewModel(app) {
    
    private val faultRepository by lazy(LazyThreadSafetyMode.NONE) { FaultRepository() }
    private val _resultListLiveData = UnPeekLiveData<Result<FaultListData?>>()
    val resultListLiveData: LiveData<Result<FaultListData?>> = _resultListLiveData.asLiveData()
    private var currentPage = 1
    private var projectId: String? = null
    
    fun initParams(projectId: String?) {
        this.projectId = projectId
    }
    
    fun searchFault(keyword: String, isLoadMore: Boolean = false) {
        // An empty keyword exits early, so no request is made and no Result is posted.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        
        viewModelScope.launch {
            if (!isLoadMore) {
                currentPage = 1
            }
            faultRepository.getFaultList(
                projectId ?: "",
                hashMapOf("keywords" to keyword),
                currentPage
            ).catch {
                _resultListLiveData.value = Result.failure(it)
            }.collect {
                // Only advance the page when a result came back
                if (it != null) {
                    // Example: the first search asks for page 1 and then sets the counter to 2, so
                    // the next load-more requests page 2.
                    currentPage++
                }
                _resultListLiveData.value = Result.success(it)
            }
        }
    }
}
