/*
 * Custom ConstraintLayout that shows network-configuration progress as two icons with a Lottie
 * animation between them, a step label and an animated percentage. setStep works as a small state
 * machine. A step above 1 (other than 7) plays the success animation once and then falls back to
 * the looping connecting animation. A step that arrives during that success run is held in
 * mPendingStep and applied from the end listener. Step 7 swaps in a wider looping wait animation
 * and removes the icon margins. setProgress tweens the percentage text with one reused
 * ValueAnimator, queueing values that arrive mid-tween and taking them one per finished tween.
 */
package com.ralsadex.tsmart.confignet.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ZalleNia.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralsadex.liblog.TLog;

import java.util.LinkedList;
import java.util.Queue;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ConfigureLottieView extends ConstraintLayout {

    /**
     * 连接设备
     */
    public static final int STEP_CONNECT_DEVICE = 1;
    /**
     * 发送路由器信息
     */
    public static final int STEP_SEND_ROUTER_INFO = 2;
    /**
     * 设备连接路由
     */
    public static final int STEP_CONNECT_ROUTER = 3;
    /**
     * 设备注册
     */
    public static final int STEP_DEVICE_REGISTER = 4;
    /**
     * 添加设备
     */
    public static final int STEP_ADD_DEVICE = 5;
    /**
     * 等待设备上线
     */
    public static final int STEP_WAIT_DEVICE_ONLINE = 6;
    /**
     * 添加设备，追加等待
     */
    public static final int STEP_ADD_DEVICE_EXTRA_WAIT = 7;

    /**
     * Asset file names passed to setAnimation(String); the success file is played once, the other
     * two loop.
     */
    private static final String LOTTIE_CONNECT_SUC = "config_net_success.json";
    private static final String LOTTIE_CONNECTING = "config_net_connecting.json";
    private static final String LOTTIE_CONNECT_EXTRA_WAIT = "config_extra_wait.json";

    private static final String TAG = ConfigureLottieView.class.getSimpleName();
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private LottieAnimationView mLottieAnimationView;
    private TextView mTvProgress;
    private TextView mTvCurrentStep;

    public ConfigureLottieView(Context context) {
        this(context, null);
    }

    public ConfigureLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigureLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Child views are looked up here as well as in onFinishInflate, so views created in code
        // also have them.
        LayoutInflater.from(context).inflate(R.layout.config_progress_display, this);
        mIvLeft = findViewById(R.id.image_left);
        mIvRight = findViewById(R.id.image_right);
        mLottieAnimationView = findViewById(R.id.lottie_connect);
        mTvProgress = findViewById(R.id.text_progress);
        mTvCurrentStep = findViewById(R.id.text_current_step);
    }

    /**
     * Rewinds to frame zero before cancelling, so the view rests on the first frame; any attached
     * animator listeners stay attached.
     */
    public void pauseAnim() {
        mLottieAnimationView.setProgress(0);
        mLottieAnimationView.cancelAnimation();
    }

    public void playAdding() {
        playSingleAnimation(LOTTIE_CONNECTING, LottieDrawable.INFINITE);
    }

    public void playSuc() {
        playSingleAnimation(LOTTIE_CONNECT_SUC, 0);

    }

    /**
     * Cancels and drops every listener first, so a success listener added by setStep cannot fire
     * later and replace this animation with the connecting loop. isShowSuc is left unchanged here,
     * and exceptions are only printed.
     */
    private void playSingleAnimation(String resPath, int repeatCount) {
        try {
            stopCurrentAnimation();
            mLottieAnimationView.setAnimation(resPath);
            mLottieAnimationView.setRepeatCount(repeatCount);
            mLottieAnimationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetAnimInitializeStatus() {
        mLottieAnimationView.setProgress(0);
    }

    public void resumeAnim() {
        mLottieAnimationView.playAnimation();
    }

    /**
     * A repeated step is ignored. A step that arrives while the success animation plays is kept
     * and applied when that animation ends.
     */
    public void setStep(int step) {
        try {
            if (mLastStep == step) {
                return;
            }
            // Blocks only while the success run is actually playing; once it has stopped,
            // isAnimating() is false and the step goes through. A later step overwrites
            // mPendingStep, so only the newest one waits.
            if (mLottieAnimationView.isAnimating() && isShowSuc) {
                mPendingStep = step;
                return;
            }
            mLastStep = step;
            mPendingStep = 0;
            mLottieAnimationView.cancelAnimation();
            // Step 7 loops the extra-wait animation at 110dp width; listeners are cleared so none
            // left from a success run reacts to this animation.
            if (step == STEP_ADD_DEVICE_EXTRA_WAIT) {
                updateExtraLayoutParams();
                if (mLottieAnimationView.isAnimating()) {
                    mLottieAnimationView.cancelAnimation();
                }
                mLottieAnimationView.setAnimation(LOTTIE_CONNECT_EXTRA_WAIT);
                mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                mLottieAnimationView.removeAllAnimatorListeners();
                mLottieAnimationView.playAnimation();
            } else if (step > STEP_CONNECT_DEVICE) {
                updateNormalLayoutParams();
                isShowSuc = true;
                mLottieAnimationView.setAnimation(LOTTIE_CONNECT_SUC);
                mLottieAnimationView.setRepeatCount(0);
                mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        playConnectingAnim();
                        if (mPendingStep != 0) {
                            setStep(mPendingStep);
                        }
                    }
                });
                mLottieAnimationView.playAnimation();
            } else {
                updateNormalLayoutParams();
                playConnectingAnim();
            }
            // Runs for every accepted step, including step 7, after the animation has been chosen.
            updateStep(step);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing isShowSuc is what lets setStep accept steps directly again; removing listeners
     * keeps the success end listener from firing for this looping run.
     */
    private void playConnectingAnim() {
        isShowSuc = false;
        mLottieAnimationView.setAnimation(LOTTIE_CONNECTING);
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.removeAllAnimatorListeners();
        mLottieAnimationView.playAnimation();
    }

    /**
     * Used for step 3: the right icon becomes the router.
     */
    private void showSecond() {
        mIvRight.setImageResource(R.drawable.config_router_icon);
    }

    /**
     * Used for step 5: the device icon goes on the left and the cloud icon on the right.
     */
    private void showThird() {
        mIvLeft.setImageResource(R.drawable.config_device_icon);
        mIvRight.setImageResource(R.drawable.config_cloud_icon);
    }

    public void stopCurrentAnimation() {
        mLottieAnimationView.cancelAnimation();
        mLottieAnimationView.removeAllAnimatorListeners();
    }

    /**
     * Created by the first setProgress and reused afterwards; nulled on detach so the next call
     * rebuilds it with fresh listeners.
     */
    private ValueAnimator mValueAnimator;
    /**
     * True from the start of a success run until playConnectingAnim; together with isAnimating()
     * it gates setStep.
     */
    private boolean isShowSuc = false;
    /**
     * 0 means no step yet, so the first setStep(1) is never skipped as a repeat.
     */
    private int mLastStep = 0;
    /**
     * 0 means nothing is pending; real steps start at 1.
     */
    private int mPendingStep = 0;
    /**
     * Percentage currently on screen; it is rewritten on every tween frame, so mid-tween it holds
     * an intermediate value.
     */
    private int mOldProgress = 0;
    /**
     * Progress targets that arrived while a tween was running, kept in arrival order.
     */
    Queue<Integer> mQueue = new LinkedList<>();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            // Listeners come off before cancel, so the end callback triggered by cancel does not
            // pull the next queued value.
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Repeats the constructor's lookups, then starts the percentage with a 0 to 5 tween when
        // the view is inflated from XML.
        mIvLeft = findViewById(R.id.image_left);
        mIvRight = findViewById(R.id.image_right);
        mLottieAnimationView = findViewById(R.id.lottie_connect);
        mTvProgress = findViewById(R.id.text_progress);
        mTvCurrentStep = findViewById(R.id.text_current_step);
        setProgress(5);
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        // Compares against the shown value. While a tween to 40 runs, setProgress(40) therefore
        // sees an intermediate value such as 23 and gets queued, and it is discarded later when it
        // is polled and matches the final 40.
        if (progress == mOldProgress) {
            return;
        }
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mQueue.offer(progress);
            return;
        }
        if (mValueAnimator == null) {
            // Each tween runs 500 ms from the shown value to the target. Example: with 5 shown,
            // setProgress(40) tweens 5 to 40. A setProgress(60) arriving mid-way is queued, and at
            // the end 60 != 40 starts a tween from 40 to 60.
            mValueAnimator = ValueAnimator.ofInt(mOldProgress, progress);
            mValueAnimator.setDuration(500);
            mValueAnimator.addUpdateListener(animation -> {
                mOldProgress = (int) animation.getAnimatedValue();
                TLog.d(TAG, "show progress=" + mOldProgress);
                mTvProgress.setText(String.format("%d%%", mOldProgress));
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Takes the next queued value that differs from the shown one per finished
                    // tween. That tween's own end then takes the next.
                    while (!mQueue.isEmpty()) {
                        Integer poll = mQueue.poll();
                        // poll is unboxed, so this compares values; entries equal to the shown
                        // value are dropped without starting a tween.
                        if (poll != mOldProgress) {
                            setProgress(poll);
                            break;
                        }
                    }
                }
            });
        } else {
            // Reuses the animator and its listeners; only the start and end values change.
            mValueAnimator.setIntValues(mOldProgress, progress);
        }
        mValueAnimator.start();
    }

    public void hideProgress() {
        mTvProgress.setVisibility(GONE);
        mTvCurrentStep.setVisibility(GONE);
    }

    public void showProgress() {
        mTvProgress.setVisibility(VISIBLE);
        mTvCurrentStep.setVisibility(VISIBLE);
    }

    private void updateStep(int step) {
        // Only steps 1, 3 and 5 have a label; any other step, including 7, sets the text to empty.
        String str = "";
        switch (step){
            case STEP_CONNECT_DEVICE:
                str = getContext().getString(R.string.config_string_connect_conncet);
                break;
            case STEP_CONNECT_ROUTER:
                str = getContext().getString(R.string.config_connect_device_work_wifi);
                showSecond();
                break;
            case STEP_ADD_DEVICE:
                str = getContext().getString(R.string.config_str_net_add_dev);
                showThird();
                break;
            default:
                break;
        }
        mTvCurrentStep.setText(str);
    }

    private void updateExtraLayoutParams() {
        // Extra-wait sizing makes the animation 110dp wide with zero icon margins, and
        // updateNormalLayoutParams restores 56dp and 20dp margins. The casts require both icons to
        // carry ConstraintLayout params.
        ViewGroup.LayoutParams layoutParams = mLottieAnimationView.getLayoutParams();
        layoutParams.width = AutoSizeUtils.dp2px(getContext(), 110);
        mLottieAnimationView.setLayoutParams(layoutParams);
        LayoutParams layoutParams1 = (LayoutParams) mIvLeft.getLayoutParams();
        layoutParams1.rightMargin = 0;
        mIvLeft.setLayoutParams(layoutParams1);
        mIvLeft.requestLayout();
        LayoutParams layoutParams2 = (LayoutParams) mIvRight.getLayoutParams();
        layoutParams2.leftMargin = 0;
        mIvRight.setLayoutParams(layoutParams2);
        mIvRight.requestLayout();
    }

    private void updateNormalLayoutParams() {
        ViewGroup.LayoutParams layoutParams = mLottieAnimationView.getLayoutParams();
        layoutParams.width = AutoSizeUtils.dp2px(getContext(), 56);
        mLottieAnimationView.setLayoutParams(layoutParams);
        LayoutParams layoutParams1 = (LayoutParams) mIvLeft.getLayoutParams();
        layoutParams1.rightMargin = AutoSizeUtils.dp2px(getContext(), 20);
        mIvLeft.setLayoutParams(layoutParams1);
        mIvLeft.requestLayout();
        LayoutParams layoutParams2 = (LayoutParams) mIvRight.getLayoutParams();
        layoutParams2.leftMargin = AutoSizeUtils.dp2px(getContext(), 20);
        mIvRight.setLayoutParams(layoutParams2);
        mIvRight.requestLayout();
    }

}
