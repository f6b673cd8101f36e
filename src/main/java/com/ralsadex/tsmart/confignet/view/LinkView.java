/*
 * Draws six evenly spaced dots and, while a repeating 1.2-second ValueAnimator runs, lights them
 * from left to right. Each update stores the animated count in lit and redraws, and onDraw colours
 * every dot whose index is at most lit. start() replaces any running animation, and stop() or
 * detaching from the window cancels it.
 */
package com.ralsadex.tsmart.confignet.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "connecting" line between the phone and the router on the Wi-Fi guide: a row of dots, one
 * after another lit, once start() is called.
 */
public class LinkView extends View {
    private static final int DOTS = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * -1 leaves every dot unlit until the first animation update.
     */
    private int lit = -1;

    public LinkView(Context context) {
        this(context, null);
    }

    public LinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        // Values run from 0 to DOTS: 0 lights the first dot and 6 lights all six, then the cycle
        // repeats.
        animator = ValueAnimator.ofInt(0, DOTS);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            lit = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is cut into DOTS + 1 gaps, so at 700 px wide the step is 100 and the dots sit
        // at 100 through 600. The radius is a quarter step unless the view is too short for it.
        float step = getWidth() / (float) (DOTS + 1);
        float radius = Math.min(step / 4f, getHeight() / 2f);
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i <= lit ? Color.parseColor("#2B7AF7") : Color.parseColor("#D9D9D9"));
            canvas.drawCircle(step * (i + 1), getHeight() / 2f, radius, paint);
        }
    }
}
