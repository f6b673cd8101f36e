/*
 * Hosts a single ImageView that plays an animated PNG through the shared ApngImageLoader
 * singleton. loadImage records the URL, resets the retry counter, stops any current animation and
 * asks the loader to display the new one. Each start posts a check for 500 ms later that restarts
 * playback if the drawable is missing or idle. Detaching cancels pending checks and stops the
 * animation; reattaching with a known URL restarts playback if it is not running.
 */
package com.ralsadex.bmreact.device.rnpackage.apng;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmreact.device.rnpackage.apng.apngview.ApngDrawable;
import com.ralsadex.bmreact.device.rnpackage.apng.apngview.ApngImageLoader;
import com.ralsadex.liblog.TLog;

public class APngView extends FrameLayout {
    private static final String TAG = "APngView";

    private String mApngUrl;
    private ImageView mImageView;
    private final ApngImageLoader.ApngConfig config =
            new ApngImageLoader.ApngConfig(-1, true, false);
    /**
     * Bound to the main looper so the delayed check runs on the UI thread, where the ImageView is
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Re-checks playback after a delay and restarts it, at most three times
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The post-increment means the runs see 0, 1 and 2 and may retry, while the fourth run
            // sees 3 and stops; each retry reposts this runnable through startPlay, which keeps
            // the chain going.
            int playRetryCount = mRetryPlayCount++;
            if (playRetryCount < 3){
                checkIsRunning(mApngUrl);
            }
        }
    };
    private int mRetryPlayCount;

    public APngView(@NonNull Context context) {
        this(context, null);
    }

    public APngView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public APngView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void checkIsRunning(String apngUrl){
        TLog.i(TAG, "checkIsRunning");
        ApngDrawable drawable = ApngDrawable.getFromView(mImageView);
        if (drawable == null || !drawable.isRunning()){
            TLog.i(TAG, "start retry");
            startPlay(apngUrl);
        }
    }

    private void initImageLoader() {
        // The loader is a process-wide singleton, so only the first view created initializes it
        // and later views reuse it.
        if (!ApngImageLoader.getInstance().isInited()) {
            ApngImageLoader.getInstance().init(this.getContext());
        }
    }

    private void initView() {
        initImageLoader();
        mImageView = new ImageView(this.getContext());
        addView(mImageView);
    }

    private void startPlay(String apngUrl) {
        ApngImageLoader.getInstance().displayApng(apngUrl, mImageView, config);
        // Removing before posting keeps at most one pending check per view, even when playback is
        // restarted quickly.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 500);
        TLog.i(TAG, "startPlay");
    }

    private void stopPlay() {
        ApngDrawable drawable = ApngDrawable.getFromView(mImageView);
        if (drawable != null && drawable.isRunning()){
            TLog.i(TAG, "stop");
            drawable.stop();
        }
    }

    public void loadImage(String iconUri) {
        TLog.d(TAG, "loadImage:" + iconUri);
        if (TextUtils.isEmpty(iconUri)) {
            TLog.i(TAG, "iconUri is empty");
            return;
        }
        // Resetting the counter gives each newly loaded URL its own three retries.
        this.mRetryPlayCount = 0;
        this.mApngUrl = iconUri;
        stopPlay();
        startPlay(iconUri);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TLog.i(TAG, "onDetachedFromWindow");
        mHandler.removeCallbacksAndMessages(null);
        // Only this view's animation is stopped; the shared loader keeps serving other views.
        stopPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mApngUrl != null) {
            checkIsRunning(mApngUrl);
        }
    }
}
