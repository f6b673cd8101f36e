/*
 * Holds integer IDs for dimension resources such as the sizes, margins and stroke widths of the
 * text, hint, cursor and underline. It has static fields only, and the private constructor blocks
 * instances.
 */
package com.ralsadex.bmloginui;

public final class R$dimen {
    private R$dimen() {
    }

    public static int cursor_height = 2131165290;
    public static int cursor_stroke_width = 2131165291;
    public static int hint_margin_bottom = 2131165526;
    public static int hint_size = 2131165529;
    public static int hint_small_size = 2131165530;
    public static int section_reduction = 2131165947;
    public static int text_margin_bottom = 2131165985;
    public static int text_size = 2131165986;
    public static int underline_stroke_width = 2131166017;
    public static int underline_width = 2131166018;
    public static int view_height = 2131166019;
}
