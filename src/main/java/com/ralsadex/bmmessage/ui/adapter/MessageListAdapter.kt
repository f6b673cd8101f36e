package com.ralsadex.bmmessage.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.date.DateUtils
import com.bumptech.glide.Glide
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmmessage.R
import com.ralsadex.bmmessage.databinding.BmmessageItemDeviceNoticeBinding
import com.ralsadex.bmmessage.databinding.BmmessageItemSystemNoticeBinding
import com.ralsadex.bmmessage.model.bean.MessageList
import com.ralsadex.bmmessage.model.bean.MessageNoticeBean
import org.json.JSONObject

class MessageListAdapter(val clickMessageListener: OnMessageClickListener? = null) :
    BaseVBAdapter<MessageList, BaseVBViewHolder<MessageList, out ViewBinding>>() {

    var serviceTime = 0L
    /**
     * One holder type is used for every row, and viewType is ignored. 1 means system notice, 4
     * means device notice, and any other value falls back to system. Holders that already exist
     * are not recreated when this changes.
     */
    var messageType: Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<MessageList, ViewBinding> {
        return when (messageType) {
            1 -> {
                SystemNoticeViewHolder(parent) as BaseVBViewHolder<MessageList, ViewBinding>
            }
            4 -> {
                DeviceNoticeViewHolder(parent) as BaseVBViewHolder<MessageList, ViewBinding>
            }
            else -> SystemNoticeViewHolder(parent) as BaseVBViewHolder<MessageList, ViewBinding>
        }
    }

    inner class SystemNoticeViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<MessageList, BmmessageItemSystemNoticeBinding>(
            BmmessageItemSystemNoticeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) {
        override fun bindUI(data: MessageList, position: Int) {
            binding.tvMsgTime.text = DateUtils.instance.formatRelativeDate(data.msgTime, serviceTime)

            Glide.with(binding.ivNoticeHeader)
                .load(data.contentImage)
                .placeholder(R.drawable.bmmessage_ic_head_placeholder).into(binding.ivNoticeHeader)

            binding.tvTitle.text = data.messageTitle

            // Both views are hidden for null or "" content.
            if (TextUtils.isEmpty(data.messageContent)) {//messageContent为空时不显示内容
                binding.recyclerview.visibility = View.GONE
                binding.tvContent.visibility = View.GONE
            } else {//尝试按json解析
                //解析成功显示recycleList，解析异常显示messageContent内容全部（tvContent）
                val noticeList = ArrayList<MessageNoticeBean>()
                // Content must be a JSON object. Each top-level key becomes a row, with its value
                // read by getString. For example, {"Mode":"cool","Temp":"26"} gives two rows. Any
                // parse failure, such as plain text or a JSON array, drops into the catch and
                // shows the raw content instead.
                try {
                    val obj = JSONObject(data.messageContent!!)
                    val iter: Iterator<String> = obj.keys() as Iterator<String>
                    while (iter.hasNext()) {
                        val key = iter.next()
                        val value = obj.getString(key)
                        noticeList.add(MessageNoticeBean(key, value))
                    }

                    binding.tvContent.visibility = View.GONE
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.recyclerview.layoutManager =
                        LinearLayoutManager(binding.recyclerview.context, LinearLayoutManager.VERTICAL, false)
                    // A new inner adapter is built on every bind, so a recycled row never shows
                    // the previous message's fields.
                    val itemAdapter = NoticeAdapter()
                    binding.recyclerview.adapter = itemAdapter
                    itemAdapter.addDataListWithClear(noticeList)
                    // The list is frozen only after the data is set, so the inner list does not
                    // scroll on its own inside the row.
                    binding.recyclerview.suppressLayout(true)

                } catch (e: Exception) {
                    binding.recyclerview.visibility = View.GONE
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.text = data.messageContent
                }
            }

            // The row is disabled for 300 ms so repeated taps do not fire the listener twice.
            binding.root.setOnClickListener {
                binding.root.isClickable = false
                clickMessageListener?.onMessageClick(data)
                binding.root.postDelayed({
                    binding.root.isClickable = true
                }, 300)
            }
        }
    }

    inner class DeviceNoticeViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<MessageList, BmmessageItemDeviceNoticeBinding>(
            BmmessageItemDeviceNoticeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) {
        override fun bindUI(data: MessageList, position: Int) {
            binding.tvMsgTime.text = DateUtils.instance.formatRelativeDate(data.msgTime, serviceTime)
            binding.tvTitle.text = data.messageTitle
            binding.tvContent.text = data.messageContent
            binding.root.setOnClickListener {
                binding.root.isClickable = false
                clickMessageListener?.onMessageClick(data)
                binding.root.postDelayed({
                    binding.root.isClickable = true
                }, 300)
            }
        }
    }

    interface OnMessageClickListener {
        fun onMessageClick(messageList: MessageList)
    }
}
