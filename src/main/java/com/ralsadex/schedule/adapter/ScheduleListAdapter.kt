/*
 * Shows ScheduleBean items, with each row created as a ScheduleListViewHolder given the same
 * ItemActionListener that was passed to this adapter.
 */
package com.ralsadex.schedule.adapter

import android.view.ViewGroup
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.schedule.model.bean.ScheduleBean

internal class ScheduleListAdapter(private val listener: ScheduleListViewHolder.ItemActionListener) :
    BaseVBAdapter<ScheduleBean, ScheduleListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleListViewHolder {
        return ScheduleListViewHolder(listener, parent)
    }
}
