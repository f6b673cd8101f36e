/*
 * A HomeViewPager that ignores touch and never intercepts it, so swipes cannot change pages.
 * setCurrentItem always jumps without smooth scrolling.
 */
package com.ralsadex.appmain.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class TclHomeViewPager : HomeViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
