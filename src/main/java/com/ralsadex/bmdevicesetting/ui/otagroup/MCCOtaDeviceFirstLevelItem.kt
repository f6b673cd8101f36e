/*
 * Renders a top-level group row in the OTA device tree and turns its children into second-level
 * tree items. The group starts expanded. Each bind fills in the name and child count, picks one of
 * three status views from the group data, sets the arrow icon from the expand state and attaches
 * click handlers. The upgrade-all button reports FIRST_ITEM_UPGRADE_ALL_ELEMENT_TYPE to the action
 * listener held by the item manager, which MCCOtaGroupView installs. The arrow passes its click to
 * this item's own onClick.
 */
package com.ralsadex.bmdevicesetting.ui.otagroup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ZalleNia.R
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.R.drawable
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmdevicesetting.R.id
import com.ralsadex.bmdevicesetting.R.layout
import tree.TreeItemBuilder

/**
 * 一级分组设备
 */
class MCCOtaDeviceFirstLevelItem : TreeItemGroup<MccFirstOtaLevelGroup>() {

    /**
     * Only stored and read back by the two overrides below; nothing in this class changes it
     * except setCanExpand.
     */
    private var isCanExpand = true

    companion object {
        /**
         * 一级分组全部一键升级点击事件
         */
        const val FIRST_ITEM_UPGRADE_ALL_ELEMENT_TYPE = "first_item_upgrade_all"
    }

    init {
        // Because the group is expanded from construction, the first bind shows the up arrow.
        setExpand(true)
    }

    override fun getLayoutId(): Int {
        return layout.item_ota_device_group_first
    }

    override fun setCanExpand(canExpand: Boolean) {
        isCanExpand = canExpand
    }

    override fun isCanExpand(): Boolean {
        return isCanExpand
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvDeviceName = viewHolder.itemView.findViewById<TextView>(id.tv_device_name)
        val tvSubDeviceCount = viewHolder.itemView.findViewById<TextView>(id.tv_sub_device_count)
        val ivExpand = viewHolder.itemView.findViewById<ImageView>(id.iv_expand)
        val tvUpgradeBtn = viewHolder.itemView.findViewById<TextView>(id.tv_upgrade_btn)
        val tvGatewayNewestVersion = viewHolder.itemView.findViewById<TextView>(id.tv_gateway_newest_version)
        val tvUpgrading = viewHolder.itemView.findViewById<TextView>(id.tv_upgrading)

        val data = getData()

        if (data != null) {
            tvDeviceName.text = data.deviceName
            tvSubDeviceCount.text = viewHolder.itemView.resources.getString(R.string.txt_ota_format_device_count, childCount)
            // Order matters: the all-newest check wins over the all-upgrading check. In every
            // other case, whether hasUpgradeItem is true or false, only the upgrade button is
            // shown.
            if (data.checkAllIsNewest()) {
                tvUpgradeBtn.visibility = View.GONE
                tvUpgrading.visibility = View.GONE
                tvGatewayNewestVersion.visibility = View.VISIBLE
            } else {
                if (data.isAllUpgrading()) {
                    tvUpgradeBtn.visibility = View.GONE
                    tvUpgrading.visibility = View.VISIBLE
                    tvGatewayNewestVersion.visibility = View.GONE
                } else {
                    if (data.hasUpgradeItem) {
                        tvUpgradeBtn.visibility = View.VISIBLE
                        tvUpgrading.visibility = View.GONE
                        tvGatewayNewestVersion.visibility = View.GONE
                    } else {
                        tvUpgradeBtn.visibility = View.VISIBLE
                        tvUpgrading.visibility = View.GONE
                        tvGatewayNewestVersion.visibility = View.GONE
                    }
                }
            }
        }

        if (isExpand()) {
            ivExpand.setImageResource(drawable.ic_group_left_up)
        } else {
            ivExpand.setImageResource(drawable.ic_group_left_down)
        }

        tvUpgradeBtn.setOnClickListener {
            // With no item manager or no listener installed, the tap does nothing.
            itemManager?.actionListener?.onItemAction(FIRST_ITEM_UPGRADE_ALL_ELEMENT_TYPE, this)
        }

        ivExpand.setOnClickListener {
            onClick(viewHolder)
        }
    }

    override fun initChild(data: MccFirstOtaLevelGroup): List<TreeItem<*>> {
        // Builds one tree item per entry of data.children with this group as parent;
        // MCCSecondOtaLevelGroup names MCCOtaDeviceSecondLevelItem through its @ItemBinding
        // annotation.
        return TreeItemBuilder.createItems(data.children, null, this)
    }
}
