/*
 * Mutable holder of region, service URL, TCP URL, identity pool id and icon resource URL strings.
 * Each is nullable and stays null until set.
 */
package com.ralsadex.bmnetwork.bean

import com.ralsadex.raltavel.bean.Bean

class IotHostBean : Bean() {
    var sso_region: String? = null
    var cloud_region: String? = null
    var sso_url: String? = null
    var cloud_url: String? = null
    var tcp_url: String? = null
    var identity_pool_id: String? = null
    var icon_resource_url: String? = null
    /**
     * Output is labelled CloudUrlBean, and a null field prints as the text null inside quotes.
     */
    override fun toString(): String {
        return "CloudUrlBean{" +
                "sso_region='" + sso_region + '\'' +
                ", cloud_region='" + cloud_region + '\'' +
                ", sso_url='" + sso_url + '\'' +
                ", cloud_url='" + cloud_url + '\'' +
                ", identity_pool_id='" + identity_pool_id + '\'' +
                ", icon_resource_url='" + icon_resource_url + '\'' +
                '}'
    }
}
