package com.ralsadex.bmiot_object_model.bizvideo.door;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.wanshi.player.BizPlayer;

import java.util.concurrent.TimeUnit;

/**
 * 局域网探测类
 * */

public class LanDetector {
    private static LanDetector instance;
    private String address;
    private long uid;
    private boolean started = false;
    private int retryCount;
    private ThreadUtils.SimpleTask<String> task;


    public static LanDetector getInstance() {
        // Created on first use and shared by every VideoLayout.
        if (instance == null) {
            instance = new LanDetector();
        }
        return instance;
    }

    /**
     * 开始探测
     *
     * @param uid
     */
    void start(long uid, String address) {
        // Only the first call schedules the task, until the task cancels itself. A new address with
        // an unchanged uid is ignored.
        if (started) {
            if (uid != this.uid) {
                this.uid = uid;
                this.address = address;
            }
            return;
        }
        started = true;
        this.uid = uid;
        this.address = address;

        task = new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                // Fields are read on each run, so values changed by start() apply on the next run.
                // A zero uid or empty address cancels the task and skips
                // detection; the next start() schedules it again.
                if (0 == LanDetector.this.uid || TextUtils.isEmpty(LanDetector.this.address)) {
                    started = false;
                    ThreadUtils.cancel(task);
                    return null;
                }
                BizPlayer.BizNetAppLanDetect();
                retryCount++;
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }
        };

        ThreadUtils.executeByIoAtFixRate(task, 1, TimeUnit.SECONDS);
    }
}
