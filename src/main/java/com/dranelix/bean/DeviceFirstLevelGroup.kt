/*
 * The top device-tree level; its children are second-level device groups.
 */
package com.dranelix.bean

import com.dranelix.item.DeviceFirstLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = DeviceFirstLevelItem::class)
class DeviceFirstLevelGroup : BaseDeviceLevelGroup<DeviceSecondLevelGroup>()
