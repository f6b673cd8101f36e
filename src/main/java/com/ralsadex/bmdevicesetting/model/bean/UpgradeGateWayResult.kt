/*
 * Bean carrying an optional list of gateway OTA items, null by default.
 */
package com.ralsadex.bmdevicesetting.model.bean

import com.ralsadex.raltavel.bean.Bean

class UpgradeGateWayResult(
    val devices:List<GatewayOtaItem>? = null) : Bean()
