/*
 * Renders saved search-history entries as tappable text items and hands a tapped entry's text back
 * to the listener. The holder is a nested class, so it gets the listener through its constructor
 * rather than from the adapter.
 */
package com.ralsadex.bmdevice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmdb.table.DeviceSearchHistory
import com.ralsadex.bmdeviceui.databinding.ItemSearchHistoryBinding

/**
 * 搜索历史列表
 */
class SearchHistoryAdapter(
    private val listener: HistoryClickListener
) : BaseVBAdapter<DeviceSearchHistory, BaseVBViewHolder<DeviceSearchHistory, ViewBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseVBViewHolder<DeviceSearchHistory, ViewBinding> {
        return FlexboxAdapterHolder(listener, parent) as BaseVBViewHolder<DeviceSearchHistory, ViewBinding>
    }

    class FlexboxAdapterHolder(private val listener: HistoryClickListener, parent: ViewGroup) : BaseVBViewHolder<DeviceSearchHistory, ItemSearchHistoryBinding>(
        ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bindUI(data: DeviceSearchHistory, position: Int) {
            binding.tvContent.text = data.historyContent

            binding.tvContent.apply {
                setOnClickListener {
                    // Taps are ignored for 300 milliseconds after each click, so a quick double
                    // tap reports the entry only once.
                    isClickable = false
                    listener.onHistoryClicked(data.historyContent)
                    // The re-enable is posted on the view itself, so it runs on the main thread
                    // once the delay passes.
                    postDelayed({
                        isClickable = true
                    }, 300)
                }
            }
        }
    }

    interface HistoryClickListener {
        fun onHistoryClicked(content: String)
    }
}
