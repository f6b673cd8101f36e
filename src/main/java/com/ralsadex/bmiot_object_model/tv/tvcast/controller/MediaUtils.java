package com.ralsadex.bmiot_object_model.tv.tvcast.controller;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralsadex.bmiot_object_model.tv.tvcast.api.FileServerManager;

import castmodel.MediaInfo;

/**
 * Paths the TV can fetch: a file of the phone is served by the phone's file server
 * (FileServerManager) at http://phone-ip:port/path; web addresses stay as they are.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    public static String getTvCastPath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
        return "http://" + NetworkUtils.getIPAddress(true) + ":" + FileServerManager.getInstance().getPort()
                + Uri.encode(file.startsWith("/") ? file : "/" + file, "/");
    }

    public static MediaInfo generateMediaInfo(String url, String title) {
        MediaInfo info = new MediaInfo();
        info.setUrl(getTvCastPath(url));
        info.setTitle(title);
        return info;
    }
}
