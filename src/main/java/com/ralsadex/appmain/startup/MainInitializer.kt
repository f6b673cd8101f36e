package com.ralsadex.appmain.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup
import com.ralsadex.libmmkv.MmkvCache
import app.common.HostChangeHelper
import privacy.PrivacyPolicyGate
import service.ServiceRegistry

/**
 * 主应用初始化器
 *
 * 负责注册跨模块通信接口，并在变更通知时清空 logout_protected 缓存
 */
@Keep
class MainInitializer : AndroidStartup<Boolean>() {

    /**
     * Runs only after AppInitializer has finished.
     */
    override fun dependenciesByName(): List<String> {
        return listOf("com.ralsadex.appinit.AppInitializer")
    }

    override fun create(context: Context): Boolean {
        // Initialize common API for module communication
        val commonApiViewModel = ServiceRegistry.getCommonApiViewModel(context)
        // Skipped silently when the view model is null, so no checker is registered.
        commonApiViewModel?.registerCommonApi(PrivacyPolicyGate::class.java, PrivacyPolicyChecker())

        // Clear the logout_protected cache when a host change is reported
        HostChangeHelper.registerHostChange(context) { _ ->
            // 直接清空 logout_protected 的 MMKV 缓存
            MmkvCache.getMmkv("logout_protected").clearAll()
        }

        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
