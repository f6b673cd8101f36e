/*
 * Handles a tap on a region row: disables the row, stores its position as the adapter's selection,
 * reports the item, redraws every row, then re-enables the row after delayMillis.
 */
package com.ralsadex.bmusercenter.adapter

import android.view.View
import region.RegionItem

class RegionSwitchClickListener(
    private val root: View,
    private val delayMillis: Long,
    private val adapter: RegionSwitchAdapter,
    private val position: Int,
    private val item: RegionItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        root.isClickable = false
        adapter.selectPosition = position
        adapter.onItemClick.invoke(item)
        adapter.notifyDataSetChanged()
        root.postDelayed(ClickReenableRunnable(root), delayMillis)
    }
}
