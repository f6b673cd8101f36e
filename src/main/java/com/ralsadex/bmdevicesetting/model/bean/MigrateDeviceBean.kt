/*
 * Device offered for migration; isSelected sits outside the constructor, so equals, hashCode and
 * copy ignore it.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.ralsadex.raltavel.bean.Bean

data class MigrateDeviceBean(
    val deviceId: String?,
    val parentDeviceId: String?,
    val icon: String?,
    val deviceName: String?,
    val deviceModel: String) : Bean(){

    /**
     * 是否选中
     */
    var isSelected = false

}
