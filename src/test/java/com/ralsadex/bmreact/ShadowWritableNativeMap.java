package com.ralsadex.bmreact;

import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bridge's map lives in native memory; under this shadow it keeps what the app puts into it,
 * so a test can read an event the app sends to the page's JavaScript.
 */
@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap {
    public final Map<String, Object> values = new LinkedHashMap<>();

    @Implementation
    protected void putString(String key, String value) {
        values.put(key, value);
    }

    @Implementation
    protected void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Implementation
    protected void putInt(String key, int value) {
        values.put(key, value);
    }

    @Implementation
    protected void putDouble(String key, double value) {
        values.put(key, value);
    }
}
