/*
 * Stores one saved Wi-Fi record for the history: SSID, BSSID, password, capability string and save
 * time. Gson converts it to and from JSON. compareTo sorts by saveTime in descending order, so the
 * newest record comes first.
 */
package com.ralsadex.tsmart.confignet.bean;

import com.google.gson.Gson;

public class WifiEntity implements Comparable<WifiEntity> {
    private String ssid;
    private String bssid;
    private String pwd;
    private String capabilities;
    /**
     * Epoch milliseconds; WifiWrapper.toEntity stamps it with the current time.
     */
    private long saveTime;

    public String getBssid() {
        return bssid;
    }


    public String getCapabilities() {
        return capabilities;
    }


    public String getPwd() {
        return pwd;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public String getSsid() {
        return ssid;
    }



    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }


    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }



    public String toJson() {
        return new Gson().toJson(this);
    }

    public static WifiEntity fromJson(String json) {
        // Fields that are absent from the JSON stay null or 0.
        return new Gson().fromJson(json, WifiEntity.class);
    }

    @Override
    public String toString() {
        return "WifiEntity{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", capabilities='" + capabilities + '\'' +
                ", saveTime=" + saveTime +
                '}';
    }

    @Override
    public int compareTo(WifiEntity e) {
        // A null argument is treated as equal, so sorting does not throw on it.
        if (e == null){
            return 0;
        }
        // Subtracting this record's time from the other's gives descending order. With this=100
        // and e=200, dif is 100, compare returns 1, and this record sorts after the newer e.
        long dif = e.saveTime - saveTime;
        return Long.compare(dif, 0);
    }
}
