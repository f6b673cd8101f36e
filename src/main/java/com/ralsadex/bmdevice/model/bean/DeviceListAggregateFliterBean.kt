package com.ralsadex.bmdevice.model.bean

import com.dranelix.bean.DeviceGroupBean
import com.velraria.bean.DeviceOverViewInfo
import com.ralsadex.raltavel.bean.Bean

/**
 * 设备数据聚合
 */
class DeviceListAggregateFliterBean(
    var groupList: DeviceGroupBean? = null,
    var deviceOverview: DeviceOverViewInfo? = null,
    var systemList: List<FirstLevelSystem>? = null
) : Bean()
