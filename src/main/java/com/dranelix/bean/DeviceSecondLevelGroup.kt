/*
 * The middle device-tree level; its children are third-level device groups.
 */
package com.dranelix.bean

import com.dranelix.item.DeviceSecondLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = DeviceSecondLevelItem::class)
class DeviceSecondLevelGroup : BaseDeviceLevelGroup<DeviceThirdLevelGroup>()
