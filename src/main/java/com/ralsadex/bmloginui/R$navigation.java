/*
 * Holds one navigation resource ID, whose name also appears in R$id with a different value.
 */
package com.ralsadex.bmloginui;

public final class R$navigation {
    private R$navigation() {
    }

    public static int loginui_login_main_navigation = 2131755010;
}
