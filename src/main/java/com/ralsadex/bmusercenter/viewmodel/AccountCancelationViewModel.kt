/*
 * Runs account cancellation for the UI: accountCancelation collects the repository flow and
 * publishes the outcome to cancelationResult as a Result.
 */
package com.ralsadex.bmusercenter.viewmodel

import android.app.Application
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmusercenter.model.repository.UserCenterRepository
import kotlinx.coroutines.flow.catch

class AccountCancelationViewModel(app: Application) : BaseViewModel(app) {

    private val repository by lazy { UserCenterRepository() }

    private val _cancelationResult = UnPeekLiveData<Result<Boolean>>()

    val cancelationResult = _cancelationResult.asLiveData()

    fun accountCancelation() {
        launchOnUI {
            repository.cancelAccount()
                .catch {
                    _cancelationResult.value = Result.failure(it)
                }.collect {
                    _cancelationResult.value = Result.success(true)
                }
        }
    }
}
