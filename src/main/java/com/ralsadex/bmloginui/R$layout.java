/*
 * Holds integer IDs for the layout resources of the login UI, as static fields only, with a
 * private constructor that blocks instances. Four of them are inflated by the binding classes in
 * their inflate methods: loginui_activity_agreement, loginui_activity_login,
 * loginui_dialog_agreement and loginui_dialog_country_select.
 */
package com.ralsadex.bmloginui;

public final class R$layout {
    private R$layout() {
    }

    public static int loginui_activity_agreement = 2131558730;
    public static int loginui_activity_login = 2131558731;
    public static int loginui_dialog_agreement = 2131558732;
    public static int loginui_dialog_country_select = 2131558733;
    public static int loginui_fragment_country_select = 2131558734;
    public static int loginui_fragment_email_register_input = 2131558735;
    public static int loginui_fragment_email_register_password = 2131558736;
    public static int loginui_fragment_forgot_pwd_input = 2131558737;
    public static int loginui_fragment_forgot_pwd_reset = 2131558738;
    public static int loginui_fragment_login_main = 2131558739;
    public static int loginui_fragment_register_input = 2131558740;
    public static int loginui_fragment_sms_code = 2131558741;
    public static int loginui_item_country = 2131558742;
    public static int loginui_layout_login_agreement = 2131558743;
}
