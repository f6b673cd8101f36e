/*
 * Works as a RecyclerView touch listener. A down event picks the row under the finger through the
 * callback, and a horizontal move beyond the touch slop takes over the gesture. Later moves scroll
 * the row's content between 0 and its range, and lifting the finger snaps it fully open or shut.
 * target, downX and lastX carry the gesture between the two touch methods.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row of a list slide left to show the button behind it (as far as the callback's range),
 * and slide back; only one row is open at a time.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    public interface SlideCallback {
        /** The row under the touch that may slide, or null. */
        View findTargetView(float x, float y);

        RecyclerView.ViewHolder getChildViewHolder(View child);

        /** How far the row may slide, in pixels. */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        void updateItem();
    }

    private final SlideCallback callback;
    private final int touchSlop;
    /**
     * The row of the current or latest gesture; it stays set after release so the next down or
     * close() can slide it back.
     */
    private View target;
    private float downX;
    private float lastX;
    private boolean dragging;

    public ItemSlideHelper(Context context, SlideCallback callback) {
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * No target or no view holder gives range 0, which pins the row shut.
     */
    private int range() {
        RecyclerView.ViewHolder holder = target == null ? null : callback.getChildViewHolder(target);
        return holder == null ? 0 : callback.getHorizontalRange(holder);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View under = callback.findTargetView(e.getX(), e.getY());
                // A down on another row slides the open one back, which keeps only one row open.
                if (target != null && target != under && target.getScrollX() != 0) {
                    target.scrollTo(0, 0);
                }
                target = under;
                downX = lastX = e.getX();
                dragging = false;
                // Down is never intercepted, so taps still reach the row's children.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts; once it passes touchSlop,
                // the list stops passing this gesture to children and sends the rest of it to
                // onTouchEvent.
                if (target != null && Math.abs(e.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (target == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes dx positive and opens the row: with range 200 and
                // scrollX 150, an 80px move gives 230, which is clamped to 200.
                int dx = (int) (lastX - e.getX());
                int x = Math.max(0, Math.min(range(), target.getScrollX() + dx));
                target.scrollTo(x, 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int range = range();
                // Snaps at half the range: with range 200, scrollX 120 opens fully to 200 and 90
                // closes to 0.
                target.scrollTo(target.getScrollX() > range / 2 ? range : 0, 0);
                dragging = false;
                // updateItem is called after every release, whether the row ended open or shut.
                callback.updateItem();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Slides the open row back. */
    public void close() {
        if (target != null) {
            target.scrollTo(0, 0);
        }
    }

    public boolean isDragging() {
        return dragging;
    }
}
