/*
 * Runs email registration for a registration screen: registerWithEmail hands the form fields to a
 * lazily built RegisterService and publishes the returned Result on an observable stream. The call
 * runs in viewModelScope through safeExecute, which logs it and turns a thrown exception into a
 * failure Result, so observers receive a Result whether the call returns or throws. onCleared
 * cancels the service's jobs when the view model is cleared.
 */
package com.ralsadex.bmloginui.viewmodel

import account.login.AccountApi
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmloginui.service.RegisterService
import com.ralsadex.liblog.TLog
import l8.ApiClient
import kotlinx.coroutines.launch

/**
 * 注册界面的 ViewModel
 */
class RegisterViewModel(application: Application) : BaseViewModel(application) {
    
    // 使用懒加载创建服务实例
    private val registerService: RegisterService by lazy {
        val service = ApiClient.shared.createService(AccountApi::class.java) as AccountApi
        RegisterService(service, viewModelScope)
    }

    // 注册相关的 LiveData
    private val _emailRegisterResult = UnPeekLiveData<Result<Any?>>()
    /**
     * Observers get this read-only view, so only this class can post results, through
     * _emailRegisterResult.
     */
    val emailRegisterResult: LiveData<Result<Any?>> = _emailRegisterResult.asLiveData()

    companion object {
        private const val TAG = "RegisterViewModel"
    }

    override fun onCleared() {
        super.onCleared()
        TLog.i(TAG, "RegisterViewModel onCleared")
        registerService.cancelJobs()
    }

    /**
     * 邮箱注册
     * @param email 邮箱
     * @param password 密码
     * @param code 验证码
     */
    fun registerWithEmail(
        email: String,
        password: String,
        code: String,
        firstName: String? = null,
        lastName: String? = null,
        nickname: String? = null,
        birthday: String? = null,
        gender: Int? = null
    ) {
        // The log text carries the email but never the password or code.
        safeExecute(
            TAG,
            "Register with email: email=$email",
            block = { registerService.registerByEmail(email, password, code, firstName, lastName, nickname, birthday, gender) },
            resultCallback = {
                _emailRegisterResult.setValue(it)
            }
        )
    }

    /**
     * 安全执行协程
     */
    private fun <T> safeExecute(
        tag: String,
        operation: String,
        block: suspend () -> Result<T>,
        resultCallback: (Result<T>) -> Unit
    ) {
        viewModelScope.launch {
            TLog.i(tag, operation)
            try {
                // A Result that block returns, success or failure, passes through unchanged.
                val result = block()
                resultCallback(result)
                TLog.d(tag, "$operation completed.")
            } catch (e: Exception) {
                TLog.e(tag, "$operation exception: ${e.message}")
                // An exception becomes Result.failure, so observers see errors the same way as a
                // returned failure.
                resultCallback(Result.failure(e))
            }
        }
    }
}
