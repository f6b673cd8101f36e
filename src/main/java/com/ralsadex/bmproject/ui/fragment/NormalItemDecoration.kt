/*
 * Adds an 11dp top gap above list items whose adapter position is greater than 1.
 */
package com.ralsadex.bmproject.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dallatec.utils.PxConvert

/**
 * 普通列表项装饰器
 */
internal class NormalItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Positions 0 and 1 get no gap, position 2 onward gets 11dp converted to pixels, and
        // NO_POSITION (-1) gets none.
        if (position > 1) {
            outRect.top = PxConvert.dp2px(11f)
        }
    }
}
