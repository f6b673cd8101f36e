/*
 * Implements RouteNavigator by handing both navigation requests on to RnPathUtils, with the
 * product key or path, context and bundle exactly as given; it keeps no state and adds no checks.
 */
package com.ralsadex.bmreact.startup

import android.content.Context
import android.os.Bundle
import com.ralsadex.bmreact.utils.RnPathUtils
import route.nav.RouteNavigator

/**
 * 非设备页面跳转回调，注入给CommonApiViewModel
 *
 * @Classname NonDeviceRouteCallback
 */
class NonDeviceRouteCallback : RouteNavigator {

    override fun navigateToNonDeviceRn(productKey: String, context: Context?, bundle: Bundle?) {
        RnPathUtils.go2NonDeviceRnActivity(productKey, context, bundle)
    }

    override fun navigateByMessage(path: String?, context: Context?, bundle: Bundle?) {
        RnPathUtils.go2H5AndRnActivityByMessage(path, context, bundle)
    }
}
