/*
 * Loads a project list one page at a time for a dialog and publishes each page or error as a
 * Result through projectListLiveData. It also passes the id of the selected project from the
 * shared view model to the repository. Paging state is kept in currentPage and currentKeyword,
 * which loadProjectList reads and moves forward, and a refresh call resets both.
 */
package com.ralsadex.bmproject.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.bean.ProjectPageData
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmproject.model.repository.ProjectRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ProjectDialogViewModel(application: Application) : BaseViewModel(application) {
    private val projectRepository = ProjectRepository()
    private val appProjectViewModel: AppProjectViewModel by lazy {
        BaseApplication.instance.appViewModelProvider.get(AppProjectViewModel::class.java)
    }
    private val _projectListLiveData = UnPeekLiveData<Result<ProjectPageData?>>()
    val projectListLiveData: LiveData<Result<ProjectPageData?>> =
        _projectListLiveData.asLiveData()
    private val pageSize = 10
    var currentPage = 1
    var currentKeyword: String = ""

    /**
     * 加载项目列表
     * @param keyword 搜索关键词
     * @param isRefresh 是否为刷新操作
     */
    fun loadProjectList(keyword: String = this.currentKeyword, isRefresh: Boolean = false) {
        // A refresh starts again at page 1 and stores the keyword, so later calls with no
        // arguments carry on with the same search.
        if (isRefresh) {
            currentPage = 1
            currentKeyword = keyword
        }

        viewModelScope.launch {
            val params = HashMap<String, Any>().apply {
                put("page", currentPage)
                put("pageSize", pageSize)
                // An empty keyword leaves the keyword parameter out of the request.
                if (keyword.isNotEmpty()) {
                    put("keyword", keyword)
                }
            }
            val selectedId = appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
            projectRepository.getProjectList(params, selectedId)
                .catch { e ->
                    _projectListLiveData.setValue(
                        Result.failure(e)
                    )
                }
                .collect { data ->
                    if (data != null) {
                        // For example, a refresh with keyword "abc" asks for page 1 with pageSize
                        // 10, and a non-null page moves currentPage to 2 for the next call.
                        currentPage++
                    }
                    data?.list?.forEach {
                        it.isProjectEnable
                    }
                    _projectListLiveData.setValue(Result.success(data))
                }
        }

    }
}
