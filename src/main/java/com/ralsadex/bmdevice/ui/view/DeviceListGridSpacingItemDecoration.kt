/*
 * Gives grid items even gaps by splitting the spacing between neighbouring columns, so every
 * column's left plus right offset is equal and cell widths stay the same.
 */
package com.ralsadex.bmdevice.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dallatec.utils.PxConvert

/**
 * Description：网格间距装饰器
 */

class DeviceListGridSpacingItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    private var spanCount = 0
    private var spacing = 0
    private var includeEdge = false
    private val lastBottomSpace by lazy {
        PxConvert.dp2px(20F)
    }

    constructor() : this(0, 0, false)

    init {
        this.spanCount = spanCount
        this.spacing = spacing
        this.includeEdge = includeEdge
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.adapter == null) {
            return
        }
        val position = parent.getChildAdapterPosition(view) // item position

        val itemCount  =  parent.adapter!!.itemCount - 1

        val column = position % spanCount // item column
        // With edges, spanCount 3 and spacing 30, column 0 gets 30 left and 10 right, column 1
        // gets 20 and 20, and column 2 gets 10 and 30. Only the first row gets a top gap.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Without edges, the same case gives 0/20, 10/10 and 20/0, so the outer sides are
            // flush. Only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
            // itemCount holds the last index, so this matches the last row. With 7 items in 3
            // columns, the last index is 6 in row 2, and only position 6 gets the 20dp bottom
            // space.
            if((position/ spanCount)==(itemCount / spanCount)){
                outRect.bottom = lastBottomSpace
            }else{
                outRect.bottom = 0
            }
        }
    }
}
