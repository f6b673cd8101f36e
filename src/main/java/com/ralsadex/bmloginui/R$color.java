/*
 * Holds integer IDs for the color resources of the login UI, as static fields only, and its
 * private constructor keeps the class from being instantiated. The names cursor_color and
 * underline_selected_color also appear in R$attr, but with different values, so those pairs are
 * distinct IDs and can't be swapped for each other.
 */
package com.ralsadex.bmloginui;

public final class R$color {
    private R$color() {
    }

    public static int color333333 = 2131099698;
    public static int color666666 = 2131099699;
    public static int color999999 = 2131099700;
    public static int colorE64C3D = 2131099702;
    public static int colorFFE7E7E7 = 2131099703;
    public static int color_e64c3d = 2131100023;
    public static int comm_black = 2131100054;
    public static int comm_colorPrimaryDark = 2131100055;
    public static int comm_red = 2131100057;
    public static int comm_transparent = 2131100059;
    public static int comm_white = 2131100060;
    public static int cursor_color = 2131100076;
    public static int hintColor = 2131100128;
    public static int loginui_country_arrow = 2131100138;
    public static int loginui_selector_result_text_color = 2131100139;
    public static int loginui_selector_save_text_color = 2131100140;
    public static int textColor = 2131100660;
    public static int underline_default_color = 2131100693;
    public static int underline_selected_color = 2131100694;
}
