/*
 * Loads the user's profile for the UI: loadUserInfo collects the repository flow in viewModelScope
 * and publishes each outcome to userIocInfoLiveData as a Result, with thrown errors and null
 * emissions both reported as failures.
 */
package com.ralsadex.bmusercenter.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmusercenter.model.bean.UserIocInfo
import com.ralsadex.bmusercenter.model.repository.UserCenterRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UserCenterViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Lazy without locking; repository is read only inside loadUserInfo.
     */
    private val repository by lazy(LazyThreadSafetyMode.NONE) { UserCenterRepository() }

    private val _userIocInfoLiveData = UnPeekLiveData<Result<UserIocInfo>>()

    val userIocInfoLiveData = _userIocInfoLiveData.asLiveData()

    fun loadUserInfo() {
        viewModelScope.launch {
            repository.loadUserInfo()
                .catch {
                    _userIocInfoLiveData.value = Result.failure(it)
                }.collect {
                    handleUserInfo(it)
                }
        }
    }

    private suspend inline fun handleUserInfo(userIocInfo: UserIocInfo?) {
        // Null emissions don't end the flow; each is mapped to a failure, and a later value can
        // still overwrite it.
        userIocInfo?.let {
            _userIocInfoLiveData.value = Result.success(it)
        } ?: run {
            _userIocInfoLiveData.value = Result.failure(Throwable("userInfo is null"))
        }
    }
}
