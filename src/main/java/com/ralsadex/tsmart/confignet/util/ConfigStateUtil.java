/*
 * Checks a ConfigureProcessStateBean's state id against fixed values, each check answering false
 * for a null bean; two further methods call DoubleClickUtil.isDoubleClick.
 */
package com.ralsadex.tsmart.confignet.util;

import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;

import dallatec.utils.DoubleClickUtil;

/**
 * Configuring state related methods.
 */
public abstract class ConfigStateUtil {
    public static boolean isStateFour(ConfigureProcessStateBean bean) {
        if (bean == null) return false;
        // True only when the state id is exactly 4; ids 2 and 5 have their own methods below.
        return bean.getStateId() == 4;
    }

    public static boolean isStateFive(ConfigureProcessStateBean bean) {
        if (bean == null) return false;
        return bean.getStateId() == 5;
    }

    public static void checkDoubleClick() {
        if (DoubleClickUtil.isDoubleClick()) return;
    }

    public static void checkDoubleClickGuard() {
        if (DoubleClickUtil.isDoubleClick()) return;
    }

    public static boolean isStateTwo(ConfigureProcessStateBean bean) {
        if (bean == null) return false;
        return bean.getStateId() == 2;
    }
}
