/*
 * Maps each drawable name to its integer resource ID. Code passes that ID to calls such as
 * View.setBackgroundResource or ContextCompat.getDrawable to load the background, shape, selector
 * or divider. Every value starts with 0x7f08, and values rise strictly down the file as the names
 * rise in order, so no two fields share an ID. An ID read back at runtime therefore maps to
 * exactly one name here.
 */
package com.alvirio;

public final class R$drawable {
    /**
     * This is the lowest value in the file, 0x7f080065. Gaps between neighbouring values, such as
     * the jump from 0x7f080065 to 0x7f080067 here, do not affect lookups, because each field is
     * used by name, never by arithmetic on its value.
     */
    public static int bg_272_164_efefef_radius_8 = 0x7f080065;

    public static int bg_40_2b3132_stroke_14dp = 0x7f080067;

    public static int bg_535558_stroke_20 = 0x7f08006a;

    public static int bg_60_2b3132_stroke_14dp = 0x7f08006b;

    public static int bg_818384_stroke_radius_21dp = 0x7f08006c;

    public static int bg_818384_stroke_radius_22dp = 0x7f08006d;

    public static int bg_apply_sales_detail = 0x7f08006f;

    public static int bg_comm_25_black_100dp = 0x7f080072;

    public static int bg_comm_hollow_theme_10dp = 0x7f080074;

    public static int bg_comm_hollow_theme_14dp = 0x7f080075;

    public static int bg_comm_hollow_theme_26dp = 0x7f080076;

    public static int bg_comm_hot_ff804f_ff5454 = 0x7f080077;

    public static int bg_comm_red_radius_20dp = 0x7f080080;

    public static int bg_comm_red_radius_22dp = 0x7f080081;

    public static int bg_comm_red_radius_30dp = 0x7f080082;

    public static int bg_comm_red_stroke_12dp = 0x7f080083;

    public static int bg_comm_red_stroke_15dp = 0x7f080084;

    public static int bg_comm_red_stroke_16dp = 0x7f080085;

    public static int bg_comm_red_stroke_20dp = 0x7f080086;

    public static int bg_comm_red_stroke_2dp = 0x7f080087;

    public static int bg_comm_solid_theme_22dp = 0x7f080088;

    public static int bg_comm_submit_dialog = 0x7f080089;

    public static int bg_comm_white_radius_100dp = 0x7f08008a;

    public static int bg_comm_white_radius_top_10_buttom_20dp = 0x7f08008b;

    public static int bg_common_bottom_dialog = 0x7f08008c;

    public static int bg_copy = 0x7f08008d;

    public static int bg_dddddd_radius_21dp = 0x7f08008e;

    public static int bg_discover_edit_scrollbars = 0x7f080096;

    public static int bg_e64c3d_stroke_radius_21dp = 0x7f080098;

    public static int bg_e9ebef_radius_14dp = 0x7f080099;

    public static int bg_e9ebef_radius_9 = 0x7f08009a;

    public static int bg_edit_cursor = 0x7f08009b;

    public static int bg_efefef_radius_4 = 0x7f08009c;

    public static int bg_f0f2f6_radius_21dp = 0x7f08009d;

    public static int bg_f4f5f7_radius_12dp = 0x7f08009e;

    public static int bg_f4f5f7_radius_16 = 0x7f08009f;

    public static int bg_f4f5f7_radius_21dp = 0x7f0800a0;

    public static int bg_f4f5f7_radius_22dp = 0x7f0800a1;

    public static int bg_f4f5f7_radius_4 = 0x7f0800a2;

    public static int bg_f4f5f7_radius_8 = 0x7f0800a3;

    public static int bg_f6_radius_12dp = 0x7f0800a4;

    public static int bg_fcedeb_radius_4 = 0x7f0800a5;

    public static int bg_ff4040_red_14dp = 0x7f0800a6;

    public static int bg_ff4747_6_radius_21dp = 0x7f0800a7;

    public static int bg_ff4747_radius_21dp = 0x7f0800a8;

    public static int bg_ff4c4c_ff7d7d_radius_22dp = 0x7f0800a9;

    public static int bg_ff9191_radius_21 = 0x7f0800aa;

    public static int bg_ff9191_radius_22dp = 0x7f0800ab;

    public static int bg_ff9191_red_14dp = 0x7f0800ac;

    public static int bg_ffecec_14dp = 0x7f0800ad;

    public static int bg_order_common_btn = 0x7f0800af;

    public static int bg_white_radius_rl_10dp = 0x7f0800c0;

    public static int bottom_white_rounded_rectangle_16dp = 0x7f080100;

    public static int circle_1c1b1b_224dp = 0x7f08010b;

    public static int com_bg_f2f4f8_12 = 0x7f08010c;

    public static int com_bg_f2f4f8_8 = 0x7f08010d;

    public static int com_dialog_f2f4f8_16 = 0x7f08010e;

    public static int com_shape_e0e0e0e_radius_12 = 0x7f08010f;

    public static int comm_bg_circle_e64c3d = 0x7f080110;

    public static int comm_bg_dialog_common_white_16dp = 0x7f080112;

    public static int comm_bg_dialog_common_white_8dp = 0x7f080113;

    public static int comm_bg_ediitext_common_grey = 0x7f080114;

    public static int comm_bg_gray_press_12dp = 0x7f080115;

    public static int comm_bg_radius = 0x7f080116;

    public static int comm_bg_radius_9dp = 0x7f080117;

    public static int comm_bg_toast_grey = 0x7f080119;

    public static int comm_bg_white_10dp = 0x7f08011a;

    public static int comm_bg_white_12dp = 0x7f08011b;

    public static int comm_bg_white_21dp = 0x7f08011c;

    public static int comm_btn_black_default_selector = 0x7f08011d;

    public static int comm_btn_black_text_color_selector = 0x7f08011e;

    public static int comm_btn_trans_line_default_selector = 0x7f08011f;

    public static int comm_btn_trans_text_color_selector = 0x7f080120;

    public static int comm_btn_white_line_default_selector = 0x7f080121;

    public static int comm_btn_white_text_color_selector = 0x7f080122;

    public static int comm_button_red_grey_selector = 0x7f080124;

    public static int comm_dialog_bt_color_selector = 0x7f080130;

    public static int comm_dialog_radius_bg = 0x7f080131;

    public static int comm_f0f3f8_14_bg = 0x7f080133;

    public static int comm_linear_blue_btn_selector = 0x7f08013b;

    public static int comm_linear_blue_btn_selector2 = 0x7f08013c;

    public static int comm_list_msg_item_style = 0x7f080140;

    public static int comm_red_40_stroke_14 = 0x7f080142;

    public static int comm_red_stroke_14 = 0x7f080144;

    public static int comm_scene_bt_bg = 0x7f080146;

    public static int comm_solid_blue_btn_selector = 0x7f080150;

    public static int common_progress_bar_ct = 0x7f080171;

    /**
     * None of the values here is 0. Code that keeps an optional background as an int can therefore
     * use 0 to mean none, and View.setBackgroundResource(0) removes the background rather than
     * loading one of these drawables.
     */
    public static int dialog_bg = 0x7f0801f5;

    public static int eye_rect = 0x7f0801fe;

    public static int linear_hor_divider_personal_data = 0x7f080283;

    public static int linear_ver_divider_0_33dp = 0x7f080284;

    public static int rectangle_d8d8d8_fillet = 0x7f080303;

    public static int rv_e6e6e6_divider_m_33dp = 0x7f080308;

    public static int rv_f4f4f4_divider_10dp = 0x7f080309;

    public static int selector_btn_common = 0x7f080316;

    /**
     * The 10dp and 16dp variants are separate resources with separate IDs (0x7f080335 and
     * 0x7f080336). Choosing between them means choosing a field, since there is no size parameter
     * to pass.
     */
    public static int top_white_rounded_rectangle_10dp = 0x7f080335;

    public static int top_white_rounded_rectangle_16dp = 0x7f080336;

    /**
     * The private constructor means no other class can create an instance; only the static IDs are
     * used.
     */
    private R$drawable() {
    }
}
