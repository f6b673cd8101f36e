// Stand-in for the door camera's video engine (com.wanshi.player, a native P2P library, not served by
// Maven Central). There is no engine here: starting it fails (-1), and LAN detection finds no camera.
package com.wanshi.player;

public final class BizPlayer {
    private static String uid;

    private BizPlayer() {
    }

    /** Starts the engine with its working folder and the object that receives its events. */
    public static int BizNetAppInit(String workDir, Object callbacks) {
        return -1;
    }

    public static void BizNetAppSetUid(String id) {
        uid = id;
    }

    /** Looks for cameras on the local network; found ones would be reported to the callbacks. */
    public static void BizNetAppLanDetect() {
    }
}
