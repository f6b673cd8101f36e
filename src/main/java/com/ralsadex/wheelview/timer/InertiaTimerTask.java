/*
 * Animates a fling on a WheelView. Each run moves the wheel's total scroll by a hundredth of the
 * current velocity, reduces the speed by 20 and posts message 1000 to the wheel's handler. Once
 * the speed is 20 or less, it cancels the wheel's pending task and posts 2000 instead. On a
 * non-looping wheel it clamps the scroll at the first and last items and reverses the velocity.
 */
package com.ralsadex.wheelview.timer;

import com.ralsadex.wheelview.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    /**
     * Integer.MAX_VALUE marks that the first run has not yet clamped the initial velocity to
     * ±2000.
     */
    private float mCurrentVelocityY = Integer.MAX_VALUE;
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float initialVelocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = initialVelocityY;
    }

    @Override
    public final void run() {
        // first run: clamp the initial velocity
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F)
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            else
                mCurrentVelocityY = mFirstVelocityY;
        }

        // judging whether the speed falls below 20
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Velocity 2000 moves the wheel 20 pixels on this run and 19 on the next, after friction
        // lowers the velocity to 1980.
        int dy = (int) (mCurrentVelocityY / 100F);
        // Adjust the position for it
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);

        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that end's limit becomes the scroll position before
            // this step, so the bounce check below triggers.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top)
                top = mWheelView.getTotalScrollY() + dy;
            else  if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom)
                bottom = mWheelView.getTotalScrollY() + dy;

            if (mWheelView.getTotalScrollY() <= top) {
                // Reversing to 40 leaves 20 after this run's friction, so the next run ends the
                // fling.
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }

        // simulating friction
        if (mCurrentVelocityY < 0.0F)
            mCurrentVelocityY += 20F;
        else
            mCurrentVelocityY -= 20F;

        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
