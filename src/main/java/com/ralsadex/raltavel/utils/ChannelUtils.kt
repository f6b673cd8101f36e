package com.ralsadex.raltavel.utils

import com.ralsadex.tclioc.BuildConfig

/**
 * The app's distribution channel, which is its market type ("domestic" or "global", as
 * app.common.MarketUtils reads it).
 */
object ChannelUtils {
    @JvmStatic
    fun getChannel(): String = BuildConfig.MARKET_TYPE
}
