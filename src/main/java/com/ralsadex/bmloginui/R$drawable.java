/*
 * Holds integer IDs for the drawable resources of the login UI, such as icons, the logo, a search
 * background and selectors. It has static fields only, and the private constructor blocks
 * instances.
 */
package com.ralsadex.bmloginui;

public final class R$drawable {
    private R$drawable() {
    }

    public static int bg_shape_search = 2131230902;
    public static int loginui_ic_arrow_right = 2131231369;
    public static int loginui_ic_back_arrow = 2131231370;
    public static int loginui_ic_back_close = 2131231371;
    public static int loginui_ic_checked = 2131231372;
    public static int loginui_ic_clear = 2131231373;
    public static int loginui_ic_country_select = 2131231374;
    public static int loginui_ic_eye_close = 2131231375;
    public static int loginui_ic_eye_open = 2131231376;
    public static int loginui_ic_uncheck = 2131231377;
    public static int loginui_login_logo = 2131231378;
    public static int loginui_selector_agreement = 2131231379;
}
