/*
 * Holds integer IDs for the views and other elements of the login UI module as public static ints,
 * and the private constructor blocks instances. The binding classes pass several of these IDs to
 * ViewBindings.findChildViewById to find required children. When a lookup fails, bind passes that
 * same ID to getResourceName to build the error message.
 */
package com.ralsadex.bmloginui;

public final class R$id {
    private R$id() {
    }

    public static int agreement_layout = 2131361887;
    public static int barrier_after_search = 2131361911;
    /**
     * btn_cancel and btn_confirm are separate IDs from tv_cancel and tv_confirm, which the two
     * dialog bindings look up, so a layout that uses the btn_ IDs makes bind throw.
     */
    public static int btn_cancel = 2131361946;
    public static int btn_confirm = 2131361950;
    public static int btn_get_code = 2131361961;
    public static int btn_next = 2131361969;
    public static int ci_sms = 2131362030;
    public static int cl_header = 2131362040;
    public static int cl_phone = 2131362044;
    public static int cl_psw = 2131362045;
    public static int cl_root = 2131362046;
    public static int cl_search = 2131362047;
    public static int country_select_fragment = 2131362103;
    /**
     * LoginuiActivityAgreementBinding never searches for ctl_root_view. It takes the root view
     * itself as ctlRootView.
     */
    public static int ctl_root_view = 2131362104;
    public static int divider = 2131362155;
    public static int divider_pwd = 2131362160;
    public static int divider_pwd2 = 2131362161;
    public static int edit_account = 2131362179;
    public static int edit_input = 2131362180;
    public static int edit_phone = 2131362181;
    public static int edit_pwd = 2131362182;
    public static int edit_pwd2 = 2131362183;
    public static int email_forgot_password_fragment = 2131362190;
    public static int email_forgot_to_sms = 2131362191;
    public static int email_password_reset_fragment = 2131362192;
    public static int email_register_input_fragment = 2131362193;
    public static int email_register_input_to_sms = 2131362194;
    public static int email_register_password_fragment = 2131362195;
    public static int email_register_sms_code_fragment = 2131362196;
    public static int email_register_sms_to_password = 2131362197;
    public static int email_sms_code_fragment = 2131362198;
    public static int email_sms_to_reset = 2131362199;
    public static int et_search = 2131362212;
    /**
     * fl_picker and wheel_view are required children in LoginuiDialogCountrySelectBinding.bind, so
     * that layout must carry both.
     */
    public static int fl_picker = 2131362245;
    public static int forgot_input_to_sms = 2131362255;
    public static int forgot_pwd_input_fragment = 2131362256;
    public static int forgot_pwd_reset_fragment = 2131362257;
    /**
     * fragment_main is the only child that LoginuiActivityLoginBinding.bind looks up, and it must
     * be present.
     */
    public static int fragment_main = 2131362263;
    public static int iv_back = 2131362391;
    public static int iv_check = 2131362397;
    public static int iv_clear = 2131362399;
    public static int iv_close = 2131362400;
    public static int iv_country_arrow = 2131362402;
    public static int iv_login_logo = 2131362433;
    public static int iv_search = 2131362456;
    public static int iv_selected = 2131362462;
    public static int iv_show_psw = 2131362467;
    public static int iv_show_pwd = 2131362468;
    public static int iv_show_pwd2 = 2131362469;
    public static int iv_top_bg = 2131362482;
    public static int login_main_fragment = 2131362646;
    public static int login_main_to_country_select = 2131362647;
    public static int login_main_to_email_forgot = 2131362648;
    public static int login_main_to_email_register_input = 2131362649;
    public static int login_main_to_email_sms = 2131362650;
    public static int login_main_to_forgot_input = 2131362651;
    public static int login_main_to_phone_forgot = 2131362652;
    public static int login_main_to_phone_sms = 2131362653;
    public static int login_main_to_sms = 2131362654;
    public static int login_sms_fragment = 2131362655;
    /**
     * R$navigation has a field with this same name but a different value, so the two are separate
     * IDs.
     */
    public static int loginui_login_main_navigation = 2131362656;
    public static int phone_forgot_password_fragment = 2131362797;
    public static int phone_forgot_to_sms = 2131362798;
    public static int phone_password_reset_fragment = 2131362799;
    public static int phone_sms_code_fragment = 2131362800;
    public static int phone_sms_to_reset = 2131362801;
    public static int recyclerView = 2131362830;
    public static int space_view = 2131362994;
    public static int tv_agree_tips = 2131363185;
    /**
     * Both dialog bindings require tv_cancel, tv_confirm and tv_title, so each dialog layout needs
     * its own views with these IDs.
     */
    public static int tv_cancel = 2131363196;
    public static int tv_choose_country = 2131363199;
    public static int tv_confirm = 2131363206;
    public static int tv_country_region = 2131363215;
    public static int tv_create_tip = 2131363216;
    public static int tv_forget_psw = 2131363262;
    public static int tv_go_to_login = 2131363269;
    public static int tv_login_type = 2131363293;
    public static int tv_name = 2131363311;
    public static int tv_password_requirements = 2131363323;
    public static int tv_phone_code = 2131363324;
    /**
     * Only LoginuiDialogAgreementBinding requires tv_privacy_agreement and tv_register_agreement.
     */
    public static int tv_privacy_agreement = 2131363325;
    public static int tv_register_agreement = 2131363343;
    public static int tv_register_now = 2131363344;
    public static int tv_resend = 2131363346;
    public static int tv_save = 2131363355;
    public static int tv_search_count = 2131363367;
    public static int tv_send_phone = 2131363374;
    public static int tv_title = 2131363407;
    public static int tv_ver_code_effective = 2131363435;
    public static int tv_welcome = 2131363439;
    public static int view_bottom_line = 2131363490;
    public static int view_bottom_mask = 2131363491;
    /**
     * webview is the one child that LoginuiActivityAgreementBinding.bind looks up, and it is typed
     * there as UIDWebView.
     */
    public static int webview = 2131363544;
    public static int wheel_view = 2131363549;
}
