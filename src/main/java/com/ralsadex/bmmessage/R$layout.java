/*
 * Holds integer layout resource identifiers. Each databinding class passes one of these to
 * LayoutInflater.inflate. The fields are non-final statics, and the private constructor prevents
 * instances.
 */
package com.ralsadex.bmmessage;

public final class R$layout {

    public static int bmmessage_activity_message = 2131558467;

    public static int bmmessage_fragment_message = 2131558468;

    public static int bmmessage_fragment_message_list = 2131558469;

    public static int bmmessage_item_iot_message = 2131558471;

    public static int bmmessage_item_notice = 2131558472;

    public static int bmmessage_item_system_notice = 2131558473;

    public static int bmmessage_item_device_notice = 2131558470;

    private R$layout() {
    }
}
