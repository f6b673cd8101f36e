/*
 * Adds a 10 dp top gap above every project row except the one at adapter position 0, so rows are
 * spaced apart without a gap above the first.
 */
package com.ralsadex.bmproject.ui.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dallatec.utils.PxConvert

class ProjectItemDecoration: RecyclerView.ItemDecoration(){


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets -1 here, which is not 0, so it also receives the
        // gap.
        if (position != 0) {
            val topSpace = PxConvert.dp2px(10F)
            outRect.top = topSpace
        }
    }
}
