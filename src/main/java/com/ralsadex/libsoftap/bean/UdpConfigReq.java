/*
 * Models the JSON request sent to a device in hotspot mode. The outer object carries the message
 * id, method and version, and ParamsBean carries the Wi-Fi, bind code, time, location, parent and
 * cloud fields. Callers fill both through setters and then call toJson. Gson serializes by field
 * name, so the field names are the keys on the wire and renaming one changes the message.
 */
package com.ralsadex.libsoftap.bean;

import com.google.gson.Gson;

/**
 * The request the phone sends a device in hotspot mode: method "setReq" with the home Wi-Fi, the
 * bind code and the cloud the device is to use.
 */
public class UdpConfigReq {
    /**
     * Set by the caller; nothing here generates a message id.
     */
    private String msgId;
    private String method;
    private String version;
    private ParamsBean params;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Builds a new Gson on each call and serializes every field, including the nested params. By
     * default Gson leaves out null fields, so unset strings are missing from the JSON, while unset
     * ints are written as 0.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Serialized under the key params. Each field name below becomes its JSON key.
     */
    public static class ParamsBean {
        private String bindCode;
        private String ssid;
        private String password;
        /**
         * timestamp and timezone are ints, so when they are not set the device receives 0 rather
         * than a missing key.
         */
        private int timestamp;
        private int timezone;
        private String timearea;
        private String newProductKey;
        private String parentId;
        private String parentPk;
        /**
         * Latitude and longitude are strings, so they are sent exactly as the caller formatted
         * them.
         */
        private String latitude;
        private String longitude;
        /**
         * When not set, serverPort is written as 0, unlike the string fields, which are then left
         * out.
         */
        private int serverPort;
        private String serverHost;
        private String cloudType;
        /**
         * serverHost, cloudType and caType are copied from whatever the caller chose. This class
         * does not read SoftApSdk itself.
         */
        private String caType;

        public String getBindCode() {
            return bindCode;
        }

        public void setBindCode(String bindCode) {
            this.bindCode = bindCode;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getTimezone() {
            return timezone;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public String getTimearea() {
            return timearea;
        }

        public void setTimearea(String timearea) {
            this.timearea = timearea;
        }

        public String getNewProductKey() {
            return newProductKey;
        }

        public void setNewProductKey(String newProductKey) {
            this.newProductKey = newProductKey;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentPk() {
            return parentPk;
        }

        public void setParentPk(String parentPk) {
            this.parentPk = parentPk;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getServerPort() {
            return serverPort;
        }

        public void setServerPort(int serverPort) {
            this.serverPort = serverPort;
        }

        public String getServerHost() {
            return serverHost;
        }

        public void setServerHost(String serverHost) {
            this.serverHost = serverHost;
        }

        public String getCloudType() {
            return cloudType;
        }

        public void setCloudType(String cloudType) {
            this.cloudType = cloudType;
        }

        public String getCaType() {
            return caType;
        }

        public void setCaType(String caType) {
            this.caType = caType;
        }
    }
}
