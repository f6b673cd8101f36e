/*
 * Opens an H5 or React Native page by passing the url and context unchanged to
 * RnPathUtils.go2H5AndRnActivity.
 */
package com.ralsadex.bmreact.startup

import android.content.Context
import com.ralsadex.bmreact.utils.RnPathUtils
import callback.GoToReactPageCallback

/**
 * H5+RN模式进入H5或rn页面的路由
 *
 * @Classname H5RnRouteCallback
 */
class H5RnRouteCallback : GoToReactPageCallback {

    override fun goToReactPage(url: String?, context: Context?) {
        RnPathUtils.go2H5AndRnActivity(url, context)
    }
}
