/*
 * Holds a nullable AppInfo list; @Keep keeps the class from shrinking.
 */
package com.velraria.bean

import androidx.annotation.Keep

import com.ralsadex.bmdb.table.AppInfo

@Keep
class AppInfoCallbackBean {

    var productInfos: List<AppInfo>? = null
}
