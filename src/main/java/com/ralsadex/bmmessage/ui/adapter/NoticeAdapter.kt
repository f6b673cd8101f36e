package com.ralsadex.bmmessage.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmmessage.databinding.BmmessageItemNoticeBinding
import com.ralsadex.bmmessage.model.bean.MessageNoticeBean

/**
 * Shows one key/value pair per row. It is filled from a notice whose content parsed as a JSON
 * object.
 */
class NoticeAdapter : BaseVBAdapter<MessageNoticeBean, BaseVBViewHolder<MessageNoticeBean, out ViewBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<MessageNoticeBean, ViewBinding> {
        return NoticeViewHolder(parent) as BaseVBViewHolder<MessageNoticeBean, ViewBinding>
    }
    inner class NoticeViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<MessageNoticeBean, BmmessageItemNoticeBinding>(
            BmmessageItemNoticeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) {
        @SuppressLint("SetTextI18n")
        override fun bindUI(data: MessageNoticeBean, position: Int) {
            // The key is followed by a full-width colon. For example, key "Mode" shows "Mode：".
            // The lint warning for concatenated text is suppressed here.
            binding.tvField.text =  data.key + "："
            binding.tvContent.text = data.value
        }
    }
}
