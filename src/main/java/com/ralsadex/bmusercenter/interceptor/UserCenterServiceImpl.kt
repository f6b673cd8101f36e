/*
 * Fallback used when a route cannot be found: the about-us and account-privacy paths reopen the
 * user center main page, with targetPage set to 1 or 2. Any other lost route is ignored.
 */
package com.ralsadex.bmusercenter.interceptor

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService
import route.nav.RouteNavigator

@Route(path = "/usercenter/degrade_service")
class UserCenterServiceImpl() : DegradeService {
    /**
     * TextUtils.equals returns false for a null path, so a null postcard or path matches neither
     * branch and nothing is opened.
     */
    override fun onLost(context: Context?, postcard: Postcard?) {

        // 找不到关于我们、账号隐私页面时，改为打开用户中心主页的对应页面
        if (TextUtils.equals("/usercenter/about_us", postcard?.path)) {
            RouteNavigator.navigate("/usercenter/main")
                .withInt("targetPage", 1)
                .go()
        } else if (TextUtils.equals("/usercenter/account_privacy", postcard?.path)) {
            RouteNavigator.navigate("/usercenter/main")
                .withInt("targetPage", 2)
                .go()
        }
    }

    /**
     * No setup is needed.
     */
    override fun init(context: Context?) {}

}
