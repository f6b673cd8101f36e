/*
 * Upgrade-list row carrying an automatic-upgrade flag, off by default.
 */
package com.ralsadex.bmota.model.bean

class AutoUpgradeData(
    itemType: ItemType,
    val isUpgrade: Boolean = false
) : IUpgradeData(itemType) {
}
