/*
 * Holds integer resource identifiers for this module's drawables. The fields are static but not
 * final, so their values can be reassigned at run time, and the private constructor prevents
 * instances.
 */
package com.ralsadex.bmmessage;

public final class R$drawable {

    public static int bmmessage_bg_dedede_rectangle_100dp = 2131230920;

    public static int bmmessage_bg_number = 2131230921;

    public static int bmmessage_ic_arrow_top = 2131230922;

    public static int bmmessage_ic_head_placeholder = 2131230923;

    public static int bmmessage_ic_system_message = 2131230924;

    public static int bmmessage_new_msg_tip_bg = 2131230925;

    public static int bmmmessage_go_top = 2131230926;

    private R$drawable() {
    }
}
