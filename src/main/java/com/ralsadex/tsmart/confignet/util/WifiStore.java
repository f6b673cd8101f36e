/*
 * Saves and loads Wi-Fi entries as JSON in the IOT_SAVE_WIFI MMKV store, keyed by BSSID, so saving
 * the same BSSID again replaces the earlier entry.
 */
package com.ralsadex.tsmart.confignet.util;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ralsadex.libmmkv.Mmkv;
import com.ralsadex.libmmkv.MmkvCache;
import com.ralsadex.tsmart.confignet.bean.WifiEntity;

import java.util.HashMap;
import java.util.Map;

public abstract class WifiStore {

    public static Map<String, WifiEntity> loadSavedWifis() {
        Map<String, WifiEntity> entities = new HashMap<>();
        Mmkv mmkv = MmkvCache.getMmkv("IOT_SAVE_WIFI");
        String[] keys = mmkv.getAllkeys();
        // A store with no keys returns an empty map rather than null.
        if (null == keys || keys.length == 0) return entities;
        for (String key : keys) {
            String json = mmkv.getString(key);
            try {
                entities.put(key, WifiEntity.fromJson(json));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return entities;
    }

    public static void saveWifi(WifiEntity wifiEntity) {
        String key = wifiEntity.getBssid();
        // An entry without a BSSID has no key and is not saved.
        if (TextUtils.isEmpty(key)) return;
        Mmkv mmkv = MmkvCache.getMmkv("IOT_SAVE_WIFI");
        mmkv.setString(key, wifiEntity.toJson());
    }

}
