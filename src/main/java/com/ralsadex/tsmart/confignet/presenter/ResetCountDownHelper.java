/*
 * Runs a five-second countdown on a reset label: it greys the label, disables a checkbox, and
 * appends the remaining seconds each tick. When the countdown ends it restores the saved label,
 * colour and checkbox. It registers as a lifecycle observer so the timer is cancelled when the
 * owner is destroyed.
 */
package com.ralsadex.tsmart.confignet.presenter;

import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ColorUtils;
import com.dallatec.R;

public class ResetCountDownHelper implements LifecycleObserver {

    private CountDownTimer mCountDownTimer;

    private String mLabel;

    public ResetCountDownHelper(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy()  {
        // Cancels a pending timer so its callbacks do not touch views after the owner is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void startCountDown(CheckBox tvReplaceTag, TextView tvReset) {
        // Label read now and restored by onFinish. A restart mid-countdown that still shows the
        // earlier suffix reuses the label saved by the earlier start.
        final String current = tvReset.getText().toString();
        final String text = mCountDownTimer != null && current.startsWith(mLabel + "(") ? mLabel : current;
        mLabel = text;
        tvReset.setTextColor(ColorUtils.getColor(R.color.color_40_212126));
        tvReplaceTag.setEnabled(false);
        // Cancels the earlier timer so its onFinish cannot re-enable the checkbox or reset the
        // text during the new countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one rounds the display up: about 4990 ms left gives 4 + 1 = 5, so the
                // label counts 5S down to 1S rather than 4S to 0S.
                long l = millisUntilFinished / 1000 + 1;

                String s = String.format("%s(%dS)", text, l);
                tvReset.setText(s);
            }

            @Override
            public void onFinish() {
                tvReset.setTextColor(ColorUtils.getColor(R.color.color_212126));
                tvReset.setText(text);
                tvReplaceTag.setEnabled(true);
                // Clearing the timer marks the countdown as over, so the next start reads the
                // label text fresh.
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
    }

}
