/*
 * The lowest device-tree level; its children are typed Any.
 */
package com.dranelix.bean

import com.dranelix.item.DeviceThirdLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = DeviceThirdLevelItem::class)
class DeviceThirdLevelGroup : BaseDeviceLevelGroup<Any>()
