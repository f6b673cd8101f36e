/*
 * Holds the outcome of a configuration run: ok sets only the bound device and fail sets only the
 * exception. success() needs no exception and a non-null device, so ok(null) is not a success.
 */
package com.ralsadex.libsoftap.api;

import com.ralsadex.libsoftap.bean.BindResult;

/**
 * The end of a configuration run: the bound device, or the failure.
 */
public class ConfigResult {
    public final BindResult data;
    public final transient ConfigException ex;

    private ConfigResult(BindResult data, ConfigException ex) {
        this.data = data;
        this.ex = ex;
    }

    public static ConfigResult ok(BindResult data) {
        return new ConfigResult(data, null);
    }

    public static ConfigResult fail(ConfigException ex) {
        return new ConfigResult(null, ex);
    }

    public boolean success() {
        return ex == null && data != null;
    }

    @Override
    public String toString() {
        // On failure only the exception's code and message are printed, or null when there is no
        // exception.
        return success() ? "ConfigResult{data=" + data + "}" : "ConfigResult{ex=" + (ex == null ? null : ex.getCode() + " " + ex.getMessage()) + "}";
    }
}
