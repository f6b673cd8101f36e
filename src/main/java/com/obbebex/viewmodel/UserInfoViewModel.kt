/*
 * Holds the signed-in user's state for the UI. The user id is read once from the stored MQTT info.
 * The medal profile is read from protected storage when loadAppInformation is called. logout runs
 * the sign-out steps on a background thread and then opens the login screen. Code that observes
 * appInfoLiveData sees null once logout starts.
 */
package com.obbebex.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.obbebex.bean.MedalUserBean
import com.comm.utils.BackgroundExecutor
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.libaccount.bean.TclAccessInfo
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.liblog.manager.TLogManager
import com.ralsadex.libregion.UserHelper
import route.nav.RouteNavigator

class UserInfoViewModel(app: Application) : BaseViewModel(app) {
    val accountLiveData = MutableLiveData<TclAccessInfo>()
    /**
     * Computed once, on first access. If the stored string is missing or is not valid JSON, the
     * exception is caught and the LiveData starts with null. A valid JSON object without a userId
     * key gives an empty string instead.
     */
    val userIdLiveData by lazy {
        val userId= try {
            val mqttInfo = MmkvCache.getMmkv("iot_rn_info").getString("mqtt_info")
            val jsonObject = org.json.JSONObject(mqttInfo!!)
            jsonObject.optString("userId")
        } catch (e: Throwable) {
            null
        }
        UnPeekLiveData(userId)
    }

    val appInfoLiveData = MutableLiveData<MedalUserBean>()
    fun loadAppInformation() {
        val mmvk = MmkvCache.getMmkv("account_protected")
        val medalUserBeanData: String? = mmvk.getString("tcl_medal_info")
        // Gson returns null for a null input string, so a missing key leaves appInfoLiveData
        // holding null.
        val medalUserBean: MedalUserBean? =
            GsonUtils.getGson().fromJson(medalUserBeanData, MedalUserBean::class.java)
        // Assigning value directly means this method must be called on the main thread.
        appInfoLiveData.value = medalUserBean

    }

    /**
     * 退出登录
     *
     * @param isKickLoginOut 是否被T号踢下线
     */
    fun logout(isKickLoginOut: Boolean = false,kickDate:String?=null) {
        BackgroundExecutor.execute {
            //  清空账户信息
            if (appInfoLiveData.value != null) {
                // postValue is used because this block runs on the background executor, where
                // setting value directly would throw.
                appInfoLiveData.postValue(null)
            }
            AccountViewModel.getInstance().clearProtectedData()
            UserHelper.clearAccountRouteRegion()
            TLogManager.release()
            //启动登录页面
            RouteNavigator.build("/login/enter")
                .setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                ).putBoolean("kickLoginOut",isKickLoginOut).putString("kickLoginDate",kickDate).navigate()
        }
    }
}
