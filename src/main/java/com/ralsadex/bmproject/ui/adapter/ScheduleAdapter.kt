/*
 * Lists at most five schedules, or a single "no schedule" row when the input is empty. Each item's
 * lisDataType selects its row: EMPTY gives a text-only holder, and NORMAL gives a row with the
 * schedule's name, detail and executed status. Taps on a schedule row go to the listener passed to
 * the constructor, together with the bound position, behind a 300 ms tap lock.
 */
package com.ralsadex.bmproject.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ZalleNia.R
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmproject.databinding.BmprojectItemCommEmptyBinding
import com.ralsadex.bmproject.databinding.BmprojectItemScheduleFaultBinding
import com.ralsadex.bmproject.model.bean.IDataType
import com.ralsadex.bmproject.model.bean.SchedulesInfo

class ScheduleAdapter(private val listener: OnScheduleClickListener) :
    BaseVBAdapter<IDataType, BaseVBViewHolder<IDataType, out ViewBinding>>() {

    private val EMPTY_TYPE = 1
    private val NORMAL_TYPE = 2

    /**
     * One placeholder is reused for every empty refresh; its only job is to report the EMPTY type.
     */
    private val emptyItem = object : IDataType {
        override val lisDataType: IDataType.Type
            get() = IDataType.Type.EMPTY
    }

    override fun addDataListWithClear(beans: List<IDataType>) {
        if (beans.isEmpty()) {
            super.addDataListWithClear(listOf(emptyItem))
        } else {
            // Input is capped at five items: for 8 beans, subList(0, 5) passes the first five, as
            // a view backed by the caller's list.
            if (beans.size > 5) {
                super.addDataListWithClear(beans.subList(0, 5))
            } else {
                super.addDataListWithClear(beans)
            }
        }
    }

    /**
     * Any type other than EMPTY or NORMAL throws, so every item given to the adapter must report
     * one of these two.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].lisDataType) {
            IDataType.Type.EMPTY -> EMPTY_TYPE
            IDataType.Type.NORMAL -> NORMAL_TYPE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<IDataType, ViewBinding> {
        // Every view type other than EMPTY_TYPE produces a ScheduleViewHolder.
        return if (viewType == EMPTY_TYPE) {
            EmptyViewHolder(parent) as BaseVBViewHolder<IDataType, ViewBinding>
        } else {
            ScheduleViewHolder(parent) as BaseVBViewHolder<IDataType, ViewBinding>
        }
    }

    inner class EmptyViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<IDataType, BmprojectItemCommEmptyBinding>(
            BmprojectItemCommEmptyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {

        /**
         * The item is ignored; this row always shows the fixed no-schedule text.
         */
        override fun bindUI(data: IDataType, position: Int) {
            binding.tvContent.text = ResourceUtil.getString(R.string.txt_no_schedule)
        }

    }

    inner class ScheduleViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<IDataType, BmprojectItemScheduleFaultBinding>(
            BmprojectItemScheduleFaultBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
        override fun bindUI(data: IDataType, position: Int) {
            // A NORMAL item that is not a SchedulesInfo gets no text or click listener set here.
            if (data is SchedulesInfo) {
                binding.tvTitle.text = data.scheduleName
                binding.tvSubtitle.text = data.scheduleDetail
                binding.tvValue.text = ResourceUtil.getString(
                    if (data.hasExecuted()) {
                        R.string.txt_executed
                    } else {
                        R.string.txt_not_executed
                    }
                )

                val root = binding.root
                // Ignore further taps for 300 ms after a click
                root.setOnClickListener {
                    root.isClickable = false
                    // position is the value captured when this row was bound, so it is what the
                    // listener receives on a tap.
                    listener.onScheduleClick(data, position)
                    root.postDelayed({ root.isClickable = true }, 300L)
                }
            }
        }
    }

    interface OnScheduleClickListener {
        fun onScheduleClick(schedulesInfo: SchedulesInfo, position: Int)
    }
}
