/*
 * Holds the latest version from the upgrade repository in LiveData and fetches it only while no
 * value is cached. Each fetch runs in viewModelScope, stores the result, or null on error, and
 * reports it to the caller's callback.
 */
package com.ralsadex.bmupgrade.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.bmupgrade.model.bean.Version
import com.ralsadex.bmupgrade.model.repository.UpgradeRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import network.HeaderInterceptor

class UpgradeViewModel(app: Application) : BaseViewModel(app) {

    private val _upgradeInfoLiveData = UnPeekLiveData<Version>()
    val upgradeInfoLiveData: LiveData<Version> = _upgradeInfoLiveData.asLiveData()

    private val upgradeRepository = UpgradeRepository()

    fun newVersion(channel: String, callback: LoadCallback<Version?>) {
        // A cached version ends the call without invoking the callback.
        if (_upgradeInfoLiveData.value != null) {
            return
        }
        viewModelScope.launch {

            val params: MutableMap<String, String> = HashMap()
            params["platformId"] = channel
            // An absent version name is sent as an empty string.
            upgradeRepository.newVersion(HeaderInterceptor.getVersionName() ?: "", params).catch { cause ->
                _upgradeInfoLiveData.value = null
                callback.onLoadFailed(cause)
            }.collect {
                // A null emission is stored too, so the next call fetches again.
                _upgradeInfoLiveData.value = it
                callback.onLoadSuccess(it)
            }
        }
    }

}
