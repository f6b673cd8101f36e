/*
 * Maps view names to the integer ids that the binding classes pass to
 * ViewBindings.findChildViewById. Mixed spellings such as ivAddDeviceFail next to kv_account must
 * stay exactly as the lookups use them.
 */
package com.zensano;

public final class R$id {
    public static int btn_setup_next = 2131361985;
    public static int image_bg = 2131362312;
    public static int image_dev = 2131362316;
    public static int item_device_name = 2131362371;
    public static int item_room = 2131362376;
    public static int ivAddDeviceFail = 2131362379;
    public static int iv_name_next = 2131362441;
    public static int iv_next = 2131362443;
    public static int iv_setup_failed = 2131362465;
    public static int iv_setup_succeed = 2131362466;
    public static int kv_account = 2131362490;
    public static int lay_content = 2131362531;
    public static int tvBindInfo = 2131363162;
    public static int tvBindState = 2131363163;
    public static int tvConfirm = 2131363165;
    public static int tv_desc1 = 2131363227;
    public static int tv_dev_name = 2131363229;
    public static int tv_device_name = 2131363237;
    public static int tv_go = 2131363268;
    public static int tv_room_name = 2131363347;
    public static int vs_setup_fail_stub = 2131363538;

    /**
     * Private so this id table is never instantiated and is only read statically.
     */
    private R$id() {
    }
}
