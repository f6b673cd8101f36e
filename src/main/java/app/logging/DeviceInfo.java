/*
 * Holds one colon-delimited record (app id, timestamp, host, signature, version, extras) and two
 * static string helpers. The String constructor parses
 * "appId:timestamp:host:signature:version[:extras]", and toString2 writes the same form. toString2
 * escapes colons in the host as "&#058" so the host round-trips. Extras may contain colons because
 * every part after the fifth is joined back together.
 */
package app.logging;

import android.text.TextUtils;

import java.util.Date;

public class DeviceInfo {

    private String appId;

    private String timestamp;

    private String host;

    private String signature;

    private int version;

    private String extras;


    public DeviceInfo() {
        // By default the timestamp is the current time in epoch milliseconds.
        this.timestamp = Long.toString((new Date()).getTime());
    }

    public DeviceInfo(String host) {
        // Fewer than five parts throws ArrayIndexOutOfBoundsException, and a non-numeric version
        // throws NumberFormatException. For example, "a:1:h&#05880:s:2:x:y" gives host "h:80" and
        // extras "x:y".
        String []
        parts = host.split(":");
        appId = parts[0];
        timestamp = parts[1];
        this.host = parts[2];
        signature = parts[3];
        version = Integer.parseInt(parts[4]);
        if (parts.length >= 6) {
            extras = parts[5];
        } else {
            extras = "";
        }
        int len = parts.length;
        for (int i = 6; i < len; i++) {
            extras += ":" + parts[i];
        }

        this.host = this.host.replaceAll("&#058", ":");
        // NUL characters are stripped from the extras.
        extras = extras.replace("\0", "");
    }

    public String getExtras() {
        return extras;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
    /**
     * Null, empty or non-numeric input returns the default, so ("12", 0) gives 12 and ("x", 7)
     * gives 7.
     */
    public static int parseIntOrDefault(String str, int value) {
        int result = value;
        if (!TextUtils.isEmpty(str)) {
            try {
                result = Integer.valueOf(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getVersion() {
        return version;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String toString2() {
        // Null fields are written as the text "null".
        return new StringBuffer()
                .append(appId)
                .append(":")
                .append(timestamp)
                .append(":")
                .append(host == null ? null : host.replace(":", "&#058"))
                .append(":")
                .append(signature)
                .append(":")
                .append(version)
                .append(":")
                .append(extras).toString();

    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getSignature() {
        return signature;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getHost() {
        return host;
    }

    public String getAppId() {
        return appId;
    }
}
