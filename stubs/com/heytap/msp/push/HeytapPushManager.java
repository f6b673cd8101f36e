// Stand-in for OPPO's HeyTap MSP push SDK (a vendor aar, not served): registering gives the app a
// registration id through the callback; arrival statistics are taken in and kept in memory. No
// OPPO server is involved.
package com.heytap.msp.push;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class HeytapPushManager {
    /** Response code of a register call without app key or app secret. */
    public static final int ERROR_INVALID_CREDENTIALS = -2;

    private static String registerId;
    private static final List<MessageStat> STATS = new ArrayList<>();

    private HeytapPushManager() {
    }

    public static synchronized void register(Context context, String appKey, String appSecret,
            ICallBackResultService callback) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(ERROR_INVALID_CREDENTIALS, null);
            return;
        }
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
        }
        callback.onRegister(0, registerId);
    }

    /** False when there is nothing to send. */
    public static synchronized boolean statisticMessage(Context context, List<MessageStat> stats) {
        if (stats == null || stats.isEmpty()) {
            return false;
        }
        STATS.addAll(stats);
        return true;
    }
}
