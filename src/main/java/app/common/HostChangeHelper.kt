/*
 * Adds a server-address change callback to hostChangeList on the view model from ServiceRegistry,
 * and does nothing when no view model is returned.
 */
package app.common

import android.content.Context
import service.ServiceRegistry
import host.HostChangeCallback

/**
 * 多模块事件通用工具类
 * 服务器地址切换监听
 */
object HostChangeHelper {
    
    /**
     * 注册服务器地址变更回调
     */
    fun registerHostChange(context: Context?, iHostChange: HostChangeCallback) {
        ServiceRegistry.getViewModel(context)?.run { hostChangeList.add(iHostChange) }
    }
}
