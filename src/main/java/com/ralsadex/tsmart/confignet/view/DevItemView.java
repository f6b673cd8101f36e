/*
 * Builds its two text views in code, not from a layout. The label comes from the android:text
 * attribute in XML or from setTitle, the value comes from setContent, and getContent reads the
 * value back as a String.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the bound device's details: its label (android:text of the row) on the left and the
 * value (setContent) on the right.
 */
public class DevItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView contentView;

    public DevItemView(Context context) {
        this(context, null);
    }

    public DevItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels for the current density, used on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        if (attrs != null) {
            // Reads the standard android:text attribute from this row's XML; index 0 is its slot
            // in the one-element array, and recycle returns the TypedArray.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
        // Width 0 with weight 1 on both children splits the row's width evenly, so the label and
        // the value each get half.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        // A null text reads back as an empty string rather than null.
        return contentView.getText() == null ? "" : contentView.getText().toString();
    }
}
