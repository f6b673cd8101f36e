/*
 * Compound view that shows a network-configuration run in stages: a Lottie search animation with a
 * progress bar, then a ConfigureLottieView for adding, success or failure. The constructor
 * inflates the layout into this view, and onFinishInflate looks up the three children. The show
 * and start methods then switch which child is visible and which animation plays. startSearch
 * brings the search animation and progress bar forward and hides the add view. startConfigNet,
 * showAdding and showSuc hide the search view again and show the add view.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.zensano.R;

public class BleMeshConfigureProgressView extends ConstraintLayout {

    private LottieAnimationView mConfigSearchView;
    private ProgressBar mProgressBar;
    private ConfigureLottieView mConfigureAddView;

    public BleMeshConfigureProgressView(Context context) {
        this(context, null);
    }

    public BleMeshConfigureProgressView(@NonNull Context context,
                                        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BleMeshConfigureProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_ble_mesh_configure_progress, this);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the search animation when the view leaves the window, so it does not keep
        // running after detachment.
        mConfigSearchView.cancelAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are only found here, so every other method expects this callback to have
        // run; before it, the fields are null.
        mProgressBar = findViewById(R.id.progress_bar);
        // A 0 to 100 range lets updateProgressBar take a percentage until setMaxProgress changes
        // it.
        mProgressBar.setMax(100);
        mConfigureAddView = findViewById(R.id.config_lottie_view);
        mConfigSearchView = findViewById(R.id.lottie_loading_view);

        mConfigureAddView.hideProgress();
    }

    public void setMaxProgress(int max) {
        mProgressBar.setMax(max);
    }

    public void showAddFail() {
        mConfigureAddView.stopCurrentAnimation();
        mConfigureAddView.resetAnimInitializeStatus();
    }

    public void showAdding() {
        stopSearchView();
        // INVISIBLE keeps the search view's space in the layout, unlike showSuc and
        // startConfigNet, which use GONE.
        mConfigSearchView.setVisibility(INVISIBLE);
        mConfigureAddView.setVisibility(VISIBLE);
        mConfigureAddView.playAdding();
    }

    public void showSuc() {
        stopSearchView();
        // On success the progress bar is hidden as well, while showAdding leaves it as it is.
        hideProgressBar();
        mConfigSearchView.setVisibility(GONE);
        mConfigureAddView.setVisibility(VISIBLE);
        mConfigureAddView.playSuc();
    }

    public void startConfigNet() {
        mConfigSearchView.cancelAnimation();
        mConfigSearchView.setVisibility(GONE);
        mConfigureAddView.setVisibility(VISIBLE);
        mConfigureAddView.setStep(1);
    }

    public void startSearch() {
        mConfigSearchView.setVisibility(VISIBLE);
        mConfigSearchView.playAnimation();
        mConfigureAddView.pauseAnim();
        mConfigureAddView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
    }


    public void stopSearchView() {
        mConfigSearchView.cancelAnimation();
        // Rewinds to the first frame after cancelling, so the view is left at its start rather
        // than mid-animation.
        mConfigSearchView.setProgress(0);
    }

    public void updateProgressBar(int progress) {
        // ProgressBar clamps values outside 0 to max, so with the default max of 100, a value of
        // 150 shows as full.
        mProgressBar.setProgress(progress);
    }

}
