/*
 * Failure bar that fills the hint and both buttons with default texts at construction and gives
 * each button its own listener setter.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ZalleNia.R;

/**
 * 左按钮：继续搜索
 * 右按钮：重置设备
 */
public class ConfigNetBottomViewA extends ConfigNetBottomView {

    public ConfigNetBottomViewA(Context context) {
        super(context);
        initDefaultText();
    }

    public ConfigNetBottomViewA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaultText();
    }

    public ConfigNetBottomViewA(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultText();
    }

    private void initDefaultText() {
        // Runs after the base constructor has inflated the layout, so the child views exist; a
        // later setter call with non-empty text replaces these defaults.
        setErrorHint(getResources().getString(R.string.config_search_device_fail));
        setLeftBtnText(getResources().getString(R.string.config_resume_search));
        setRightBtnText(getResources().getString(R.string.config_str_net_reset_device));
    }

    public void setContinueBtnOnClickListener(View.OnClickListener listener) {
        // The listener goes on the TextView from the base class; passing null removes any click
        // handler.
        getLeftBtn().setOnClickListener(listener);
    }

    public void setResetBtnOnClickListener(View.OnClickListener listener) {
        getRightBtn().setOnClickListener(listener);
    }
}
