// Stand-in for Huawei's HMS push SDK (com.huawei.hms:push): a data message, its payload as sent.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
