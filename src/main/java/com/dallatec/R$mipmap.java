/*
 * Ids for three mipmap images, listed in ascending id order.
 */
package com.dallatec;

public final class R$mipmap {
    public static int base_ui_toast_bg = 2131689472;
    public static int ic_help = 2131689501;
    public static int dallatec_arrow_right = 2131689510;

    private R$mipmap() {
    }
}
