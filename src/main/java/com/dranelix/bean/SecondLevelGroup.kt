/*
 * The middle plain-group level; its children are ThirdLevelGroup items.
 */
package com.dranelix.bean

import com.dranelix.item.SecondLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = SecondLevelItem::class)
class SecondLevelGroup : BaseLevelGroup<ThirdLevelGroup>()
