/*
 * Help panel without behaviour: every constructor inflates its own fixed layout into this
 * LinearLayout, and that layout defines everything it shows.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsadex.zensano.R;

public class ConfigNetHelpViewB extends LinearLayout {
    public ConfigNetHelpViewB(Context context) {
        super(context);
        initLayout(context);
    }

    public ConfigNetHelpViewB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ConfigNetHelpViewB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The children are attached to this view on inflation and are not looked up or changed
        // afterwards.
        inflater.inflate(R.layout.layout_config_net_help_b, this);
    }
}
