package com.ralsadex.bmmessage.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.date.DateUtils
import com.bumptech.glide.Glide
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmmessage.databinding.BmmessageItemIotMessageBinding
import com.ralsadex.bmmessage.model.bean.DeviceMessageBean
import com.ralsadex.libregion.HostHelper

class DeviceMessageAdapter(
    val itemClick: ((DeviceMessageBean) -> Unit)? = null
) :
    BaseVBAdapter<DeviceMessageBean, BaseVBViewHolder<DeviceMessageBean, out ViewBinding>>() {

    /**
     * Reference "now" for the relative times shown. It stays 0 until the owner sets it.
     */
    var serviceTime = 0L // 服务时间

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<DeviceMessageBean, ViewBinding> {
        return DeviceMessageVH(parent) as BaseVBViewHolder<DeviceMessageBean, ViewBinding>
    }

    inner class DeviceMessageVH(parent: ViewGroup) :
        BaseVBViewHolder<DeviceMessageBean, BmmessageItemIotMessageBinding>(
            BmmessageItemIotMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) {

        private fun getCurrentEnvi(): String? = HostHelper.getIotHost()

        override fun bindUI(data: DeviceMessageBean, position: Int) {
            binding.tvDeviceName.text = data.deviceName
            binding.tvMessageTitle.text = data.messageTitle
            binding.tvTime.text = DateUtils.instance.formatRelativeDate(data.msgTime, serviceTime)
            binding.tvProjectName.text = data.projectName
            // Only the last row hides its divider. Rows already bound keep their state until they
            // are rebound.
            binding.bottomLine.visibility =
                if ((getItemPosition(data) != itemCount - 1)) View.VISIBLE else View.GONE

            // The icon URL is built from the IoT host and productKey. For example, productKey
            // "abc" gives <host>/v1/resource/pre/abc/img/nobgcolor-material-object.png.
            val icUrl =
                getCurrentEnvi() + "/v1/resource/pre/" + data.productKey + "/img/nobgcolor-material-object.png"
            Glide.with(binding.ivIcon)
                .load(icUrl)
                .into(binding.ivIcon)
            binding.noticeRedPoint.visibility =
                if (data.redPoint > 0) View.VISIBLE else View.GONE
            binding.noticeRedPoint.text = "${data.redPoint}"
            // The row is disabled for 300 ms to drop repeated taps. The red point is cleared and
            // the row is redrawn before the callback runs.
            binding.root.setOnClickListener {
                binding.root.isClickable = false
                data.redPoint = 0
                notifyItemChanged(position)
                itemClick?.invoke(data)
                binding.root.postDelayed({
                    binding.root.isClickable = true
                }, 300)
            }
        }
    }
}
