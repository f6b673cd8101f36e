package com.ralsadex.flexbox

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays a RecyclerView's items out in rows like words in a text: left to right, a new row where the
 * next item would not fit (with [FlexWrap.WRAP]). Every item is laid out, none is recycled while
 * shown, and the list does not scroll itself: it is meant for short lists of tags and devices
 * whose RecyclerView wraps its content.
 */
class FlexboxLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    /** Only [FlexDirection.ROW] is laid out. */
    var flexDirection = FlexDirection.ROW
        set(value) {
            field = value
            requestLayout()
        }

    var flexWrap = FlexWrap.WRAP
        set(value) {
            field = value
            requestLayout()
        }

    var justifyContent = JustifyContent.FLEX_START
        set(value) {
            field = value
            requestLayout()
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) return
        val lineWidth = width - paddingLeft - paddingRight
        val line = ArrayList<View>()
        var lineUsed = 0
        var top = paddingTop
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val itemWidth = outerWidth(view)
            if (flexWrap == FlexWrap.WRAP && line.isNotEmpty() && lineUsed + itemWidth > lineWidth) {
                top += layoutLine(line, lineUsed, lineWidth, top)
                line.clear()
                lineUsed = 0
            }
            line.add(view)
            lineUsed += itemWidth
        }
        layoutLine(line, lineUsed, lineWidth, top)
    }

    /** Places one line of views at top; returns the line's height. */
    private fun layoutLine(line: List<View>, used: Int, lineWidth: Int, top: Int): Int {
        var left = paddingLeft + when (justifyContent) {
            JustifyContent.FLEX_END -> (lineWidth - used).coerceAtLeast(0)
            JustifyContent.CENTER -> ((lineWidth - used) / 2).coerceAtLeast(0)
            else -> 0
        }
        var height = 0
        for (view in line) {
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            layoutDecorated(
                view, left + lp.leftMargin, top + lp.topMargin,
                left + lp.leftMargin + w, top + lp.topMargin + h
            )
            left += w + lp.leftMargin + lp.rightMargin
            height = maxOf(height, h + lp.topMargin + lp.bottomMargin)
        }
        return height
    }

    private fun outerWidth(view: View): Int {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
    }
}
