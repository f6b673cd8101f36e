/*
 * Maps the spinner-style names a panel sends to SmartRefreshLayout's SpinnerStyle values, filled
 * once when the class loads.
 */
package com.ralsadex.bmreact.device.rnpackage.refresh.smartrefreshlayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * The header spinner styles by the names the panels pass as "spinnerStyle".
 */
public final class SpinnerStyleConstants {
    /**
     * Lookups are case-sensitive; an unknown name gives null, which AnyHeader.setSpinnerStyle
     * ignores.
     */
    public static final Map<String, SpinnerStyle> SpinnerStyleMap = new HashMap<>();

    static {
        SpinnerStyleMap.put("translate", SpinnerStyle.Translate);
        SpinnerStyleMap.put("scale", SpinnerStyle.Scale);
        SpinnerStyleMap.put("fixedBehind", SpinnerStyle.FixedBehind);
        SpinnerStyleMap.put("fixedFront", SpinnerStyle.FixedFront);
        SpinnerStyleMap.put("matchLayout", SpinnerStyle.MatchLayout);
    }

    private SpinnerStyleConstants() {
    }
}
