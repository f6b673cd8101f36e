/*
 * Sets the top spacing of each filter item from its adapter position.
 */
package com.ralsadex.bmfault.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dallatec.utils.PxConvert

/**
 * 故障过滤项RecyclerView 间距
 */
class FilterItemDecoration: RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions 0 to 3 give 0 when divided by 4 and get 8 dp. Position 5 gives 1 and gets 10
        // dp.
        if (parent.getChildAdapterPosition(view) / 4 == 0) {
            outRect.top = PxConvert.dp2px(8F)
        } else {
            outRect.top = PxConvert.dp2px(10F)
        }
    }
}
