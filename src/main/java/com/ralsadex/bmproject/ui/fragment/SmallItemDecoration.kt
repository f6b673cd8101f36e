/*
 * Adds an 11dp left offset, converted to pixels, before each RecyclerView item. Only the left edge
 * of the offset rect is set.
 */
package com.ralsadex.bmproject.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dallatec.utils.PxConvert

/**
 * item左侧留出 11dp 的间隔
 */
class SmallItemDecoration internal constructor() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = PxConvert.dp2px(11f)
    }
}
