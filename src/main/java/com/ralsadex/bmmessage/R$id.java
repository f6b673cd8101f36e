/*
 * Holds integer view and navigation-action identifiers used by this module's layouts. The
 * databinding classes look child views up by these values, and the error message for a missing
 * view is built from them. The fields are mutable statics and the class cannot be instantiated.
 */
package com.ralsadex.bmmessage;

public final class R$id {

    public static int cl_content = 2131362033;

    public static int bottom_line = 2131361929;

    public static int fragment_main = 2131362263;

    public static int bmmessage_main_navigation = 2131361920;

    public static int iv_go_top = 2131362416;

    /**
     * Looked up by both the message fragment binding and the IoT message item binding, each within
     * its own root.
     */
    public static int iv_icon = 2131362425;

    public static int iv_notice_header = 2131362445;

    public static int layout_system_message = 2131362568;

    public static int ll_card = 2131362601;

    public static int ll_new_message = 2131362608;

    public static int ll_text = 2131362613;

    public static int notice_red_point = 2131362761;

    public static int recyclerview = 2131362832;

    /**
     * Shared by the message fragment and message list layouts, so the same value resolves to a
     * different RecyclerView in each tree.
     */
    public static int rv_messages = 2131362902;

    public static int root_view = 2131362880;

    public static int smart_refresh_layout = 2131362977;

    public static int tv_content = 2131363207;

    public static int tv_device_name = 2131363237;

    public static int tv_field = 2131363256;

    public static int tv_message_title = 2131363298;

    public static int tv_msg_time = 2131363310;

    public static int tv_project_name = 2131363328;

    public static int tv_time = 2131363398;

    public static int tv_title = 2131363407;

    public static int action_message_tp_list = 2131361875;

    public static int message_list_fragment = 2131362692;

    public static int message_fragment = 2131362691;

    private R$id() {
    }
}
