package com.ralsadex.libsoftap.api;

import java.util.Map;

/**
 * The progress actions of a configuration run (params[0] is the action: 4 connecting the device,
 * 5 connected, 6 failed, 101 sending the Wi-Fi, 8 sent, 23 not sent, 11 back to the home Wi-Fi,
 * 12 done, 15 registering, 20 registered, 21 not registered; the Bluetooth run uses 102, 103, 201
 * to 209), with extra report fields; called on the main thread.
 */
public interface IConfigureNetProcessDispatcher {
    void onProcessDispatch(Map<String, Object> extraParam, int... params);
}
