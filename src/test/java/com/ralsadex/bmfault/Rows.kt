package com.ralsadex.bmfault

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The rows a list shows once laid out on a phone's width (the tests' screens are not measured). */
object Rows {
    fun of(list: RecyclerView, height: Int = 4000): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
