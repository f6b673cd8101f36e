/*
 * Supplies a common dialog's title and content, two button labels with their colors, and flags for
 * centering content, auto-dismissing and cancelling on an outside touch.
 */
package com.syroza.mibemex.core;

/**
 * @Description: 通用弹窗数据的接口
 */
public interface ICommonDialogData {
    public String getTitle();

    public CharSequence getContent();

    public String getBtnText1();

    public int getBtnColor1();

    public String getBtnText2();

    public int getBtnColor2();

    public boolean isForceContentCenter();

    public boolean isAutoDismiss();

    public boolean cancelOutside();
}
