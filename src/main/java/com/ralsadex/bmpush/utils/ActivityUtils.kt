package com.ralsadex.bmpush.utils

import android.content.Context
import android.content.Intent
import route.nav.RouteNavigator

/** Opens what a tapped push message names, from anywhere in the app (or from outside it). */
object ActivityUtils {

    /**
     * Brings the home page up (the app's task, or a new one) with the message's link; the home
     * page then opens the page the link names (PushJumpHelper), so going back leads home.
     */
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        RouteNavigator.build(PushJumpHelper.HOME_PATH)
            .withString(PushJumpHelper.EXTRA_LINK, link)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(context)
    }
}
