/*
 * Bottom bar for a failed configuration screen: an error hint and two text buttons inflated from
 * one layout. Subclasses fill in default texts through the setters and attach click listeners to
 * the buttons returned by getLeftBtn and getRightBtn. Each constructor calls initViews itself, so
 * the children exist before a subclass constructor body runs.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.zensano.R;

public class ConfigNetBottomView extends LinearLayout {

    private TextView errorHintView;
    private TextView leftBtn;
    private TextView rightBtn;

    public ConfigNetBottomView(Context context) {
        super(context);
        initViews(context);
    }

    public ConfigNetBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfigNetBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout, so the returned view is this container
        // and the lookups search its new children.
        View view = layoutInflater.inflate(R.layout.layout_configure_failed_bottom, this);
        errorHintView = view.findViewById(R.id.tv_error_hint);
        leftBtn = view.findViewById(R.id.btn_left);
        rightBtn = view.findViewById(R.id.btn_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public View getLeftBtn() {
        return leftBtn;
    }

    public View getRightBtn() {
        return rightBtn;
    }

    public void setErrorHint(String errorHintContent) {
        // Null or empty text is ignored and the current text kept, so an empty string can't blank
        // the hint.
        if (TextUtils.isEmpty(errorHintContent)) {
            return;
        }
        if (errorHintView == null) {
            return;
        }
        errorHintView.setText(errorHintContent);
    }

    public void setLeftBtnText(String leftContent) {
        // Same rule as setErrorHint: null or empty input leaves the button's text unchanged.
        if (TextUtils.isEmpty(leftContent)) {
            return;
        }
        if (leftBtn == null) {
            return;
        }
        leftBtn.setText(leftContent);
    }

    public void setRightBtnText(String rightContent) {
        // Empty input is skipped here too, so a subclass default stays until a non-empty text
        // arrives.
        if (TextUtils.isEmpty(rightContent)) {
            return;
        }
        if (rightBtn == null) {
            return;
        }
        rightBtn.setText(rightContent);
    }
}
