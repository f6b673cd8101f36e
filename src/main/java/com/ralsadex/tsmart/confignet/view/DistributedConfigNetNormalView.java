/*
 * Progress screen for distributed network configuration, with a percentage bar and text, a hint
 * naming the device, and an embedded ConfigureLottieView. The embedded view has its own percentage
 * and step labels hidden and starts at step 1. It therefore loops the connecting animation until
 * setConfigSuccess moves it to step 5.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ZalleNia.R;

public class DistributedConfigNetNormalView extends CoordinatorLayout {

    private TextView tvProgress;
    private ProgressBar progressBar;
    private TextView tvHint;
    private ConfigureLottieView configureLottieView;

    public DistributedConfigNetNormalView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DistributedConfigNetNormalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DistributedConfigNetNormalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confignet_distributed_normal, this);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvHint = view.findViewById(R.id.tv_hint);
        progressBar = view.findViewById(R.id.progress_bar);
        linkLayer(view);
    }

    /**
     * Requires a ConfigureLottieView with id config_progress in the inflated layout, since the
     * lookup result is used at once.
     */
    private void linkLayer(View rootView) {
        configureLottieView = rootView.findViewById(R.id.config_progress);
        configureLottieView.hideProgress();
        configureLottieView.setStep(ConfigureLottieView.STEP_CONNECT_DEVICE);
    }

    public void resetView() {
        tvProgress.setText("0%");
        progressBar.setProgress(0);
    }

    /**
     * Accepts 0 to 100 inclusive; for example 101 or -1 returns without changing the bar or the
     * text. Values are applied directly, not tweened.
     */
    public void showProgress(int value) {
        if (value < 0 || value > 100) {
            return;
        }
        progressBar.setProgress(value);
        tvProgress.setText(value + "%");
    }

    /**
     * Step 5 plays the success animation once, then loops connecting, and switches the icons to
     * device and cloud; setStep ignores a repeat call.
     */
    public void setConfigSuccess() {
        configureLottieView.setStep(ConfigureLottieView.STEP_ADD_DEVICE);
    }

    public void setDeviceName(String deviceName){
        // The hint resource is used as a format string whose single argument is the device name.
        String hint = String.format(getContext().getString(R.string.config_distributed_normal_hint), deviceName);
        tvHint.setText(hint);
    }

}
