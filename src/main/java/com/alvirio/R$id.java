/*
 * Holds the integer IDs given to views through android:id, which code passes to findViewById to
 * reach the toolbar, item, image and line views that layouts declare.
 */
package com.alvirio;

/**
 * findViewById(R$id.x) returns null when the searched view has no descendant with that ID. A
 * lookup against the wrong layout therefore fails only when the result is first used.
 */
public final class R$id {
    public static int blue = 0x7f0a007d;

    public static int bottom = 0x7f0a0082;

    public static int center = 0x7f0a00da;

    public static int fl_single_content = 0x7f0a01c6;

    public static int image_arrow = 0x7f0a0207;

    public static int image_left = 0x7f0a020e;

    public static int image_red_point = 0x7f0a0210;

    public static int image_right = 0x7f0a0211;

    public static int layout_point_image = 0x7f0a02fe;

    public static int left_img = 0x7f0a0315;

    public static int left_img2 = 0x7f0a0316;

    public static int left_ll = 0x7f0a0318;

    public static int left_txt = 0x7f0a031a;

    public static int line = 0x7f0a031f;

    public static int red = 0x7f0a0414;

    public static int right_img = 0x7f0a0420;

    public static int right_img2 = 0x7f0a0421;

    public static int right_img3 = 0x7f0a0422;

    public static int right_ll = 0x7f0a0424;

    public static int right_txt = 0x7f0a0427;

    public static int right_txt2 = 0x7f0a0428;

    public static int toolbar = 0x7f0a0541;

    public static int toolbar_rl = 0x7f0a0542;

    public static int toolbar_title = 0x7f0a0544;

    public static int top = 0x7f0a0545;

    public static int tv_content = 0x7f0a0587;

    public static int tv_small_title = 0x7f0a0631;

    public static int tv_title = 0x7f0a064f;

    public static int view_line = 0x7f0a06a8;

    private R$id() {
    }
}
