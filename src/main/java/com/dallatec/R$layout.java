/*
 * Layout resource ids, passed to inflation calls such as LayoutInflater.inflate.
 */
package com.dallatec;

public final class R$layout {
    public static int base_ui_view_key_value_attrs = 2131558450;
    public static int dialog_submit = 2131558650;
    public static int toast_custom_layout = 2131558855;

    private R$layout() {
    }
}
