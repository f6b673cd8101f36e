/*
 * Holds the log tag prefix and the device icon URL format.
 */
package com.ralsadex.tsmart.confignet.blemesh;

public class BleMeshConst {
    public static final String TAG = "<BleMeshConfigNet>";
    public static final String DEV_ICON = "%s/v1/resource/pre/%s/img/stick-figure.png";
}
