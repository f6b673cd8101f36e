package autoconfig;

import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;

/**
 * The network info of the TV set-up, kept once fetched so that TVs found later are matched with
 * it.
 */
public final class AutoConfigInfoCache {
    public static AutoConfigInfo configInfo;

    private AutoConfigInfoCache() {
    }
}
