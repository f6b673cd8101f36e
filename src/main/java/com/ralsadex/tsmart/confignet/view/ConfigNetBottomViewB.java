/*
 * Failure bar whose two buttons get default texts at construction, while the error hint keeps its
 * layout text until a caller supplies one through setErrorText.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ZalleNia.R;

/**
 * 左按钮：重试
 * 右按钮：重新输入密码
 */
public class ConfigNetBottomViewB extends ConfigNetBottomView {

    public ConfigNetBottomViewB(Context context) {
        super(context);
        initDefaultText();
    }

    public ConfigNetBottomViewB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaultText();
    }

    public ConfigNetBottomViewB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultText();
    }

    private void initDefaultText() {
        setLeftBtnText(getResources().getString(R.string.config_retry));
        setRightBtnText(getResources().getString(R.string.config_input_pwd_again));
    }

    public void setErrorText(String errorText) {
        // setErrorHint ignores null or empty text, so the previous hint stays in that case.
        setErrorHint(errorText);
    }

    public void setInputBtnOnClickListener(View.OnClickListener listener) {
        // The right button pairs with this setter and the left with setRetryBtnOnClickListener,
        // matching the defaults set in initDefaultText.
        getRightBtn().setOnClickListener(listener);
    }

    public void setRetryBtnOnClickListener(View.OnClickListener listener) {
        getLeftBtn().setOnClickListener(listener);
    }
}
