// Stand-in for ConsecutiveScroller (com.donkingliang.consecutivescroller, not served): the app only
// names it as the root type of some layouts and moves its sticky header along with a pull
// (setStickyOffset), so it is a plain vertical LinearLayout that stacks its children and keeps that
// offset (it has no sticky header to move).
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private int stickyOffset;

    /** How far sticky children sit below the top edge. */
    public void setStickyOffset(int offset) {
        stickyOffset = offset;
    }

    public int getStickyOffset() {
        return stickyOffset;
    }
}
