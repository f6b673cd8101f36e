/*
 * Plain holder of user id, nickname and head URL, with get/set pairs and no checks; ShareUserDp
 * wraps one with its ticked state in the share list.
 */
package com.ralsadex.tsmart.confignet.bean;

/**
 * An account the user shared devices with lately.
 */
public class ShareAccountInfo {
    private String userId;
    private String nickName;
    private String headUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
