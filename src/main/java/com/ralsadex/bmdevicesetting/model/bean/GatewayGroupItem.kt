/*
 * First-level OTA list entry: a category with its GatewayOtaItem children, bound to
 * OtaDeviceFirstLevelItem through ItemBinding.
 */
package com.ralsadex.bmdevicesetting.model.bean

import itemmeta.ItemBinding
import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.bmdevicesetting.ui.upgradgroup.OtaDeviceFirstLevelItem

@ItemBinding(iClass = OtaDeviceFirstLevelItem::class)
class GatewayGroupItem(
    val category: String? =  null,
    val childList:List<GatewayOtaItem> = ArrayList()
) : Bean()
