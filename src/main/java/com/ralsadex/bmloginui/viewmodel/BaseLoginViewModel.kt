/*
 * Base ViewModel for login screens that runs account-service requests in coroutines and publishes
 * each outcome as a Result on its own LiveData. Subclasses implement the code, password,
 * verification and reset flows against the protected backing fields. The shared lookups (account
 * existence, account routing, country by IP) all go through safeExecute, which launches in
 * viewModelScope, turns thrown exceptions into failures and hands every Result to a callback that
 * sets the matching LiveData. The three agreement getters instead use CoreApi callbacks and all
 * write to one shared agreement LiveData, so whichever reply arrives last is what observers see.
 */
package com.ralsadex.bmloginui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.login.AccountApi
import app.error.ErrorCode
import com.obbebex.bean.AccountExistReq
import com.obbebex.bean.AccountRouteReq
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmloginui.utils.LoginThrowable
import com.ralsadex.libaccount.bean.Agreement
import com.ralsadex.libaccount.bean.TclError
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.CoreApi
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.bean.RegionType
import com.ralsadex.libregion.utils.MultiTenancyManager
import kotlinx.coroutines.launch
import l8.ApiClient

abstract class BaseLoginViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "BaseLoginViewModel"
    }

    /**
     * Each result has a protected writable field and a public read-only view. verifyCodeResult and
     * resetPasswordResult below use plain MutableLiveData, which replays the last value to any new
     * observer.
     */
    protected val _sendCodeResult = UnPeekLiveData<Result<Any?>>()
    val sendCodeResult: LiveData<Result<Any?>> = _sendCodeResult.asLiveData()

    protected val _phoneLoginResult = UnPeekLiveData<Result<Any?>>()
    val phoneLoginResult: LiveData<Result<Any?>> = _phoneLoginResult.asLiveData()

    protected val _emailLoginResult = UnPeekLiveData<Result<Any?>>()
    val emailLoginResult: LiveData<Result<Any?>> = _emailLoginResult.asLiveData()

    protected val _verifyCodeResult = MutableLiveData<Result<Any?>>()
    val verifyCodeResult: LiveData<Result<Any?>> = _verifyCodeResult

    protected val _resetPasswordResult = MutableLiveData<Result<Any?>>()
    val resetPasswordResult: LiveData<Result<Any?>> = _resetPasswordResult

    /**
     * One LiveData serves the user, privacy and service agreement getters alike.
     */
    protected val _agreementLiveData = MutableLiveData<Agreement.Pact>()
    val agreementLiveData: LiveData<Agreement.Pact> = _agreementLiveData

    
    protected val _accountRouteResult = UnPeekLiveData<Result<Any?>>()
    val accountRouteResult: LiveData<Result<Any?>> = _accountRouteResult.asLiveData()

    
    protected val _accountExistResult = UnPeekLiveData<Result<Any?>>()
    val accountExistResult: LiveData<Result<Any?>> = _accountExistResult.asLiveData()

    
    protected val _countryByIPResult = UnPeekLiveData<Result<Any?>>()
    val countryByIPResult: LiveData<Result<Any?>> = _countryByIPResult.asLiveData()

    
    /**
     * Built on first access from the shared ApiClient, so constructing the ViewModel makes no
     * service.
     */
    protected val accountService: AccountApi by lazy {
        ApiClient.shared.createService(AccountApi::class.java)
    }

    /**
     * Overrides inherit these default values, since Kotlin does not let an overriding function
     * redeclare them.
     */
    abstract fun sendVerificationCode(account: String, sceneType: Int = 0, extraParam: String? = null)

    abstract fun loginWithPassword(account: String, password: String)

    abstract fun loginWithCode(account: String, code: String)

    abstract fun verifyResetCode(account: String, code: String)

    abstract fun resetPassword(account: String, newPassword: String, code: String)

    
    /**
     * Posts Result<Boolean> to accountExistResult, or a failure when the response is unsuccessful
     * or the call throws.
     */
    fun checkAccountExist(account: String, areaCode: String? = null, validate: String? = null) {
        safeExecute(
            tag = TAG,
            operation = "Check account exist for: $account",
            block = {
                val req = AccountExistReq(areaCode, account, validate)
                val response = accountService.checkAccountExist(req)
                if (response.isSuccess()) {
                    // Null data counts as not existing, for example data = null gives exists =
                    // false; data of another type makes the cast throw, and safeExecute reports
                    // that as a failure.
                    val exists = response.data as Boolean? ?: false
                    TLog.d(TAG, "Account exist check result: account=$account, exists=$exists")
                    Result.success(exists)
                } else {
                    TLog.e(TAG, "Check account exist failed: errorCode=${response.errorCode}, message=${response.message}")
                    Result.failure(Exception(response.message ?: "Check account exist failed"))
                }
            },
            onSuccess = { result ->
                @Suppress("UNCHECKED_CAST")
                _accountExistResult.value = result as Result<Any?>
            }
        )
    }

    
    /**
     * The URL is the multi-tenancy config host plus "/route/account", passed to the service call
     * in full; the route data is forwarded untyped.
     */
    fun getAccountRoute(account: String, areaCode: String? = null) {
        safeExecute<Any?>(
            tag = TAG,
            operation = "Get account route for: $account",
            block = {
                val req = AccountRouteReq(areaCode, account)
                val url = HostHelper.getMultiTenancyConfigHost()+"/route/account"

                val response = accountService.route(url, req)
                if (response.isSuccess()) {
                    Result.success(response.data)
                } else {
                    TLog.e(TAG, "Account route failed: errorCode=${response.errorCode}, message=${response.message}")
                    // Only ACCOUNT_NOT_EXIST is wrapped as a LoginThrowable carrying a TclError,
                    // so observers can tell a missing account from other route errors, which
                    // arrive as plain Exceptions.
                    if (response.errorCode == ErrorCode.ACCOUNT_NOT_EXIST.code) {
                        val tclError = TclError(
                            ErrorCode.ACCOUNT_NOT_EXIST.code,
                            response.message ?: ErrorCode.ACCOUNT_NOT_EXIST.message
                        )
                        Result.failure(LoginThrowable(tclError))
                    } else {
                        Result.failure(Exception(response.message ?: "Account route failed"))
                    }
                }
            },
            onSuccess = { result ->
                @Suppress("UNCHECKED_CAST")
                _accountRouteResult.value = result as Result<Any?>
            }
        )
    }

    
    /**
     * Yields one of three outcomes: success with a CountryConfig, success(null) when the country
     * code is blank, or failure when the call fails or returns no data.
     */
    fun getCountryByIP() {
        safeExecute<Any?>(
            tag = TAG,
            operation = "Get country by IP",
            block = {
                val url  = HostHelper.getMultiTenancyConfigHost()+"/route/getCountryByIP"
                val response = accountService.getCountryByIp(url)
                if (response.isSuccess() && response.data != null) {
                    // Safe because the branch above already checked data for null.
                    val countryData = response.data!!
                    // Lowercased so the China check ignores case, for example "CN" becomes "cn"
                    // and matches the lowercased RegionType.CN.iotCode.
                    val countryCode = countryData.countryCode?.lowercase()

                    // A null or empty code is a success with null, not a failure, so observers
                    // must handle a null value.
                    if (countryCode.isNullOrEmpty()) {
                        TLog.w(TAG, "Country code is empty in response")
                        Result.success(null)
                    } else {
                        val countryConfig = if (countryCode == RegionType.CN.iotCode.lowercase()) {
                            createChinaConfig(countryData)
                        } else {
                            createOtherCountryConfig(countryData, countryCode)
                        }
                        Result.success(countryConfig)
                    }
                } else {
                    TLog.e(TAG, "Get country by IP failed: errorCode=${response.errorCode}, message=${response.message}")
                    Result.failure(Exception(response.message ?: "Get country by IP failed"))
                }
            },
            onSuccess = { result ->
                @Suppress("UNCHECKED_CAST")
                _countryByIPResult.value = result as Result<Any?>
            }
        )
    }

    
    // China always uses the CN region codes, with phone enabled and email disabled
    private fun createChinaConfig(countryData: com.obbebex.bean.CountryByIPResponse): CountryConfig {
        // Country code and region come from RegionType.CN rather than the response; response
        // fields fill names, area code, meta and domain, with fixed fallbacks when absent.
        val region = RegionType.CN
        val countryConfig = CountryConfig(
            countryCode = region.iotCode,
            langName = countryData.langName ?: "",
            region = region.accountCode,
            enName = countryData.enName ?: "China",
            cnName = countryData.cnName ?: "中国",
            areaCode = countryData.areaCode ?: "+86",
            meta = countryData.meta,
            domain = countryData.domain ?: "",
            phone = 1,
            email = 0,
        )
        TLog.i(TAG, "Using custom China CountryConfig: ${countryConfig.cnName} (${countryConfig.countryCode}), region=${countryConfig.region}")
        return countryConfig
    }

    
    // Phone/email flags come from the known country config, if there is one
    private fun createOtherCountryConfig(countryData: com.obbebex.bean.CountryByIPResponse, countryCode: String): CountryConfig {
        val manager = MultiTenancyManager.getInstance()
        val existingCountry = manager.getCountryConfigByCode(countryCode)
        // A country not found in MultiTenancyManager falls back to phone 0 and email 1, the
        // reverse of the China setting.
        val phone = existingCountry?.phone ?: 0
        val email = existingCountry?.email ?: 1

        // Unlike the China case, region and every name come straight from the response, with empty
        // strings when absent.
        val countryConfig = CountryConfig(
            countryCode = countryCode,
            langName = countryData.langName ?: "",
            region = countryData.region ?: "",
            enName = countryData.enName ?: "",
            cnName = countryData.cnName ?: "",
            areaCode = countryData.areaCode ?: "",
            meta = countryData.meta,
            domain = countryData.domain ?: "",
            phone = phone,
            email = email,
        )
        TLog.i(TAG, "Converted CountryByIPResponse to CountryConfig: ${countryConfig.cnName} (${countryConfig.countryCode})")
        return countryConfig
    }

    /**
     * Requests the user agreement from CoreApi and overwrites agreementLiveData with the reply.
     */
    fun getPrivacyAgreement() {
        CoreApi::class.java.let { AccountBuilder.getInstance().getApi(it) }
            .getUserAgreement { pact -> _agreementLiveData.value = pact }
    }

    /**
     * Requests the privacy agreement; the reply replaces whatever agreement was shown before.
     */
    fun getRegisterAgreement() {
        CoreApi::class.java.let { AccountBuilder.getInstance().getApi(it).getPrivacyAgreement { pact ->  _agreementLiveData.value = pact } }
    }

    /**
     * Requests the service agreement; the reply shares the same LiveData as the other two.
     */
    fun getServiceAgreement() {
        CoreApi::class.java.let { AccountBuilder.getInstance().getApi(it).getServiceAgreement { pact ->  _agreementLiveData.value = pact } }
    }

    
    // Runs the block in viewModelScope; any exception is delivered to the callback as a failure
    protected fun <T> safeExecute(
        tag: String,
        operation: String,
        block: suspend () -> Result<T>,
        onSuccess: (Result<T>) -> Unit
    ) {
        // The coroutine runs on viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            TLog.i(tag, operation)
            try {
                // The block reports service errors as Result.failure itself; the catch below
                // handles only thrown exceptions.
                val result = block()
                onSuccess(result)
                TLog.d(tag, "$operation completed.")
            } catch (e: Exception) {
                TLog.e(tag, "$operation exception: ${e.message}")
                // Exceptions reach the same callback as a failure, so each caller handles a single
                // Result stream.
                onSuccess(Result.failure(e))
            }
        }
    }
}
