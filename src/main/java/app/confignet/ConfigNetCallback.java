/*
 * Callback set for a network configuration flow: a permission request with a Context, then start,
 * connect, result and finish stages that each receive a ConfigController, and cancellation.
 */
package app.confignet;

import android.content.Context;

import com.ralsadex.libsoftap.api.ConfigController;

public interface ConfigNetCallback {

    void onPermissionRequest(Context context);

    void onConfigStart(String uuid, String sn, ConfigController controller, int step);

    void onConnect(String ssid, ConfigController controller, boolean b);

    void onConfigResult(ConfigController configController, boolean b, String s);

    void onConfigFinish(ConfigController configController, String s, String s1, String s2);

    void onCancel();
}
