/*
 * Holds one Wi-Fi network from a scan as a list row that is either a section header or a normal
 * entry. create copies the BSSID, the SSID with double quotes stripped, the frequency and the
 * capability string from a ScanResult. The predicate methods work out band, security and
 * saved-password state from those fields. Equality and hash use only the BSSID, so two beans for
 * the same access point are equal whatever their SSID or password.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Objects;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *    desc : wifi bean
 */
public class WifiBean implements MultiItemEntity {

    private String ssid;
    private String passWord;
    private int frequency;
    private String capabilities;
    private String bssid;
    /**
     * A non-empty head makes this bean a section-header row rather than a network; isHead and
     * getItemType read it.
     */
    private String head;
    private boolean check;

    public static WifiBean create(ScanResult scanResult) {
        WifiBean wifiBean = new WifiBean();
        wifiBean.setBssid(scanResult.BSSID);
        // replace removes every double quote in the name, not only ones at the ends.
        wifiBean.setSsid(scanResult.SSID.replace("\"", ""));
        wifiBean.setFrequency(scanResult.frequency);
        wifiBean.setCapabilities(scanResult.capabilities);
        return wifiBean;
    }

    public WifiBean() {
    }


    public String getSsid() {
        return ssid;
    }


    public String getPassWord() {
        return passWord;
    }


    public int getFrequency() {
        return frequency;
    }


    public String getCapabilities() {
        return capabilities;
    }


    public String getBssid() {
        return bssid;
    }


    public String getHead() {
        return head;
    }


    public boolean isCheck() {
        return check;
    }



    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }


    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }


    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }


    public void setBssid(String bssid) {
        this.bssid = bssid;
    }


    public void setHead(String head) {
        this.head = head;
    }


    public void setCheck(boolean check) {
        this.check = check;
    }



    public boolean isHead() {
        return !TextUtils.isEmpty(head);
    }

    public boolean isOpen() {
        // Only a string lacking "PSK" counts as open: "[ESS]" is open, "[WPA2-PSK-CCMP][ESS]" is
        // not. A null or empty string returns false.
        if (!TextUtils.isEmpty(capabilities)) {
            return !capabilities.contains("PSK");
        } else {
            return false;
        }
    }

    public boolean isPwdSave() {
        return !TextUtils.isEmpty(passWord);
    }

    public boolean is24GHz() {
        // Bounds are exclusive, in MHz: 2412 passes, while 2400 and 2500 do not.
        return frequency > 2400 && frequency < 2500;
    }

    public boolean is5GHz() {
        // Bounds are exclusive: 5180 passes, while 4900 and 5900 do not.
        return frequency > 4900 && frequency < 5900;
    }

    public boolean canUse() {
        // An empty capability string makes isOpen false, so it passes this test as long as the
        // band is 2.4 GHz.
        return is24GHz() && !isOpen();
    }

    @Override
    public int getItemType() {
        return isHead() ? ITEM_HEAD : ITEM_NORMAL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiBean wifiBean = (WifiBean) o;
        // Only the BSSID is compared, and two beans with null BSSIDs are equal.
        return Objects.equals(bssid, wifiBean.bssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bssid);
    }

    @Override
    public String toString() {
        // Capabilities are left out of this text, but the password is included.
        return "WifiBean{" +
                "ssid='" + ssid + '\'' +
                ", passWord='" + passWord + '\'' +
                ", frequency=" + frequency +
                ", bssid='" + bssid + '\'' +
                ", head='" + head + '\'' +
                ", check=" + check +
                '}';
    }

    public String toJson() {
        return new Gson().toJson(this);
    }



    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_HEAD = 1;
}
