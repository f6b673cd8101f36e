/*
 * Help panel whose constructors chain into the three-argument one, so the fixed layout is inflated
 * into this LinearLayout exactly once per instance.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralsadex.zensano.R;

public class ConfigNetHelpViewC extends LinearLayout {
    public ConfigNetHelpViewC(Context context) {
        this(context, null);
    }

    public ConfigNetHelpViewC(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigNetHelpViewC(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as root, so the layout's children become this view's children.
        inflater.inflate(R.layout.layout_config_net_help_c, this);
    }
}
