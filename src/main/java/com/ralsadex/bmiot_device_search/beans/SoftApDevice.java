/*
 * Holds one device's identity and label fields and derives name, MAC and label fields from its
 * soft-AP SSID or its MAC. computeDeviceName picks a parser by SSID prefix: "JYAP" SSIDs go to
 * parseByJD, which slices fixed character ranges, and all others go to parseByTCL, which splits on
 * underscores. parseByTCL also reads type and the current mac, so set those before calling it.
 * equals and hashCode use tid alone. Sixteen values are parceled in one order shared by
 * writeToParcel and CREATOR.
 */
package com.ralsadex.bmiot_device_search.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoftApDevice implements Parcelable {
    public String softap_ssid;
    public int type;
    public String connecttype;
    public String tid;
    public String device_name;
    public String company = "";
    public String catagory = "";
    /**
     * Starts empty; parseByTCL sets devicetype from a four-part SSID only while this is still
     * empty, so a value assigned beforehand changes that result.
     */
    public String mac = "";
    public String devicetype = "";
    public String hash = "";
    public boolean hasSampleCatagory = false;
    public String brand = "";
    public String version = "";
    public String fullmac = "";
    public String clientType = "";
    public String headUrl = "";
    public String softap_bssid = "";
    public String produckey = "";
    /**
     * Set by addFieldIfNeed only when its SSID matches softap_ssid, or unconditionally by
     * setAutoConfigInfo; it is not parceled.
     */
    private AutoConfigInfo autoConfigInfo;
    public String foundDeviceId;

    private static final String PROTOCOL_TYPE_TCP = "tcp";
    private static final String PROTOCOL_TYPE_UDP = "udp";
    private static final String TYPE_JDIOT = "JYAP";
    private static final String TAG = "SoftApDevice";

    public static final int TYPE_AP_MODE = 0;
    public static final String TYPE_AP_MODE_STR = "TYPE_AP_MODE_STR";
    public static final int TYPE_CONNECTED_ROUTER = 1;
    public static final String TYPE_CONNECTED_ROUTER_STR = "TYPE_CONNECTED_ROUTER_STR";
    public static final int TYPE_BLE_MODE = 2;
    public static final int TYPE_DISTRIBUTED = 3;

    /**
     * Builds the instance with the no-argument constructor and reads fields in exactly
     * writeToParcel's order, ending with rssi as an int.
     */
    public static final Parcelable.Creator<SoftApDevice> CREATOR = new Parcelable.Creator<SoftApDevice>() {
        @Override
        public SoftApDevice createFromParcel(Parcel in) {
            SoftApDevice softApDevice = new SoftApDevice();
            softApDevice.softap_ssid = in.readString();
            softApDevice.type = in.readInt();
            softApDevice.tid = in.readString();
            softApDevice.device_name = in.readString();
            softApDevice.company = in.readString();
            softApDevice.catagory = in.readString();
            softApDevice.mac = in.readString();
            softApDevice.hash = in.readString();
            softApDevice.brand = in.readString();
            softApDevice.version = in.readString();
            softApDevice.fullmac = in.readString();
            softApDevice.clientType = in.readString();
            softApDevice.headUrl = in.readString();
            softApDevice.foundDeviceId = in.readString();
            softApDevice.produckey = in.readString();
            softApDevice.rssi = in.readInt();
            return softApDevice;
        }

        @Override
        public SoftApDevice[] newArray(int size) {
            return new SoftApDevice[size];
        }
    };

    public int rssi;

    private static String getMacFromSsidHide(String ssid) {
        // An SSID longer than six characters yields its last six, e.g. "Brand_AC_1A2B3C" gives
        // "1A2B3C"; a shorter one comes back whole. The SSID must not be null.
        if (ssid.length() > 6) {
            return ssid.substring(ssid.length() - 6);
        }
        return ssid;
    }

    public static String getMacFromSsidTwo(String ssid) {
        // For example "A_B_C_D1E2F3" gives "D1E2F3"; split drops trailing empty parts, so "a_b_c_"
        // has three parts and gives "".
        String[] match = ssid.split("_");

        // the fourth underscore-separated part of the SSID holds the MAC
        int length = match.length;
        if (length >= 4) {
            return match[3];
        } else {
            return "";
        }
    }

    private static String getLastMacFromMac(String fullMac) {
        try {
            if (fullMac == null) {
                fullMac = "";
            }
            String[] split = fullMac.split(":");

            if (split.length < 3) {
                return fullMac;
            }

            // Joins the last three colon-separated groups, e.g. "AA:BB:CC:DD:EE:FF" becomes
            // "DDEEFF"; input with fewer than three groups is returned unchanged.
            return split[split.length - 3] + split[split.length - 2] + split[split.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTAG() {
        return TAG;
    }

    public static boolean isMac(String mac) {
        // matches() tests the whole string, so only hex digits pass, and the empty string also
        // passes because of the star.
        Pattern pattern = Pattern.compile("[0-9a-fA-F]*");
        Matcher match = pattern.matcher(mac);
        return match.matches();
    }

    public static boolean isStringOrNum(String str) {
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]*");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    public void addFieldIfNeed(AutoConfigInfo autoConfigInfo) {
        if (Objects.equals(softap_ssid, autoConfigInfo.getSsid())) {
            this.autoConfigInfo = autoConfigInfo;
        }
    }

    /**
     * An SSID shorter than 30 characters becomes device_name as it is. Otherwise characters 0 to
     * 11 become device_name and 24 to 29 become mac.
     */
    private void parseByJD() {
        if (softap_ssid.length() < 30) {
            Log.e(TAG, "ssid parse error! use ssid for device name instead.");
            device_name = softap_ssid;
            return;
        }
        mac = softap_ssid.substring(24, 30);
        device_name = softap_ssid.substring(0, 12);
    }

    private void parseByTCL() {
        // For a router-connected device the SSID is not read: the original mac is kept in fullmac
        // and mac is cut to its last three groups.
        if (type == TYPE_CONNECTED_ROUTER) {
            fullmac = mac;
            mac = getLastMacFromMac(mac);
            device_name = "";
            headUrl = "";
            return;
        }

        String ssid = softap_ssid;

        String mac_str_hide = getMacFromSsidHide(ssid);
        // Takes the SSID tail as mac only when it is non-empty and all hex; otherwise mac keeps
        // its earlier value.
        if (!TextUtils.isEmpty(mac_str_hide) && isStringOrNum(mac_str_hide) && isMac(mac_str_hide)) {
            mac = getMacFromSsidHide(ssid);
        }

        // SSID parts: brand, category, ..., MAC or device type, company
        String[] match = ssid.split("_");

        // With no underscore there is one part, so the whole SSID becomes the name, and brand,
        // catagory and company keep their values.
        if (match.length < 2) {
            Log.e(TAG, "ssid parse error! use ssid for device name instead.");
            device_name = ssid;
            return;
        }

        brand = match[0];
        catagory = match[1];

        // With exactly four parts the last becomes devicetype only if mac is still empty, e.g.
        // "Brand_AC_x_Model" ends in "_Model", fails the hex test and gives devicetype "Model".
        if (match.length == 4) {
            if (TextUtils.isEmpty(mac)) {
                devicetype = match[3];
            }
        }

        int length = match.length;
        // With five or more parts a hex fourth part overrides mac and the fifth becomes company,
        // e.g. "Brand_AC_x_A1B2C3_Co" gives mac "A1B2C3" and company "Co".
        if (length >= 5) {
            String mac_str_two = getMacFromSsidTwo(ssid);
            if (!TextUtils.isEmpty(mac_str_two) && isStringOrNum(mac_str_two) && isMac(mac_str_two)) {
                mac = getMacFromSsidTwo(ssid);
            }
            company = match[4];
        }

        device_name = "";
        headUrl = "";
    }

    public void computeDeviceName() {
        Log.i(TAG, "computeDeviceName -- softap_ssid : " + softap_ssid);

        // A null SSID goes to parseByTCL, which reads the SSID unless type is
        // TYPE_CONNECTED_ROUTER.
        if (softap_ssid != null && softap_ssid.startsWith(TYPE_JDIOT)) {
            parseByJD();
        } else {
            parseByTCL();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoftApDevice that = (SoftApDevice) o;
        // Devices with the same tid but different SSIDs or MACs count as one in sets and lists,
        // and two null tids are equal.
        return Objects.equals(tid, that.tid);
    }

    public AutoConfigInfo getAutoConfigInfo() {
        return autoConfigInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tid);
    }

    public void setAutoConfigInfo(AutoConfigInfo autoConfigInfo) {
        this.autoConfigInfo = autoConfigInfo;
    }

    @Override
    public String toString() {
        return "SoftApDevice{" +
                "softap_ssid='" + softap_ssid + '\'' +
                ", type=" + type +
                ", connecttype='" + connecttype + '\'' +
                ", tid='" + tid + '\'' +
                ", device_name='" + device_name + '\'' +
                ", company='" + company + '\'' +
                ", catagory='" + catagory + '\'' +
                ", mac='" + mac + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", hash='" + hash + '\'' +
                ", hasSampleCatagory=" + hasSampleCatagory +
                ", brand='" + brand + '\'' +
                ", version='" + version + '\'' +
                ", fullmac='" + fullmac + '\'' +
                ", clientType='" + clientType + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", softap_bssid='" + softap_bssid + '\'' +
                ", produckey='" + produckey + '\'' +
                ", autoConfigInfo=" + autoConfigInfo +
                ", foundDeviceId=" + foundDeviceId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order must match CREATOR; connecttype, devicetype, hasSampleCatagory, softap_bssid and
        // autoConfigInfo are not written and come back at their defaults.
        out.writeString(softap_ssid);
        out.writeInt(type);
        out.writeString(tid);
        out.writeString(device_name);
        out.writeString(company);
        out.writeString(catagory);
        out.writeString(mac);
        out.writeString(hash);
        out.writeString(brand);
        out.writeString(version);
        out.writeString(fullmac);
        out.writeString(clientType);
        out.writeString(headUrl);
        out.writeString(foundDeviceId);
        out.writeString(produckey);
        out.writeInt(rssi);
    }
}
