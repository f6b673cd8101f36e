/*
 * Migration response wrapping the device list, which may be null.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.ralsadex.raltavel.bean.Bean

data class MigrateResultBean(val devices: List<MigrateDeviceBean>?) : Bean()
