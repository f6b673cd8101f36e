package com.ralsadex.libsoftap.api;

/**
 * The protocol type of a product (see ProtocolParam).
 */
public final class ProtocolType {
    private ProtocolType() {
    }

    public static boolean isXmpp(String protocolType) {
        return ProtocolParam.isXmpp(protocolType);
    }

    public static boolean isMqtt(String protocolType) {
        return ProtocolParam.isMqtt(protocolType);
    }
}
