/*
 * Integer resource ids of the two search connection result strings.
 */
package com.ralsadex.bmiot_device_search;

public final class R$string {

    public static int search_connect_tv_fail = 2131887477;

    public static int search_connect_tv_success = 2131887478;

    private R$string() {}
}
