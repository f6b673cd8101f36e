/*
 * Describes an OTA upgrade by version, release note, upgrade and notify types, and an optional
 * list of pages, all mutable.
 */
package com.ralsadex.bmota.model.bean

import com.ralsadex.raltavel.bean.Bean

data class OtaUpgradeInfo(
    var version: String? = null,
    var releaseNote: String? = null,
    var upgradeType: String? = null,
    var notifyType: String? = null,
    var pages: List<Page>? = null,
) : Bean() {

}
