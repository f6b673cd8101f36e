/*
 * Holds app-wide configuration values, all as strings, in a plain mutable object with one getter
 * and one setter per field and a toString for logging. Nothing is parsed or checked, so versions,
 * the heartbeat time, URLs and list data are stored exactly as a caller sets them. Fields up to
 * tclPlusHelpPageUrl2 start as empty strings and the rest start as null, so a reader must handle
 * both, depending on the field.
 */
package com.ralsadex.bmiot_object_model.beans;

public class ConfigParamsInfo {
    //公共配置信息
    private String configVersion = "";

    /**
     * Kept as text, and this class does no conversion, so the "" default or a non-numeric value
     * reaches callers unchanged.
     */
    private String heartBeatTime = "";

    private String QRPreUrl = "";
    //APP帮助页面
    private String helpPageUrl = "";
    private String tclPlusHelpPageUrl = "";
    private String sceneConditionVersion = "";
    private String sceneActionVersion = "";
    private String sceneAbilityVersion = "";
    private String tclPlusHelpPageUrl2 = "";
    /**
     * No initializer from here on, so this getter and the getters of the fields below return null,
     * not "", until their setters run.
     */
    private String careTVIntroduction;

    private String qqMusic;
    private  String smartSceneUrl;
    //sound 标准配网
    private String soundbarStandardMic ;
    //反馈类型
    private String feedback_type;

    private String healthSceneReport;
    
    /**
     * Held as a single string, so any list structure inside it is left to whoever reads it.
     */
    private String sceneIconList;


    public String getCareTVIntroduction() {
        return careTVIntroduction;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public String getFeedback_type() {
        return feedback_type;
    }

    public String getHealthSceneReport() {
        return healthSceneReport;
    }

    public String getHeartBeatTime() {
        return heartBeatTime;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public String getQRPreUrl() {
        return QRPreUrl;
    }

    public String getQqMusic() {
        return qqMusic;
    }

    public String getSceneAbilityVersion() {
        return sceneAbilityVersion;
    }

    public String getSceneActionVersion() {
        return sceneActionVersion;
    }

    public String getSceneConditionVersion() {
        return sceneConditionVersion;
    }

    public String getSceneIconList() {
        return sceneIconList;
    }

    public String getSmartSceneUrl() {
        return smartSceneUrl;
    }

    public String getSoundbarStandardMic() {
        return soundbarStandardMic;
    }

    public String getTclPlusHelpPageUrl() {
        return tclPlusHelpPageUrl;
    }

    public String getTclPlusHelpPageUrl2() {
        return tclPlusHelpPageUrl2;
    }

    public void setCareTVIntroduction(String careTVIntroduction) {
        this.careTVIntroduction = careTVIntroduction;
    }

    /**
     * Setters assign without checks, so passing null replaces the "" default and the getter then
     * returns null.
     */
    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setFeedback_type(String feedback_type) {
        this.feedback_type = feedback_type;
    }

    public void setHealthSceneReport(String healthSceneReport) {
        this.healthSceneReport = healthSceneReport;
    }

    public void setHeartBeatTime(String heartBeatTime) {
        this.heartBeatTime = heartBeatTime;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public void setQRPreUrl(String QRPreUrl) {
        this.QRPreUrl = QRPreUrl;
    }

    public void setQqMusic(String qqMusic) {
        this.qqMusic = qqMusic;
    }

    public void setSceneAbilityVersion(String sceneAbilityVersion) {
        this.sceneAbilityVersion = sceneAbilityVersion;
    }

    public void setSceneActionVersion(String sceneActionVersion) {
        this.sceneActionVersion = sceneActionVersion;
    }

    public void setSceneConditionVersion(String sceneConditionVersion) {
        this.sceneConditionVersion = sceneConditionVersion;
    }

    public void setSceneIconList(String sceneIconList) {
        this.sceneIconList = sceneIconList;
    }

    public void setSmartSceneUrl(String smartSceneUrl) {
        this.smartSceneUrl = smartSceneUrl;
    }

    public void setSoundbarStandardMic(String soundbarStandardMic) {
        this.soundbarStandardMic = soundbarStandardMic;
    }

    public void setTclPlusHelpPageUrl(String tclPlusHelpPageUrl) {
        this.tclPlusHelpPageUrl = tclPlusHelpPageUrl;
    }

    public void setTclPlusHelpPageUrl2(String tclPlusHelpPageUrl2) {
        this.tclPlusHelpPageUrl2 = tclPlusHelpPageUrl2;
    }

    @Override
    public String toString() {
        // Joins thirteen fields as name='value' pairs and prints null for an unset field;
        // soundbarStandardMic, healthSceneReport and sceneIconList are not part of the text, and a
        // new field appears here only if it is added to this chain.
        return "ConfigParamsInfo{" +
                "configVersion='" + configVersion + '\'' +
                ", heartBeatTime='" + heartBeatTime + '\'' +
                ", QRPreUrl='" + QRPreUrl + '\'' +
                ", helpPageUrl='" + helpPageUrl + '\'' +
                ", tclPlusHelpPageUrl='" + tclPlusHelpPageUrl + '\'' +
                ", sceneConditionVersion='" + sceneConditionVersion + '\'' +
                ", sceneActionVersion='" + sceneActionVersion + '\'' +
                ", sceneAbilityVersion='" + sceneAbilityVersion + '\'' +
                ", tclPlusHelpPageUrl2='" + tclPlusHelpPageUrl2 + '\'' +
                ", careTVIntroduction='" + careTVIntroduction + '\'' +
                ", qqMusic='" + qqMusic + '\'' +
                ", smartSceneUrl='" + smartSceneUrl + '\'' +
                ", feedback_type='" + feedback_type + '\'' +
                '}';
    }
}
