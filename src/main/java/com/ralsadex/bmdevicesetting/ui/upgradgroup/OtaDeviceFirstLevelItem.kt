/*
 * Renders a header row in a tree RecyclerView for one GatewayGroupItem. The row is titled by
 * device category, and its children are built from the item's childList.
 */
package com.ralsadex.bmdevicesetting.ui.upgradgroup

import android.widget.TextView
import androidx.annotation.Keep
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.velraria.utils.DeviceTypeUtils
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.model.bean.GatewayGroupItem
import tree.TreeItemBuilder

/**
 * 设备OTA状态，一级目录的分类
 */
@Keep
class OtaDeviceFirstLevelItem : TreeItemGroup<GatewayGroupItem>() {
    /**
     * The group is forced open and cannot collapse, so its children always stay listed under the
     * header.
     */
    init {
        isExpand = true
        isCanExpand = false
    }

    override fun getLayoutId(): Int {
        return R.layout.devicesetting_item_category_header
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvTitle = viewHolder.itemView.findViewById<TextView>(R.id.tv_title)
        // The category checks run in order and the first match wins; a category that matches none
        // of them leaves the title empty.
        tvTitle.text = when {
            DeviceTypeUtils.isGateway(data?.category) -> ResourceUtil.getString(com.ZalleNia.R.string.txt_mcc_device)
            DeviceTypeUtils.isAtwhp(data?.category) -> ResourceUtil.getString(com.ZalleNia.R.string.txt_ha_device)
            DeviceTypeUtils.isModule(data?.category) -> ResourceUtil.getString(com.ZalleNia.R.string.txt_mod_device)
            DeviceTypeUtils.isAirConditioner(data?.category) -> ResourceUtil.getString(com.ZalleNia.R.string.txt_ac_device)
            else -> {
                ""
            }
        }
    }

    override fun initChild(data: GatewayGroupItem): MutableList<TreeItem<*>> {
        return TreeItemBuilder.createItems(data.childList, null, null) }
}
