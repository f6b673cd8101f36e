/*
 * Holds integer ids that layouts and code refer to by name, for example to pass to findViewById or
 * to compare with View.getId. The ids ascend with gaps. The fields are not final, so they cannot
 * be switch case labels.
 */
package com.dallatec;

public final class R$id {
    public static int bottom = 2131361922;
    public static int bottom_center = 2131361924;
    public static int bottom_line = 2131361929;
    public static int bottom_right = 2131361930;
    public static int center = 2131362010;
    public static int gone = 2131362272;
    public static int icon_lottie = 2131362305;
    public static int invisible = 2131362350;
    public static int iv_attrs_value_icon = 2131362390;
    public static int iv_item_icon = 2131362427;
    public static int iv_red_circle = 2131362450;
    public static int left = 2131362577;
    public static int left_center = 2131362580;
    public static int ll_content = 2131362602;
    public static int message_tv = 2131362693;
    public static int right = 2131362843;
    public static int right_center = 2131362846;
    public static int top = 2131363141;
    public static int top_center = 2131363144;
    public static int top_right = 2131363147;
    public static int tv_attrs_key = 2131363192;
    public static int tv_attrs_value = 2131363193;
    public static int visible = 2131363531;

    /**
     * Private, so the class is never instantiated.
     */
    private R$id() {
    }
}
