/*
 * Holds style and theme resource ids. Code passes them to calls that accept a theme or style id,
 * such as setTheme or a Dialog constructor, to apply a group of attributes at once. The ids ascend
 * with gaps. As non-final fields they are read at runtime and are not inlined.
 */
package com.dallatec;

public final class R$style {
    public static int CropImageTheme = 2131951911;
    public static int ProgressBar_Mini = 2131951960;
    public static int SwitchButtonMD = 2131952022;
    public static int Theme_SyroZa_Super = 2131952257;
    public static int comm_WhiteDefBottom = 2131952709;
    public static int comm_bottom_btn = 2131952710;
    public static int comm_bottom_theme_hollow_btn = 2131952711;
    public static int comm_check_style = 2131952712;
    public static int comm_four_button_style = 2131952714;
    public static int comm_main_button_style = 2131952715;
    public static int comm_medium_text = 2131952716;
    public static int comm_second_button_style = 2131952717;
    public static int comm_secondary_button_grey_style = 2131952718;
    public static int comm_submit_dialog = 2131952719;
    public static int comm_third_button_style = 2131952720;
    public static int comm_window_bg_dialog_common = 2131952721;
    public static int shadow_radius_10 = 2131952730;
    public static int shadow_radius_12 = 2131952731;
    public static int shadow_radius_20 = 2131952732;
    public static int shadow_radius_8 = 2131952733;

    /**
     * Private, so the class only holds static ids.
     */
    private R$style() {
    }
}
