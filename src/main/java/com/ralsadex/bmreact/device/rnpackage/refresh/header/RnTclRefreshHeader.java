/*
 * Implements a SmartRefreshLayout RefreshHeader as a RelativeLayout holding one Lottie animation.
 * Construction reads top and bottom margins and a theme number from styled attributes, then
 * inflates the layout, picks the blue or red animation asset and applies the margins. After that
 * the refresh layout drives it: onStateChanged starts or cancels playback as the pull state moves,
 * onFinish rewinds to the first frame, and leaving the window stops any running animation. Several
 * header callbacks are empty, so drag progress and horizontal drags have no effect on it.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.raltavel.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import dallatec.utils.PxConvert;

@SuppressLint({"RestrictedApi"})
public class RnTclRefreshHeader extends RelativeLayout implements RefreshHeader {
    // Theme numbers that setLottieType understands: 0 picks the blue asset, and any other value,
    // including RED, picks the red one.
    public static final int BLUE = 0;
    public static final int RED = 1;
    // Name of the asset currently loaded, compared in setLottieType so the same file is not set
    // twice.
    private String jsonName;
    private LottieAnimationView lottieAnimationView;
    protected int mAccentColor;
    // Holds the color last given to setPrimaryColor.
    protected int mBackgroundColor;
    protected RefreshKernel mRefreshKernel;
    private static final String blueJson = "tcl_refresh_header_blue.json";
    private static final String redJson = "tcl_refresh_header_red.json";

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    // This header does not open itself; the refresh layout does.
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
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
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    // Each constructor calls initView right after super, so the animation view exists before any
    // setter can run.
    public RnTclRefreshHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public RnTclRefreshHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public RnTclRefreshHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // A null AttributeSet, as from the one-argument constructor, makes every lookup below
        // return its default: 16dp top and bottom margins and theme 1, which is the red animation.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TclRefreshHeader);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TclRefreshHeader_header_paddingTop, PxConvert.dp2px(16.0f));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TclRefreshHeader_header_paddingBottom, PxConvert.dp2px(16.0f));
        int theme = obtainStyledAttributes.getInt(R.styleable.TclRefreshHeader_header_theme, 1);
        // Recycled once the three values have been copied out as plain ints, before any further
        // work.
        obtainStyledAttributes.recycle();
        View.inflate(context, R.layout.tcl_refresh_header, this);
        // The lookup has to follow the inflate, and setLottieType has to follow the lookup,
        // because both need the animation view. The cast below also requires that the inflated
        // view carries MarginLayoutParams.
        this.lottieAnimationView = (LottieAnimationView) findViewById(R.id.icon_lottie);
        setLottieType(theme);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.lottieAnimationView.getLayoutParams();
        marginLayoutParams.topMargin = dimensionPixelSize;
        marginLayoutParams.bottomMargin = dimensionPixelSize2;
        this.lottieAnimationView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Rewinds the animation to frame 0 so the next pull starts from the beginning; the 0
        // returned asks the layout for no extra delay before closing.
        LottieAnimationView lottieAnimationView = this.lottieAnimationView;
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setFrame(0);
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, RefreshState newState) {
        // Pull, release-ready and refreshing states start playback, unless it is already running.
        // The two cancel states and None stop it, and every other state, such as finishing, leaves
        // it as it is.
        switch (newState) {
            case PullDownToRefresh:
            case Refreshing:
            case ReleaseToRefresh:
                if (this.lottieAnimationView.isAnimating()) {
                    return;
                }
                this.lottieAnimationView.playAnimation();
                return;
            case PullDownCanceled:
            case PullUpCanceled:
            case None:
                if (this.lottieAnimationView.isAnimating()) {
                    this.lottieAnimationView.cancelAnimation();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation once the header leaves the window, so it does not keep playing
        // off screen.
        if (this.lottieAnimationView.isAnimating()) {
            this.lottieAnimationView.cancelAnimation();
        }
    }

    // Sets the animation's margins and resizes the header to fit: height = top + bottom + 28dp, so
    // 16dp + 16dp + 28dp gives 60dp in pixels.
    public void setLottiePadding(int topMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.lottieAnimationView.getLayoutParams();
        marginLayoutParams.topMargin = topMargin;
        marginLayoutParams.bottomMargin = bottomMargin;
        this.lottieAnimationView.setLayoutParams(marginLayoutParams);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            // MATCH_PARENT width, used when the header has no layout params yet.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMargin + bottomMargin + PxConvert.dp2px(28.0f));
        } else {
            layoutParams.height = topMargin + bottomMargin + PxConvert.dp2px(28.0f);
        }
        setLayoutParams(layoutParams);
    }

    public void setLottieType(int type) {
        if (type == 0) {
            if (!TextUtils.equals(this.jsonName, blueJson)) {
                this.jsonName = blueJson;
                this.lottieAnimationView.setAnimation(blueJson);
            }
        } else if (!TextUtils.equals(this.jsonName, redJson)) {
            this.jsonName = redJson;
            this.lottieAnimationView.setAnimation(redJson);
        }
    }

    public RnTclRefreshHeader setPrimaryColor(@ColorInt int color) {
        this.mBackgroundColor = color;
        RefreshKernel refreshKernel = this.mRefreshKernel;
        // Background drawing is requested only when a kernel reference is held. The color is
        // stored either way, and the method returns this so calls can be chained.
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(this, color);
        }
        return this;
    }
}
