package com.ralsadex.libsoftap.api;

/**
 * Why a configuration run failed: the message and code of the step that gave up (the cloud's
 * error code where the cloud answered).
 */
public class ConfigException extends Exception {
    /** The cloud's code for a device bound to another account. */
    public static final int CODE_BIND_BY_ELSE = 10108;
    /** The bind code could not be had. */
    public static final int CODE_BIND_CODE = 3;

    private final int code;
    private final boolean getBindCodeFail;

    public ConfigException(String message, int code) {
        this(message, code, false);
    }

    public ConfigException(String message, int code, boolean getBindCodeFail) {
        super(message == null ? "" : message);
        this.code = code;
        this.getBindCodeFail = getBindCodeFail;
    }

    public int getCode() {
        return code;
    }

    public boolean isBindByElse() {
        return code == CODE_BIND_BY_ELSE;
    }

    public boolean isGetBindCodeFail() {
        return getBindCodeFail;
    }
}
