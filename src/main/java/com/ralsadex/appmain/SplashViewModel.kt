/*
 * Fetches the latest policy (pact) info on IO and records its version in the "logout_protected"
 * MMKV store. The flow maps each result to PactUpdateBean, and the empty catch swallows errors.
 * Null results are dropped, so a failed fetch leaves the stored values as they were. A newer id
 * replaces the stored net version and JSON. If the user agreed to the privacy policy but no local
 * version is saved yet, the local version is then set to the stored net version.
 */
package com.ralsadex.appmain

import android.app.Application
import app.pact.PactUtils
import com.comm.utils.UnPeekLiveData
import com.google.gson.Gson
import com.ralsadex.appmain.bean.PactUpdateBean
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.liblog.TLog
import com.ralsadex.libmmkv.MmkvCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import l8.IotApi
import service.PactService

class SplashViewModel(
    app: Application
) : BaseViewModel(app) {
    private val tag = "SplashViewModel"
    val jumpLivData = UnPeekLiveData<Boolean>()

    fun loadNewPactInfo() {
        launchOnIO {
            IotApi.shared.applySchedulers(IotApi.shared.createService(PactService::class.java).pactInfo())
                .map {
                    it?.data as PactUpdateBean?
                }
                .catch {
                }
                .collect {
                    if (it == null) {
                        return@collect
                    }
                    val id = it.id
                    TLog.i(tag, "PactUpdateBean:$id")
                    val mmkv = MmkvCache.getMmkv("logout_protected")
                    val netVersionCode = mmkv.getInt("main_pact_net_versioncode", 0)
                    val localVersionCode = mmkv.getInt("main_pact_local_versioncode", 0)
                    TLog.i(tag, "netVersionCode:$netVersionCode, localVersionCode:$localVersionCode")
                    // Only a strictly larger id is stored: with a stored net version of 5, an id
                    // of 5 or 4 leaves both keys alone, while 6 overwrites them.
                    if (id > netVersionCode) {
                        mmkv.setInt("main_pact_net_versioncode", id)
                        mmkv.setString("main_pact_network_json", Gson().toJson(it))
                    }
                    //自动将本地协议版本号=网络版本号
                    // The net version as stored now, so a first consent takes the version just
                    // fetched and that policy is not shown again as an update.
                    val storedNetVersionCode = mmkv.getInt("main_pact_net_versioncode", 0)
                    // localVersionCode was read before the write above, so 0 means no local
                    // version was saved; e.g. local 0, stored net 6 and agreed true leads to
                    // saving 6.
                    if (localVersionCode == 0 && storedNetVersionCode > 0 && mmkv.getBool(
                            "hasAgreePrivacyPolicy",
                            false
                        )
                    ) {
                        TLog.i(
                            tag,
                            "Sync local version to net version: $storedNetVersionCode"
                        )
                        PactUtils.saveLocalVersionCode(storedNetVersionCode)
                    }
                }
        }
    }
}
