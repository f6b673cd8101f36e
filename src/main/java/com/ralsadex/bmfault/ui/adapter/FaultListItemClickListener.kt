package com.ralsadex.bmfault.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.bmfault.model.bean.FaultDetailBean

/**
 * Opens a fault from its row: the row turns read at once (the detail page marks it read on the
 * server), the adapter's click block runs, and the row takes no other tap for [delayMs].
 */
class FaultListItemClickListener(
    private val target: View,
    private val delayMs: Long,
    private val data: FaultDetailBean,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: FaultListAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        if (!data.isReadState) {
            data.isRead = FaultDetailBean.STATE_IS_READ
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(position)
            }
        }
        adapter.itemClickBlock(data)
        target.postDelayed(FaultListReenableClickRunnable(target), delayMs)
    }
}
