// Stand-in for Xiaomi's MiPush SDK: a message, with the topic, alias or user account it was sent
// to and its kind (pass-through, notification arrived, notification clicked).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    public static final int KIND_PASS_THROUGH = 0;
    public static final int KIND_ARRIVED = 1;
    public static final int KIND_CLICKED = 2;

    private final int kind;
    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;

    public MiPushMessage(int kind, String content, String topic, String alias, String userAccount) {
        this.kind = kind;
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public int getKind() {
        return kind;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
