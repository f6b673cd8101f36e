/*
 * Lists integer ids for drawable resources. Code hands these ids to calls such as
 * setBackgroundResource, setImageResource or ContextCompat.getDrawable to obtain an image for a
 * view. The ids strictly ascend down the list but leave gaps, for instance 2131230808 followed by
 * 2131230813, so no id can be derived from another. The fields are public and not final, so they
 * are read at runtime rather than inlined as constants, and they cannot be used as switch case
 * labels.
 */
package com.dallatec;

public final class R$drawable {
    public static int base_app_logo = 2131230808;
    public static int base_ic_add_white = 2131230813;
    public static int base_ui_10_corners_white = 2131230815;
    public static int base_ui_arrow_right_white = 2131230816;
    public static int base_ui_checkbox = 2131230817;
    public static int base_ui_shape_round_16_191b1b = 2131230818;
    public static int baseui_bg_tab_line = 2131230820;
    public static int bg_4d4e52_rqdius_22 = 2131230825;
    public static int bg_comm_99000000_radius_12 = 2131230835;
    public static int bg_comm_hollow_theme_26dp = 2131230838;
    public static int bg_comm_rectangle_bottom_radius_12_2b2e2e = 2131230840;
    public static int bg_comm_rectangle_radius_12_121414 = 2131230841;
    public static int bg_comm_rectangle_radius_12_191b1b = 2131230842;
    public static int bg_comm_rectangle_radius_12_2b2e2e = 2131230843;
    public static int bg_comm_rectangle_radius_4_1affffff = 2131230844;
    public static int bg_comm_rectangle_radius_8_191b1b = 2131230845;
    public static int bg_comm_rectangle_top_radius_12_2b2e2e = 2131230846;
    public static int bg_comm_rectangle_top_radius_16_2b2e2e = 2131230847;
    public static int bg_comm_submit_dialog = 2131230857;
    public static int bg_e64c3d_radius_21dp = 2131230871;
    public static int bg_rectangle_stroke_color_4d79f9_radius_12 = 2131230896;
    public static int bg_shape_f2f4f8_round_radius = 2131230901;
    public static int bg_solid_f4f5f8_radius_6 = 2131230903;
    public static int bg_stroke_212126_radius_22 = 2131230905;
    public static int bg_stroke_a6a6a8_radius_22 = 2131230907;
    public static int bg_stroke_ff4040_radius_14 = 2131230908;
    public static int bg_stroke_ff4040_solid_0cff44_radius_6 = 2131230909;
    public static int bg_toast = 2131230911;
    /**
     * The ids jump here from 2131230911 to 2131231005. Within this block the comm_ names sort as
     * text, comm_btn before comm_button because 't' precedes 'u', and comm_second_ before
     * comm_secondary because the underscore precedes 'a', up to comm_third_text_selector at
     * 2131231062.
     */
    public static int comm_btn_black_default_selector = 2131231005;
    public static int comm_btn_black_text_color_selector = 2131231006;
    public static int comm_btn_white_line_default_selector = 2131231009;
    public static int comm_btn_white_text_color_selector = 2131231010;
    public static int comm_button_disable = 2131231011;
    public static int comm_button_selector = 2131231013;
    public static int comm_button_selector_default = 2131231014;
    public static int comm_button_selector_pressed = 2131231015;
    public static int comm_four_button_disable = 2131231028;
    public static int comm_four_button_selector = 2131231029;
    public static int comm_four_button_selector_default = 2131231030;
    public static int comm_four_button_selector_pressed = 2131231031;
    public static int comm_four_text_selector = 2131231032;
    public static int comm_icon_arrow_right = 2131231033;
    public static int comm_second_button_default = 2131231047;
    public static int comm_second_button_disable = 2131231048;
    public static int comm_second_button_selector = 2131231049;
    public static int comm_second_button_selector_pressed = 2131231050;
    public static int comm_second_text_selector = 2131231051;
    public static int comm_secondary_button_bg_grey_selector = 2131231052;
    public static int comm_select_button_bg_selector = 2131231054;
    public static int comm_text_selector = 2131231057;
    public static int comm_third_button_default = 2131231058;
    public static int comm_third_button_disable = 2131231059;
    public static int comm_third_button_selector = 2131231060;
    public static int comm_third_button_selector_pressed = 2131231061;
    public static int comm_third_text_selector = 2131231062;
    /**
     * dialog_bg jumps to 2131231221, well past the comm_ block that ends at 2131231062.
     */
    public static int dialog_bg = 2131231221;
    public static int ic_delete = 2131231258;
    public static int ic_edit_close = 2131231267;
    public static int ic_placeholder_large_120 = 2131231298;
    public static int ic_placeholder_medium_60 = 2131231299;
    public static int ic_placeholder_small_40 = 2131231300;
    public static int ic_search = 2131231306;
    public static int icon_red_circle_8 = 2131231321;
    public static int iot_home_add_device_icon = 2131231331;
    public static int ksw_md_thumb = 2131231342;
    /**
     * The dallatec_ entries sit after ksw_md_thumb and before loginui_bg_login_top, not where
     * their names would sort as text. Their ids, 2131231344 to 2131231362, still fall between
     * those neighbours' ids, 2131231342 and 2131231368, so the list follows id order rather than
     * name order.
     */
    public static int dallatec_bg_e2e5eb_radius_10 = 2131231344;
    public static int dallatec_bg_e2e5eb_radius_12 = 2131231345;
    public static int dallatec_bg_white_bottom_radius_10 = 2131231346;
    public static int dallatec_bg_white_radius_10 = 2131231347;
    public static int dallatec_bg_white_radius_12 = 2131231348;
    public static int dallatec_bg_white_radius_16 = 2131231349;
    public static int dallatec_bg_white_radius_8 = 2131231350;
    public static int dallatec_bg_white_top_radius_10 = 2131231351;
    public static int dallatec_bg_white_top_radius_16 = 2131231352;
    public static int dallatec_bg_white_top_radius_8 = 2131231353;
    public static int dallatec_comm_dialog_check = 2131231354;
    public static int dallatec_comm_dialog_close = 2131231355;
    public static int dallatec_ic_comm_more = 2131231356;
    public static int dallatec_ic_schedule_checkbox_close = 2131231357;
    public static int dallatec_ic_schedule_checkbox_open = 2131231358;
    public static int dallatec_ic_warn = 2131231359;
    public static int dallatec_login_cursor = 2131231360;
    public static int dallatec_login_terms_selected = 2131231361;
    public static int dallatec_ripple_bg_121414 = 2131231362;
    public static int loginui_bg_login_top = 2131231368;
    public static int progressbar = 2131231443;
    public static int round_no_icon = 2131231494;
    public static int round_select_icon = 2131231495;
    public static int shape_msg_red_point = 2131231523;
    public static int shape_top_radius_16 = 2131231527;
    public static int title_back_black = 2131231536;
    public static int title_back_white = 2131231537;

    /**
     * Private, so the class only holds static ids and is never instantiated.
     */
    private R$drawable() {
    }
}
