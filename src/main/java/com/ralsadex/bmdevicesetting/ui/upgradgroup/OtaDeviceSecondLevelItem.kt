/*
 * Binds one tree-list row to a GatewayOtaItem and shows its firmware-update state. Each bind first
 * puts every view back to a default, because recycled rows keep what the last bind set. It then
 * branches on the item's category. For the module branch, OtaStatusResolver's status code picks
 * among a "new version" label, an upgrade button and a progress bar. For the gateway branch, the
 * sub-device count and an upgrade-all button are shown. Clicks are not handled here: they go to
 * the item manager's action listener, tagged with one of the companion's keys.
 */
package com.ralsadex.bmdevicesetting.ui.upgradgroup

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.ZalleNia.R as UIResourceR
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.alvirio.R as AlviRioR
import com.velraria.utils.DeviceTypeUtils
import com.dallatec.R as DallaTecR
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.ui.otagroup.OtaProgressView
import app.ota.OtaStatusResolver

@Keep
class OtaDeviceSecondLevelItem : TreeItemGroup<GatewayOtaItem>() {

    /**
     * These keys are passed to onItemAction so that the listener can tell which element of this
     * row was tapped. The listener receives this item and reads its data itself.
     */
    companion object {
        const val OTA_ELEMENT_DESC_CLICK = "ota_desc_click"
        const val OTA_ELEMENT_UPDATE_CLICK = "ota_update_click"
        const val OTA_ELEMENT_MCC_DESC_CLICK = "ota_mcc_desc_click"

    }

    override fun getLayoutId(): Int {
        return R.layout.devicesetting_item_category_device
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val tvDeviceName = viewHolder.itemView.findViewById<TextView>(R.id.tv_device_name)
        val tvDNum = viewHolder.itemView.findViewById<TextView>(R.id.tv_device_num)
        val tvDesc = viewHolder.itemView.findViewById<TextView>(R.id.tv_desc)
        val tvUpgradeBtn = viewHolder.itemView.findViewById<TextView>(R.id.tv_upgrade_btn)
        val tvNewVersion = viewHolder.itemView.findViewById<TextView>(R.id.tv_newest_version)
        val tvOtaProgressView = viewHolder.itemView.findViewById<OtaProgressView>(R.id.ota_progress_view)
        val resUtil = ResourceUtil
        // 文字加下划线
        tvDesc.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvDesc.paint.isAntiAlias = true
        // These defaults stay in force when the category matches neither branch below: an empty
        // description with no click handler, and a progress bar showing 0.
        tvNewVersion.visibility = View.GONE
        tvUpgradeBtn.visibility = View.GONE
        tvOtaProgressView.visibility = View.VISIBLE
        tvOtaProgressView.setProgress(0f)
        tvDesc.text = ""
        tvDesc.setOnClickListener(null)
        //设备名
        tvDeviceName.text = data?.deviceName
        // A deviceId of "A1" gives "ID：A1". A null item or null id prints 0.
        tvDNum.text = String.format("ID：%s", data?.deviceId ?: 0)
        val productId = data?.category
        if (DeviceTypeUtils.isAtwhp(productId) || DeviceTypeUtils.isModule(productId)) {
            tvDesc.text = resUtil.getString(
                UIResourceR.string.txt_detail
            )
            tvDesc.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // The view is disabled for 300 ms after each tap, so a fast double tap fires
                    // the action only once.
                    tvDesc.isClickable = false
                    itemManager?.actionListener?.onItemAction(OTA_ELEMENT_DESC_CLICK,this@OtaDeviceSecondLevelItem)
                    tvDesc.postDelayed(Runnable {
                        tvDesc.isClickable = true
                    }, 300)
                }
            })
            val statusInt = OtaStatusResolver.getUpgradeStatus(data?.otaStatus)
            Log.i("DeviceConstant", "onBindViewHolder: $statusInt")
            // A status code that matches none of the cases leaves the reset defaults in place,
            // including the progress bar at 0.
            when (statusInt) {
                // 新版本
                6 -> {
                    tvNewVersion.visibility = View.VISIBLE
                    tvUpgradeBtn.visibility = View.GONE
                    tvOtaProgressView.visibility = View.GONE
                }

                // 可升级
                3 -> {
                    tvNewVersion.visibility = View.GONE
                    tvUpgradeBtn.visibility = View.VISIBLE
                    tvOtaProgressView.visibility = View.GONE
                    tvUpgradeBtn.text = resUtil.getString(UIResourceR.string.txt_upgrade)
                    tvUpgradeBtn.setTextColor(ContextCompat.getColorStateList(tvUpgradeBtn.context, com.dallatec.R.drawable.comm_second_text_selector))
                    tvUpgradeBtn.setBackgroundResource(com.dallatec.R.drawable.comm_second_button_selector)
                    // 升级中
                    if (data?.isUpgrading() == true) {
                        tvNewVersion.visibility = View.GONE
                        tvUpgradeBtn.visibility = View.GONE
                        tvOtaProgressView.visibility = View.VISIBLE
                        // The percentage is text. "45" becomes 45f, while a null value or text
                        // such as "n/a" falls back to 0f.
                        val progress = data?.otaStatus?.upgrading?.percentage ?: "0"
                        tvOtaProgressView.setProgress(progress.toFloatOrNull() ?: 0f)
                    }
                }
                // 升级中
                4 -> {
                    tvNewVersion.visibility = View.GONE
                    tvUpgradeBtn.visibility = View.GONE
                    tvOtaProgressView.visibility = View.VISIBLE
                    val progress = data?.otaStatus?.upgrading?.percentage ?: "0"
                    tvOtaProgressView.setProgress(progress.toFloatOrNull() ?: 0f)
                }

            }
        }else if (DeviceTypeUtils.isGateway(productId)) {
            tvDesc.text = viewHolder.itemView.resources.getString(
                UIResourceR.string.txt_ota_format_device_count,
                data?.subDeviceCount ?: 0
            )
            tvDesc.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    tvDesc.isClickable = false
                    itemManager?.actionListener?.onItemAction(OTA_ELEMENT_MCC_DESC_CLICK,this@OtaDeviceSecondLevelItem)
                    tvDesc.postDelayed(Runnable {
                        tvDesc.isClickable = true
                    }, 300)
                }
            })
            // A null item counts as not upgrading, so the red "upgrade all" style is shown.
            val isUpgrading = data?.isUpgrading() ?: false
            tvNewVersion.visibility = View.GONE
            // In this branch the button is always visible. Only its text and colours tell the idle
            // state apart from the upgrading state.
            tvUpgradeBtn.visibility = View.VISIBLE
            tvOtaProgressView.visibility = View.GONE
            if (!isUpgrading) {
                tvUpgradeBtn.text = resUtil.getString(UIResourceR.string.txt_upgrade_all)
                tvUpgradeBtn.setBackgroundResource(AlviRioR.drawable.bg_ff4040_red_14dp)
                tvUpgradeBtn.setTextColor(resUtil.getColor(DallaTecR.color.color_white))
            } else {
                tvUpgradeBtn.text = resUtil.getString(UIResourceR.string.txt_upgrading)
                tvUpgradeBtn.setBackgroundResource(AlviRioR.drawable.bg_ffecec_14dp)
                tvUpgradeBtn.setTextColor(resUtil.getColor(DallaTecR.color.color_FF4040))
            }
        }
        // The listener is set on every bind, whatever the category, and it replaces the one from
        // the view's previous binding. A hidden button takes no taps.
        tvUpgradeBtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                tvUpgradeBtn.isClickable = false
                itemManager?.actionListener?.onItemAction(OTA_ELEMENT_UPDATE_CLICK,this@OtaDeviceSecondLevelItem)
                tvUpgradeBtn.postDelayed(Runnable {
                    tvUpgradeBtn.isClickable = true
                }, 300)
            }
        })
    }
}
