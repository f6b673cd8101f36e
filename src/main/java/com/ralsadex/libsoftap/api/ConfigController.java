package com.ralsadex.libsoftap.api;

/**
 * The answer channel of one step the app does for the SDK (a bind code, the bind info, a device
 * id, a bind): resolve with the value, or reject with the reason. dispatchExtra tells the SDK what
 * the cloud said (its message and code), for the failure it may report.
 */
public interface ConfigController {
    void resolve(Object value);

    void reject(String reason);

    void dispatchExtra(String message, int code, boolean success);
}
