package com.ralsadex.bmreact.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

public class RnBanner extends Banner {

    public RnBanner(Context context) {
        super(context);
    }

    public RnBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RnBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True while a manual layout pass is posted and not yet run.
     */
    private boolean mRequestedLayout = false;

    static void setRequestedLayout(RnBanner layoutView, boolean shouldRequest) {
        layoutView.mRequestedLayout = shouldRequest;
    }

    /**
     * Requests from this view are collected into one posted layout and onLayout call within the
     * current bounds.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (!mRequestedLayout) {
            mRequestedLayout = true;
            // Use a Runnable and post this rather than calling requestLayout() again
            // directly to avoid possibly infinite recursion.
            post(new Runnable() {
                @Override
                public void run() {
                    // Cleared before laying out so a request made during this pass posts a new
                    // one.
                    setRequestedLayout(RnBanner.this, false);
                    layout(getLeft(), getTop(), getRight(), getBottom());
                    onLayout(false, getLeft(), getTop(), getRight(), getBottom());
                    // we might have missed a layout() when we set mRequestedLayout to false, so
                    // force one now.
                }
            });
        }
    }
}
