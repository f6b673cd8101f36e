/*
 * Top-level system tree node whose children are SecondLevelSystem, bound to SystemFirstLevelItem
 * for display.
 */
package com.ralsadex.bmdevice.model.bean

import com.ralsadex.bmdevice.item.SystemFirstLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = SystemFirstLevelItem::class)
class FirstLevelSystem : SystemLevelGroup<SecondLevelSystem>()
