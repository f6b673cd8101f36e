/*
 * Holds one step of a configuration progress list: a step id from the STATE_ constants, display
 * text, help text, a ConfigureProgressStatus and a transport type. getProcessText builds the
 * displayed line by appending a localized success, timeout or failure word to the stored text,
 * unless customizeStatus is set. clone returns a field-by-field copy of the step.
 */
package com.ralsadex.tsmart.confignet.bean;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.ZalleNia.R;

import java.util.Objects;

public class ConfigureProcessStateBean implements Cloneable {

    /**
     * 准备配网
     */
    public static final int STATE_CONNECT_DEVICE = 1;
    /**
     * 发送配网信息
     */
    public static final int STATE_SEND_INFO = 2;
    /**
     * 连接家庭WiFi
     */
    public static final int STATE_CONNECT_HOME_WIFI = 3;
    /**
     * 设备注册
     */
    public static final int STATE_DEVICE_REGISTER = 4;
    /**
     * 绑定设备
     */
    public static final int STATE_ADD_DEVICE = 5;

    public static final int TYPE_BLE = 1;

    public static final int TYPE_MQTT = 2;
    public static final int TYPE_XMPP = 3;
    /**
     * 默认是有进度状态变化的，设置后则直接展示配网状态信息，不追加进度状态
     */
    private boolean customizeStatus = false;
    private int stateId;//来自以上的几种状态
    /**
     * 配网状态信息
     */
    private String processText;
    /**
     * 状态遇到的问题信息
     */
    private String processHelpText;
    /**
     * 配网进度状态
     */
    private ConfigureProgressStatus progressStatus;
    private int configType;


    private int action;

    public boolean isCustomizeStatus() {
        return customizeStatus;
    }

    /**
     * 自定义状态
     * @param customizeStatus
     */
    public void setCustomizeStatus(boolean customizeStatus) {
        this.customizeStatus = customizeStatus;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }


    public int getStateId() {
        return stateId;
    }

    public void setProcessText(String processText) {
        this.processText = processText;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action){
        this.action = action;
    }

    public int getConfigType() {
        return configType;
    }


    public void setConfigType(@IntRange(from = TYPE_BLE, to = TYPE_XMPP) int configType) {
        this.configType = configType;
    }

    public void setProcessHelpText(String processHelpText) {
        this.processHelpText = processHelpText;
    }

    public String getProcessHelpText() {
        return processHelpText;
    }

    public void setProgressStatus(ConfigureProgressStatus progressStatus) {
        this.progressStatus = progressStatus;
    }

    public String getProcessText(Context context) {
        // processText must be set before this call, because new StringBuilder(null) throws
        // NullPointerException.
        StringBuilder textStr = new StringBuilder(processText);
        if(customizeStatus){
            return textStr.toString();
        }
        // For example, text "Bind device" at STATE_ADD_DEVICE with PROGRESS_STATUS_FAIL gives
        // "Bind device " plus config_status_timeout, while the same failure at STATE_SEND_INFO
        // appends config_status_failed; any other status, including null, returns the text
        // unchanged.
        if (progressStatus == ConfigureProgressStatus.PROGRESS_STATUS_SUC) {
            textStr.append(" ").append(context.getString(R.string.config_status_success));
        } else if (progressStatus == ConfigureProgressStatus.PROGRESS_STATUS_FAIL) {
            if (stateId == STATE_ADD_DEVICE) {
                textStr.append(" ").append(context.getString(R.string.config_status_timeout));
            } else {
                textStr.append(" ").append(context.getString(R.string.config_status_failed));
            }
        }
        return textStr.toString();
    }

    public ConfigureProgressStatus getProgressStatus() {
        return progressStatus;
    }



    @NonNull
    @Override
    public ConfigureProcessStateBean clone() throws CloneNotSupportedException {
        // The class implements Cloneable, so super.clone does not throw here and requireNonNull
        // receives the copy; every field is a primitive, a String or an enum reference, so the
        // shallow copy shares nothing that can change.
        ConfigureProcessStateBean state = null;
        try {
            state = (ConfigureProcessStateBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return Objects.requireNonNull(state);
    }
}
