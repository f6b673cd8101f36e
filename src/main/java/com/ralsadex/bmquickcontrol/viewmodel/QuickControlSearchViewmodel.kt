/*
 * Runs a paged shortcut-name search through the quick control repository and publishes each page,
 * or its error, as a Result through a LiveData. A new search resets paging, stores the key and
 * bumps a generation number. loadMore relies on the key and page left by the last search. Each
 * non-null page advances currentPage.
 */
package com.ralsadex.bmquickcontrol.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.comm.utils.UnPeekLiveData
import com.ralsadex.bmquickcontrol.model.bean.QuickControlListResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class QuickControlSearchViewmodel(app: Application) : BaseQuickControlViewModel(app) {
    private var searchKey: String? = null

    // Bumped on every new search so pages requested for an earlier search are dropped.
    private var searchGeneration: Int = 0

    private val _quickControlListLiveData: UnPeekLiveData<Result<QuickControlListResult>> =
        UnPeekLiveData()

    val quickControlListLiveData: LiveData<Result<QuickControlListResult>> = _quickControlListLiveData.asLiveData()

    /**
     * The next page to request, which is 1 plus the number of pages received since the last
     * search; for example, it becomes 2 once the first page arrives.
     */
    var currentPage: Int = 1

    fun getQuickControlList(searchKey: String) {
        this.currentPage = 1
        this.searchKey = searchKey
        searchGeneration += 1
        launchOnUI {
            val map = hashMapOf<String, Any>()
            map["page"] = currentPage
            map["limit"] = 50
            map["shortcutName"] = searchKey
            quickControlRepository.fetchQuickControlList(
                map,
                projectId.orEmpty()
            ).catch {
                _quickControlListLiveData.value = Result.failure(it)
            }.collect {
                if (it != null) {
                    // Only a non-null page advances paging, so after a null result or a failed
                    // fetch the same page is requested again.
                    currentPage += 1
                    _quickControlListLiveData.value = Result.success(it)
                } else {
                    _quickControlListLiveData.value = Result.failure(RuntimeException("result is null"))
                }
            }
        }
    }

    fun loadMore() {
        // Captured before launching, so that if a new search starts while this fetch runs, its
        // late page or error is ignored.
        val generation = searchGeneration
        launchOnUI {
            val map = hashMapOf<String, Any>()
            map["page"] = currentPage
            map["limit"] = 50
            map["shortcutName"] = searchKey.orEmpty()
            quickControlRepository.fetchQuickControlList(
                map,
                projectId.orEmpty()
            ).catch {
                if (generation != searchGeneration) return@catch
                _quickControlListLiveData.value = Result.failure(it)
            }.collect {
                // A stale page returns without touching currentPage, so the newer search's paging
                // stays intact.
                if (generation != searchGeneration) return@collect
                if (it != null) {
                    currentPage += 1
                    _quickControlListLiveData.value = Result.success(it)
                } else {
                    _quickControlListLiveData.value = Result.failure(RuntimeException("result is null"))
                }
            }
        }
    }
}
