/*
 * Help panel with no logic of its own: each constructor inflates one fixed layout into this
 * LinearLayout, so all content and arrangement come from that layout file.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsadex.zensano.R;

public class ConfigNetHelpViewA extends LinearLayout {

    public ConfigNetHelpViewA(Context context) {
        super(context);
        initLayout(context);
    }

    public ConfigNetHelpViewA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ConfigNetHelpViewA(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children directly, and the panel keeps no
        // references to them.
        inflater.inflate(R.layout.layout_config_net_help_a, this);
    }
}
