/*
 * Wraps one Wi-Fi network for a selectable list and for saved history. It can be built from a scan
 * result, from the connected network's configuration and info, or from a stored WifiEntity, and
 * toEntity turns it back into a WifiEntity. On top of the basic network fields it keeps signal
 * strength, connection state and a history-default flag. isOpen treats a network as open unless
 * its capability string names a known security scheme, and setPassWord drops passwords for open
 * networks. Capabilities must therefore be set before the password. Equality and hashing use only
 * the BSSID.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.tsmart.confignet.util.WifiKeyMgmtUtil;

import java.io.Serializable;
import java.util.Objects;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <p>ClassName:WifiWrapper</p>
 */
public class WifiWrapper implements MultiItemEntity, Serializable {
    private String ssid;
    private String passWord;
    private int frequency;
    private String capabilities;
    private String bssid;
    /**
     * A non-empty head marks a section-header row; getItemType reads it.
     */
    private String head;
    private boolean check;
    private boolean connect;
    /**
     * dBm from ScanResult.level or WifiInfo.getRssi; it stays 0 when the wrapper is built by
     * fromEntity.
     */
    private int rssi;
    // 是否为默认无线路由，历史记录里面的任意一条
    private boolean isHistoryDefault = false;

    public static WifiWrapper create(ScanResult scanResult) {
        WifiWrapper wifiBean = new WifiWrapper();
        wifiBean.setBssid(scanResult.BSSID);
        wifiBean.setSsid(scanResult.SSID.replace("\"", ""));
        wifiBean.setFrequency(scanResult.frequency);
        wifiBean.setCapabilities(scanResult.capabilities);
        wifiBean.setRssi(scanResult.level);
        return wifiBean;
    }

    public static WifiWrapper create(ScanResult scanResult, String pwd) {
        // create fills capabilities first, so the open-network check in setPassWord sees the
        // scanned security.
        WifiWrapper wifiBean = create(scanResult);
        wifiBean.setPassWord(pwd);
        return wifiBean;
    }

    public static WifiWrapper create(WifiConfiguration config, WifiInfo info) {
        WifiWrapper wifiBean = new WifiWrapper();
        wifiBean.setBssid(info.getBSSID());
        // Android returns a UTF-8 SSID wrapped in double quotes; they are stripped here to match
        // scan-built SSIDs.
        wifiBean.setSsid(info.getSSID().replace("\"", ""));
        wifiBean.setFrequency(info.getFrequency());
        // The capability text comes from the saved configuration, not a scan, and isOpen and
        // isAvailable judge security from it.
        wifiBean.setCapabilities(WifiKeyMgmtUtil.describeKeyManagement(config));
        wifiBean.setRssi(info.getRssi());
        return wifiBean;
    }

    public WifiWrapper() {
    }

    /**
     * 历史记录生成WifiWrapper对象
     * @param entity
     * @return
     */
    public static WifiWrapper fromEntity(WifiEntity entity) {
        // Capabilities are set before the password so setPassWord can test them. Frequency and
        // rssi stay 0, so isAvailable is false for a wrapper built only from history.
        WifiWrapper wifiBean = new WifiWrapper();
        wifiBean.setSsid(entity.getSsid());
        wifiBean.setCapabilities(entity.getCapabilities());
        wifiBean.setPassWord(entity.getPwd());
        wifiBean.setBssid(entity.getBssid());
        return wifiBean;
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
        // While capabilities are still null, isOpen returns true and the password is dropped: new
        // WifiWrapper().setPassWord("x") leaves passWord null.
        if (isOpen()) {
            // 开放网络，不保存密码
            return;
        }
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

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isHead() {
        return !TextUtils.isEmpty(head);
    }

    public boolean isOpen() {
        // The network is open only if none of WPA, PSK, AES, SAE or WEP appears. "[ESS]" is open,
        // "[WPA2-PSK-CCMP][ESS]" is not. A null or empty string counts as open, unlike in
        // WifiBean.
        if (!TextUtils.isEmpty(capabilities)) {
            return !capabilities.contains("WPA") &&
                    !capabilities.contains("PSK") &&
                    !capabilities.contains("AES") &&
                    !capabilities.contains("SAE") &&
                    !capabilities.contains("WEP");
        } else {
            return true;
        }
    }

    public boolean isPwdSave() {
        return !TextUtils.isEmpty(passWord);
    }

    public boolean is24GHz() {
        // Bounds are exclusive, in MHz: 2412 passes, while 2400 and 2500 fail.
        return frequency > 2400 && frequency < 2500;
    }

    public boolean is5GHz() {
        // Bounds are exclusive: 5180 passes, while 4900 and 5900 fail.
        return frequency > 4900 && frequency < 5900;
    }

    public boolean isAvailable() {
        // The network must be both secured and in the 2.4 GHz band.
        return is24GHz() && !isOpen();
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isHistoryDefault() {
        return isHistoryDefault;
    }

    public void setHistoryDefault(boolean historyDefault) {
        isHistoryDefault = historyDefault;
    }

    /**
     * {@link WifiWrapper} 转历史记录
     * @return WifiEntity
     */
    public WifiEntity toEntity() {
        WifiEntity wifiEntity = new WifiEntity();
        // For an open network the password was never stored, so pwd is null.
        wifiEntity.setPwd(passWord);
        wifiEntity.setBssid(bssid);
        wifiEntity.setSsid(ssid);
        wifiEntity.setCapabilities(capabilities);
        // The save time is now, so WifiEntity.compareTo puts the newly converted record ahead of
        // older ones.
        wifiEntity.setSaveTime(System.currentTimeMillis());
        return wifiEntity;
    }

    @Override
    public int getItemType() {
        return isHead() ? ITEM_HEAD : ITEM_NORMAL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiWrapper wifiBean = (WifiWrapper) o;
        // Only the BSSID is compared, so a history wrapper and a scan wrapper for the same access
        // point are equal, and list lookups match across sources.
        return Objects.equals(bssid, wifiBean.bssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bssid);
    }

    @Override
    public String toString() {
        // The text includes the password.
        return "WifiWrapper{" +
                "ssid='" + ssid + '\'' +
                ", passWord='" + passWord + '\'' +
                ", frequency=" + frequency +
                ", capabilities='" + capabilities + '\'' +
                ", bssid='" + bssid + '\'' +
                ", head='" + head + '\'' +
                ", check=" + check +
                ", connect=" + connect +
                ", rssi=" + rssi +
                ", isDefault=" + isHistoryDefault +
                '}';
    }

    public String toJson() {
        // Gson writes every non-transient field, including the password.
        return new Gson().toJson(this);
    }

    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_HEAD = 1;
}
