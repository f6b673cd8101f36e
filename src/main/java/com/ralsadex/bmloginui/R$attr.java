/*
 * Holds integer IDs for seven custom attributes, which reappear in the same order in the core_area
 * array of R$styleable.
 */
package com.ralsadex.bmloginui;

public final class R$attr {
    private R$attr() {
    }

    public static int codes = 2130968859;
    public static int cursor_color = 2130969003;
    public static int hint_color = 2130969219;
    public static int hint_text = 2130969220;
    public static int text_color = 2130970106;
    public static int underline_color = 2130970216;
    public static int underline_selected_color = 2130970217;
}
