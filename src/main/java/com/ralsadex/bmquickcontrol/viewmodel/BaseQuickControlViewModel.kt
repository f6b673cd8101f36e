/*
 * Holds shared quick control ViewModel logic, with initParams setting the project. It can switch
 * whether a control is featured on the home screen and can run a control. Each outcome is
 * published as a Result through live data exposed read-only. Both calls collect repository flows
 * inside launchOnUI. A missing project id is sent as an empty string.
 */
package com.ralsadex.bmquickcontrol.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.repository.QuickControlRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

open class BaseQuickControlViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The repository is created on first use without locking, so it should only be reached from a
     * single thread.
     */
    val quickControlRepository by lazy(LazyThreadSafetyMode.NONE) {
        QuickControlRepository()
    }

    var projectId: String? = null
    fun initParams(projectId: String) {
        this.projectId = projectId
    }

    private val _showInHomeLiveData = UnPeekLiveData<Result<Boolean>>()
    val showInHomeLiveData: LiveData<Result<Boolean>> = _showInHomeLiveData.asLiveData()

    private val _executeResultLiveData = UnPeekLiveData<Result<Boolean>>()

    val executeResultLiveData: LiveData<Result<Boolean>> = _executeResultLiveData.asLiveData()

    fun changeShowInHome(data: QuickControlBean) {
        launchOnUI {
            // The flag is inverted before sending: a control shown at home sends 0, otherwise 1.
            // For example, isShowInHome true gives isFeatured 0.
            val isHome = if (data.isShowInHome) 0 else 1
            quickControlRepository.setFeatured(
                shortcutId = "${data.id}",
                projectId = this@BaseQuickControlViewModel.projectId ?: "",
                isFeatured = isHome
            ).catch {
                // On error it posts the failure and toasts the message, or an empty string if
                // there is none.
                _showInHomeLiveData.setValue(Result.failure(it))
                showToast(it.message ?: "")

            }.collect {
                // The bean changes only after the repository flow emits, so a failed request
                // leaves the local flag untouched.
                data.isFeatured = isHome
                _showInHomeLiveData.setValue(Result.success(true))
            }
        }
    }


    fun executeQuickControl(data: QuickControlBean) {
        launchOnUI {
            quickControlRepository.fetchShortcut(
                "${data.id}",
                projectId = this@BaseQuickControlViewModel.projectId ?: ""
            ).catch {
                // Failures are posted here without a toast, unlike in changeShowInHome.
                _executeResultLiveData.setValue(Result.failure(it))

            }.collect {
                _executeResultLiveData.setValue(Result.success(true))

            }

        }
    }
}
