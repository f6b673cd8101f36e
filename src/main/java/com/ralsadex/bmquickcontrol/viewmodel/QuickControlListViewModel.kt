/*
 * Loads quick-control entries page by page and saves a reordered list, reporting each outcome
 * through read-only LiveData. getQuickControlList tracks currentPage, which advances only after a
 * non-null page arrives, so repeated calls fetch successive pages while isRefresh restarts from
 * page 1. Both flow errors and null results are delivered as Result.failure. sortQuickControl
 * sends the ids in the given order and reports true or false.
 */
package com.ralsadex.bmquickcontrol.viewmodel

import android.app.Application
import com.comm.utils.UnPeekLiveData
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult
import kotlinx.coroutines.flow.catch

class QuickControlListViewModel(app: Application) : BaseQuickControlViewModel(app) {

    private val LIMIT = 50
    private val _quickControlListLiveData = UnPeekLiveData<Result<QuickControlListResult>>()
    val quickControlListLiveData = _quickControlListLiveData.asLiveData()

    private val _sortQuickControlLiveData = UnPeekLiveData<Boolean>()
    val sortQuickControlLiveData = _sortQuickControlLiveData.asLiveData()

    /**
     * Next page to request; a failed or null result leaves it unchanged, so the next call retries
     * the same page.
     */
    private var currentPage = 1

    fun getQuickControlList(isRefresh:Boolean = false) {
        launchOnUI {
            if (isRefresh){
                currentPage = 1
            }
            val queryParams = HashMap<String, Any>()
            queryParams["page"] = currentPage
            queryParams["limit"] = LIMIT
            quickControlRepository.fetchQuickControlList(queryParams, projectId?:"")
                .catch { _quickControlListLiveData.value = Result.failure(it) }
                .collect {
                    if (it != null) {
                        currentPage++
                        _quickControlListLiveData.value = Result.success(it)
                    } else {
                        _quickControlListLiveData.value =
                            Result.failure(RuntimeException("result is null"))
                    }
                }
        }
    }

    fun sortQuickControl(beanList: List<QuickControlBean>) {
        launchOnUI {
            val ids = beanList.map { it.id }
            val queryParams = HashMap<String, Any>()
            // The whole list goes as one page, so 7 beans are sent as page 1, limit 7, ids in list
            // order.
            queryParams["page"] = 1
            queryParams["shortcutIds"] = ids
            queryParams["limit"] = beanList.size
            quickControlRepository.updateQuickControl(queryParams, projectId?:"")
                .catch {
                    // An error from the flow reports false; each emitted value reports true.
                    _sortQuickControlLiveData.value = false
                }
                .collect {
                    _sortQuickControlLiveData.value = true
                }
        }
    }

}
