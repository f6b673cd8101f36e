/*
 * Clears all cached Iot data on each logout, whatever the force flag or reason.
 */
package com.ralsadex.bmreact.startup

import account.LogoutCallback
import com.ralsadex.bmreact.utils.IotInfoHelper

/**
 * 登出时清除 Iot 缓存数据
 *
 */
class LogoutListener: LogoutCallback {

    override fun onLogout(force: Boolean, reason: String?) {
        IotInfoHelper.clear()
    }
}
