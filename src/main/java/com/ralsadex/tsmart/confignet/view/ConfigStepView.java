/*
 * Vertical list of configuration steps, each a row with an icon and a text, whose states move
 * forward as setCurrentStep is called. setup turns the given texts into hidden StepItemView rows
 * and adds them to this view. setCurrentStep then marks earlier rows as succeeded, shows the
 * current one with a spinning icon and makes each touched row visible. Steps are numbered from 1
 * and only advance, and setup must come first because the valid range depends on how many rows
 * exist.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ConfigStepView extends LinearLayout {
    /**
     * Rows in setup order; index i holds step i + 1.
     */
    private final List stepItems = new ArrayList();
    /**
     * Highest step set so far, 0 until the first successful setCurrentStep call.
     */
    private int currentStep;


    public ConfigStepView(Context context) {
        this(context, null);
    }

    public ConfigStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    private LinearLayout.LayoutParams createItemParams() {
        // The 12dp top margin spaces the items apart.
        LinearLayout.LayoutParams config = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        config.topMargin = DensityUtil.dpToPx(getContext(), 12.0F);
        return config;
    }

    public void addStepViews() {
        int index = 0;
        for (Iterator iterator = stepItems.iterator(); iterator.hasNext(); ++index) {
            StepItemView stepItemView = (StepItemView) iterator.next();
            // The first row gets default layout params with no top margin, so with three steps
            // only the second and third are pushed down by 12dp.
            if (index != 0) {
                addView(stepItemView, createItemParams());
            } else {
                addView(stepItemView);
            }
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        // Checked against the row count, so with no rows (before setup, or after an empty list)
        // every value throws.
        if (currentStep < 1 || currentStep > stepItems.size()) {
            throw new IllegalArgumentException("step must set within [1, " + stepItems.size() + "]");
        }
        // A value equal to or below the current step is ignored, so rows never go back from
        // SUCCESS to LOADING.
        if (currentStep <= this.currentStep) {
            return;
        }
        this.currentStep = currentStep;
        StepItemView item;
        int stepIndex;
        // Every step before the current one is marked done. Setting 4 marks indexes 0 to 2 as
        // SUCCESS and index 3 as LOADING, also when jumping forward by more than one step.
        for (stepIndex = 0; stepIndex < currentStep - 1; stepIndex++) {
            item = ((StepItemView) stepItems.get(stepIndex));
            item.setState(StepState.SUCCESS);
        }

        stepIndex = currentStep - 1;
        item = ((StepItemView) stepItems.get(stepIndex));
        item.setState(StepState.LOADING);
    }


    public void setup(@NonNull List<String> stepTexts) {
        for (Iterator iterator = stepTexts.iterator(); iterator.hasNext(); ) {
            String text = (String) iterator.next();
            // Each call appends to stepItems, so the list keeps growing across repeated setup
            // calls.
            stepItems.add(new StepItemView(getContext(), text));
        }

        addStepViews();
    }

    private static class StepItemView extends LinearLayout {
        private String text;
        private StepState state;
        private RotateAnimation loadingAnim;
        private ImageView icon;
        private TextView descText;

        public StepItemView(Context context, String text) {
            super(context);
            this.text = text;
            initView(context);
        }

        private void refreshState() {
            switch (state) {
                case LOADING: {
                    icon.setImageResource(R.drawable.comm_config_loading);
                    descText.setText(text);
                    startLoading();
                    break;
                }
                case SUCCESS: {
                    icon.setImageResource(R.drawable.comm_config_success);
                    // The step text is passed as the argument of a format string resource, so the
                    // row shows it inside the success wording.
                    descText.setText(String.format(Locale.getDefault(), getContext().getString(com.ZalleNia.R.string.comm_format_state_success), text));
                    stopLoading();
                    break;
                }
                case ERROR: {
                    icon.setImageResource(R.drawable.comm_config_error);
                    descText.setText(String.format(Locale.getDefault(), getContext().getString(com.ZalleNia.R.string.comm_format_state_error), text));
                    stopLoading();
                    break;
                }
            }
        }

        private void initView(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.comm_config_state_item, this);
            icon = findViewById(R.id.iv_state);
            descText = findViewById(R.id.tv_state_des);
            // Rows start hidden and appear only on their first setState, so steps beyond the
            // current one stay out of view.
            setVisibility(GONE);
        }

        private void startLoading() {
            if (loadingAnim == null) {
                // Turns about its own center, one full turn per 1000 ms, repeating without end
                // (Animation.INFINITE). It is built once and reused.
                loadingAnim = new RotateAnimation(0f, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                loadingAnim.setInterpolator(new LinearInterpolator());
                loadingAnim.setDuration(1000);
                loadingAnim.setRepeatCount(Animation.INFINITE);
            }
            // The animation is attached rather than started with startAnimation, so it begins on
            // the icon's next drawn frame.
            icon.setAnimation(loadingAnim);
        }

        private void stopLoading() {
            if (loadingAnim != null) {
                // Cancelling ends the rotation but keeps the instance, so a later LOADING state
                // reuses it.
                loadingAnim.cancel();
            }
        }

        public void setState(StepState state) {
            this.state = state;
            refreshState();
            // Visibility is switched only after the icon and text are updated, so a row shows up
            // already in its new state.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
    }

    private enum StepState {
        ERROR,
        LOADING,
        SUCCESS
    }
}
