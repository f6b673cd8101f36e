/*
 * Classifies a discovered cast device as a TV by its name, rejecting null devices, empty names and
 * names that contain any listed fragment.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import castmodel.Device2;

public class TclDeviceInfoUtils {

    private static List<String> mFitterDeviceList = new ArrayList<>();

    static {
        mFitterDeviceList.add("冰箱");
        mFitterDeviceList.add("集成灶");
        mFitterDeviceList.add("SmartDevice");
    }

    public static boolean isTvDevice(Device2 device2) {
        if (device2 == null) {
            return false;
        }

        if (TextUtils.isEmpty(device2.getName())) {
            return false;
        }

        // Fragments match as case-sensitive substrings, so a name "SmartDevice-01" returns false,
        // while "Living Room" passes every check and returns true.
        for (String fitDevice : mFitterDeviceList) {
            if (device2.getName().contains(fitDevice)) {
                return false;
            }
        }

        return true;
    }
}
