package com.ralsadex.appmain.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager of the home tabs that can be given its adapter together with the page to show first.
 */
open class HomeViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Sets the adapter and selects [position] before the first layout, so the pages are built
     * around the selected one.
     */
    fun setAdapterWithSelection(adapter: PagerAdapter, position: Int) {
        this.adapter = adapter
        setCurrentItem(position, false)
    }
}
