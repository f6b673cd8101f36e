/*
 * The top level of the plain group tree; its children are SecondLevelGroup items.
 */
package com.dranelix.bean

import com.dranelix.item.FirstLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = FirstLevelItem::class)
class FirstLevelGroup : BaseLevelGroup<SecondLevelGroup>()
