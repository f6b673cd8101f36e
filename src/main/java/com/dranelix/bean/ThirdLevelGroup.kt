/*
 * The lowest plain-group level; its children are typed Any.
 */
package com.dranelix.bean

import com.dranelix.item.ThirdLevelItem
import itemmeta.ItemBinding

@ItemBinding(iClass = ThirdLevelItem::class)
class ThirdLevelGroup : BaseLevelGroup<Any>()
