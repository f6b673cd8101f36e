/*
 * Shows at most five fault rows on the home screen, or a single placeholder row when there are
 * none. addDataListWithClear decides which list reaches the base adapter, getItemViewType maps
 * each item's lisDataType to a view type, and onCreateViewHolder builds the matching holder. Each
 * fault row gets a FaultItemClickListener that reads itemClickListener from this adapter at click
 * time and briefly blocks repeat taps on that row.
 */
package com.ralsadex.bmproject.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.ZalleNia.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmproject.databinding.BmprojectItemCommEmptyBinding
import com.ralsadex.bmproject.databinding.BmprojectItemScheduleFaultBinding
import com.ralsadex.bmproject.model.bean.HomeFaultInfo
import com.ralsadex.bmproject.model.bean.IDataType

class FaultAdapter: BaseVBAdapter<IDataType, BaseVBViewHolder<IDataType, out ViewBinding>>() {
    // 空状态类型
    private val EMPTY_TYPE = 1
    // 普通条目类型
    private val NORMAL_TYPE = 2
    /**
     * One shared placeholder instance, reused every time an empty list arrives.
     */
    private val emptyItem = EmptyFaultItem()
    /**
     * Set by the owner to react to taps on fault rows; it is looked up when a tap happens, so it
     * can be set or replaced after rows are bound.
     */
    var itemClickListener: ((item: IDataType) -> Unit)? = null

    override fun addDataListWithClear(beans: List<IDataType>) {
        // An empty list is swapped for the placeholder so the list shows the no-fault message
        // instead of nothing.
        if (beans.isEmpty()) {
            super.addDataListWithClear(listOf(emptyItem))
            return
        }
        // Longer lists are cut to their first five items, e.g. eight faults keep indices 0 to 4;
        // five or fewer pass through unchanged.
        if (beans.size > 5) {
            super.addDataListWithClear(beans.subList(0, 5))
        } else {
            super.addDataListWithClear(beans)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so every IDataType.Type constant must be mapped here for
        // this to compile.
        return when (data[position].lisDataType) {
            IDataType.Type.EMPTY -> EMPTY_TYPE
            IDataType.Type.NORMAL -> NORMAL_TYPE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<IDataType, ViewBinding> {
        // Any view type other than EMPTY_TYPE gets the fault row holder.
        if (viewType == EMPTY_TYPE) {
            return EmptyViewHolder(parent) as BaseVBViewHolder<IDataType, ViewBinding>
        } else {
            return ScheduleViewHolder(parent) as BaseVBViewHolder<IDataType, ViewBinding>
        }
    }

    inner class EmptyViewHolder(parent: ViewGroup) : BaseVBViewHolder<IDataType, BmprojectItemCommEmptyBinding>(
        BmprojectItemCommEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        /**
         * Ignores the item and only shows the no-fault text.
         */
        override fun bindUI(data: IDataType, position: Int) {
            binding.tvContent.text = ResourceUtil.getString(R.string.txt_no_fault)
        }
    }

    inner class ScheduleViewHolder(parent: ViewGroup) : BaseVBViewHolder<IDataType, BmprojectItemScheduleFaultBinding>(
        BmprojectItemScheduleFaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {
        override fun bindUI(data: IDataType, position: Int) {
            // Only HomeFaultInfo items fill the row; the title joins the device name, blank when
            // null, and the error description with a hyphen.
            if (data is HomeFaultInfo) {
                binding.tvTitle.text = (data.deviceName ?: "") + "-" + data.errorDesc
                // Visibility is set in every branch because rows are recycled: alarm level 1 or 2
                // shows its label, and any other level hides the subtitle and clears its text.
                binding.tvSubtitle.text =  when(data.alarmLevel) {

                    1 -> {
                        binding.tvSubtitle.visibility = View.VISIBLE
                        ResourceUtil.getString(R.string.txt_general_fault)
                    }
                    2 -> {
                        binding.tvSubtitle.visibility = View.VISIBLE
                        ResourceUtil.getString(R.string.txt_serious_fault)
                    }
                    else -> {
                        binding.tvSubtitle.visibility = View.GONE
                        ""
                    }
                }
                binding.tvValue.text = data.errorCode
                val container = binding.root
                // A new listener is attached on every bind so the click always carries this row's
                // current item, with a 300 ms block on repeat taps.
                container.setOnClickListener(
                    FaultItemClickListener(
                        container,
                        300L,
                        this@FaultAdapter,
                        data
                    )
                )
            }
        }

    }
}
