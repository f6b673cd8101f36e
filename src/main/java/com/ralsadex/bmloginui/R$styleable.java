/*
 * Groups the seven R$attr IDs into the core_area array and gives each attribute's index in that
 * array.
 */
package com.ralsadex.bmloginui;

public final class R$styleable {
    private R$styleable() {
    }

    public static int[] core_area = {
            2130968859, 2130969003, 2130969219, 2130969220,
            2130970106, 2130970216, 2130970217
    };
    /**
     * Each index points into core_area. For example, core_area_hint_text is 3, and core_area[3]
     * equals R$attr.hint_text.
     */
    public static int core_area_codes = 0;
    public static int core_area_cursor_color = 1;
    public static int core_area_hint_color = 2;
    public static int core_area_hint_text = 3;
    public static int core_area_text_color = 4;
    public static int core_area_underline_color = 5;
    public static int core_area_underline_selected_color = 6;
}
