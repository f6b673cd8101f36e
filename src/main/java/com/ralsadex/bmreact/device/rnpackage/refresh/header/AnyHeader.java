/*
 * A SmartRefreshLayout header backed by a React view group, so the panel's own children form its
 * content. It stores the spinner style and a primary colour; the colour becomes the view's
 * background and is also handed to the refresh kernel once both setPrimaryColor and onInitialized
 * have run, in either order. The drag, release, horizontal-drag and state callbacks are empty.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.views.view.ReactViewGroup;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * A refresh header whose content is whatever the panel puts in it; it only keeps its spinner
 * style and background colour.
 */
public class AnyHeader extends ReactViewGroup implements RefreshHeader {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private RefreshKernel kernel;
    /**
     * Zero stands for no colour set, so onInitialized skips the kernel request; a fully
     * transparent colour cannot be told apart from it.
     */
    private int primaryColor;

    public AnyHeader(Context context) {
        super(context);
    }

    public void setSpinnerStyle(SpinnerStyle style) {
        // A null style is ignored, which keeps getSpinnerStyle non-null as its annotation
        // promises.
        if (style != null) {
            spinnerStyle = style;
        }
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        setBackgroundColor(color);
        // The kernel exists only after onInitialized; until then the colour is kept in
        // primaryColor and sent from there.
        if (kernel != null) {
            kernel.requestDrawBackgroundFor(this, color);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used; an empty array leaves the colour unchanged.
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.kernel = kernel;
        if (primaryColor != 0) {
            kernel.requestDrawBackgroundFor(this, primaryColor);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks the layout for no extra finishing time.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
