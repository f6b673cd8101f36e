/*
 * Startup task that connects this module's callbacks to shared services. It registers the H5/RN
 * route, RN MQTT message and logout listeners with CommonLifecycleHelper, then registers a
 * NonDeviceRouteCallback as the RouteNavigator of the common API view model.
 */
package com.ralsadex.bmreact.startup

import android.content.Context
import androidx.annotation.Keep
import com.rousetime.android_startup.AndroidStartup
import service.ServiceRegistry
import route.nav.RouteNavigator
import app.common.CommonLifecycleHelper

/**
 * 用于路由、Mqtt、登出等逻辑
 *
 */
@Keep
class ReactInitializer : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        CommonLifecycleHelper.apply {
            //注册去往h5 rn页面监听
            registerGoToReactPage(context,H5RnRouteCallback())
            //注册rn中 mqtt消息监听
            registerRnMqttMsg(context, PushMsgListener())
            //注册登出监听
            registerLogout(context, LogoutListener())
        }
        //注入非设备模块页面跳转回调
        val viewModel = ServiceRegistry.getCommonApiViewModel(context)
        // When the registry returns no view model, the route injection is skipped, yet create
        // still returns true.
        viewModel?.apply {
            registerCommonApi(RouteNavigator::class.java, NonDeviceRouteCallback())
        }
        return true
    }

    /**
     * Together with waitOnMainThread, this runs create on the main thread without making the main
     * thread wait for it.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }


    override fun waitOnMainThread(): Boolean {
        return false
    }
}
