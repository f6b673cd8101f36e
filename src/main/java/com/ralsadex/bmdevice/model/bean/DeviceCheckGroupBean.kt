/*
 * Holds, per device, its name, id and a list of groups, each with id, name and level type; every
 * field may be null.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.raltavel.bean.Bean

class DeviceCheckGroupBean(
    val deviceGroups: MutableList<DeviceCheckGroupItem>? = null
) : Bean()

class DeviceCheckGroupItem(
    val deviceName: String? = null,
    val deviceId: String? = null,
    var groups: MutableList<DeviceCheckGroupData>? = null
) : Bean()

class DeviceCheckGroupData(
    val groupId: Long? = null,
    val groupName: String? = null,
    val levelType: Int? = null,
) : Bean()
