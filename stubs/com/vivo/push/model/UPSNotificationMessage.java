// Stand-in for vivo's push SDK: a notification message (the app only logs that one was clicked).
package com.vivo.push.model;

import java.io.Serializable;

public class UPSNotificationMessage implements Serializable {
    private final String content;

    public UPSNotificationMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{content=" + content + "}";
    }
}
