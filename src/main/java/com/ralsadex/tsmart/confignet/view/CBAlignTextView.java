package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The name under a product picture: centred, at most two lines, ending in an ellipsis. reset()
 * clears the text left by a recycled row before the next is set.
 */
public class CBAlignTextView extends AppCompatTextView {
    public CBAlignTextView(Context context) {
        this(context, null);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(2);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
    }

    public void reset() {
        setText("");
    }
}
