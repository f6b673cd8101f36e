/*
 * Renders one device row beneath a group in the OTA tree: name, ID, an underlined detail link and
 * a status area. The status area is first reset to a zero-progress view. Then OtaStatusResolver's
 * code for the item's otaStatus selects the upgrade button, live progress or the newest-version
 * label. Taps on the detail link and the upgrade button are reported to the item manager's action
 * listener with this item, under SUB_ITEM_DETAIL_ELEMENT_TYPE and SUB_ITEM_UPDATE_ELEMENT_TYPE.
 */
package com.ralsadex.bmdevicesetting.ui.otagroup

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.ralsadex.bmdevicesetting.R.id
import com.ralsadex.bmdevicesetting.R.layout
import app.ota.OtaStatusResolver

class MCCOtaDeviceSecondLevelItem : TreeItem<MCCSecondOtaLevelGroup>() {

    companion object {
        /**
         * 子项升级点击事件类型
         */
        const val SUB_ITEM_UPDATE_ELEMENT_TYPE = "sub_item_upgrade"

        /**
         * 子项查看明细点击事件类型
         */
        const val SUB_ITEM_DETAIL_ELEMENT_TYPE = "sub_item_detail"
    }

    override fun getLayoutId(): Int {
        return layout.item_ota_device_group_second
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvDeviceName = viewHolder.itemView.findViewById<TextView>(id.tv_device_name)
        val tvDeviceNum = viewHolder.itemView.findViewById<TextView>(id.tv_device_num)
        val tvDesc = viewHolder.itemView.findViewById<TextView>(id.tv_desc)
        val tvUpgradeBtn = viewHolder.itemView.findViewById<TextView>(id.tv_upgrade_btn)
        val tvNewestVersion = viewHolder.itemView.findViewById<TextView>(id.tv_newest_version)
        val otaProgressView = viewHolder.itemView.findViewById<OtaProgressView>(id.ota_progress_view)

        tvDesc.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning flags above replaces every paint flag, anti-aliasing included, so it is
        // switched back on here.
        tvDesc.paint.isAntiAlias = true

        val data = getData()

        data?.let {
            tvDeviceName.text = it.deviceName
            // The format uses a full-width colon, and a null deviceId prints as null.
            tvDeviceNum.text = String.format("ID：%s", it.deviceId)
        }

        /**
         * 子项设备查看明细点击事件
         */
        tvDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Turning clickability off, and back on after 300 ms, drops repeated taps in that
                // window, so one burst of taps sends one detail event.
                tvDesc.isClickable = false
                itemManager?.actionListener?.onItemAction(SUB_ITEM_DETAIL_ELEMENT_TYPE, this@MCCOtaDeviceSecondLevelItem)
                tvDesc.postDelayed(object : Runnable {
                    override fun run() {
                        tvDesc.isClickable = true
                    }
                }, 300)
            }
        })

        /**
         * 子项设备升级点击事件
         */
        tvUpgradeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvUpgradeBtn.isClickable = false
                itemManager?.actionListener?.onItemAction(SUB_ITEM_UPDATE_ELEMENT_TYPE, this@MCCOtaDeviceSecondLevelItem)
                tvUpgradeBtn.postDelayed(object : Runnable {
                    override fun run() {
                        tvUpgradeBtn.isClickable = true
                    }
                }, 300)
            }
        })

        // Recycled holders keep the previous row's visibility, so every bind resets to this state.
        // Any status code other than 3, 4 or 6 leaves it in place, showing a progress view at 0.
        tvNewestVersion.visibility = View.GONE
        tvUpgradeBtn.visibility = View.GONE
        otaProgressView.visibility = View.VISIBLE
        otaProgressView.setProgress(0f)

        // A null item passes a null status into OtaStatusResolver.
        when (OtaStatusResolver.getUpgradeStatus(data?.otaStatus)) {
            // 可升级
            3 -> {
                tvNewestVersion.visibility = View.GONE
                tvUpgradeBtn.visibility = View.VISIBLE
                otaProgressView.visibility = View.GONE
            }

            // 升级中
            4 -> {
                tvNewestVersion.visibility = View.GONE
                tvUpgradeBtn.visibility = View.GONE
                otaProgressView.visibility = View.VISIBLE
                // percentage is text: "45.5" gives 45.5f, a missing value becomes "0", and an
                // unparsable one falls back to 0f.
                val progress = getData()?.otaStatus?.upgrading?.percentage ?: "0"
                otaProgressView.setProgress(progress.toFloatOrNull() ?: 0f)
            }

            // 已是最新版本
            6 -> {
                tvNewestVersion.visibility = View.VISIBLE
                tvUpgradeBtn.visibility = View.GONE
                otaProgressView.visibility = View.GONE
            }
        }
    }
}
