/*
 * Adds vertical spacing of 12 dp above each top-level item in the unbind device list, except the
 * first row. It reads the item's level from UnbindDeviceAdapter to decide, so nested items sit
 * directly below their parent.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dallatec.utils.PxConvert

internal class UnbindDeviceItemDecoration(private val adapter: UnbindDeviceAdapter) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once when the decoration is created.
     */
    private val spacing = PxConvert.dp2px(12F)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views that are not
        // bound to an adapter position, and those are left without an offset.
        if (position >= 0 && position < adapter.itemCount) {
            val item = adapter.getItemAt(position) ?: return
            // For example, level-0 items at positions 0 and 3 get offsets 0 and 12 dp, while a
            // level-1 item at position 1 gets 0.
            if (item.level == 0) {
                if (position > 0) {
                    outRect.top = spacing
                } else {
                    outRect.top = 0
                }
            } else {
                outRect.top = 0
            }
        }
    }

}
