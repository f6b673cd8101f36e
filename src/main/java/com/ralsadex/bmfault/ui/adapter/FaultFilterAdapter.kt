/*
 * Single-choice list of filter options that keeps one selected index, shared by the bind code, the
 * click handler and the getters. A tap stores its row's index, runs the change callback, then
 * redraws every row so only that row shows as selected.
 */
package com.ralsadex.bmfault.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmfault.databinding.BmfaultItemFaultFilterBinding
import com.ralsadex.bmfault.model.bean.FaultFilterBean

/**
 * 故障列表--过滤项适配器
 */
class FaultFilterAdapter(
    dataList: List<FaultFilterBean>,
    var selectPosition: Int = 0,
    val itemChangeBlock: (() -> Unit)? = null
) : BaseVBAdapter<FaultFilterBean, BaseVBViewHolder<FaultFilterBean, out ViewBinding>>() {

    init {
        addDataListWithClear(dataList)
    }

    /**
     * 获取当前选择的项
     */
    fun getSelectItem():FaultFilterBean{
        // An empty list yields a new bean built from two empty strings instead of throwing.
        if(data.isEmpty()){
            return FaultFilterBean("","")
        }else if(selectPosition >= 0 && selectPosition< data.size){
            return data[selectPosition]
        }
        // An out-of-range index falls back to the first item, e.g. index 5 with three items gives
        // item 0.
        return data[0]
    }

    /**
     * 重置选择项
     */
    fun resetSelect(){
        if(data.isNotEmpty()){
            selectPosition = 0
        }
        // An empty list keeps its index, but rows are redrawn either way.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<FaultFilterBean, out ViewBinding> {
        return FaultFilterViewHolder(parent)
    }

    inner class FaultFilterViewHolder(parent: ViewGroup) : BaseVBViewHolder<FaultFilterBean, BmfaultItemFaultFilterBinding>(
        BmfaultItemFaultFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bindUI(data: FaultFilterBean, position: Int) {
            binding.tvName.text = data.name

            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The row ignores taps for 300 ms, so a quick double tap is handled once.
                    apply { v.isClickable = false }
                    selectPosition = position
                    // The callback runs after the index is stored, so getSelectItem already
                    // returns the new choice.
                    itemChangeBlock?.invoke()
                    notifyDataSetChanged()
                    v.postDelayed({ v.isClickable = true }, 300)
                }

            })
            binding.root.isSelected = selectPosition == position
        }
    }

}
