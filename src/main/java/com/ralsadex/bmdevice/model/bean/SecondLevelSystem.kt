/*
 * Second-level system tree node bound to SystemSecondLevelItem; its children may be any
 * TreeItemData.
 */
package com.ralsadex.bmdevice.model.bean

import com.baozi.treerecyclerview.item.TreeItemData
import com.ralsadex.bmdevice.item.SystemSecondLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = SystemSecondLevelItem::class)
class SecondLevelSystem : SystemLevelGroup<TreeItemData>()
