/*
 * Polls the current Wi-Fi SSID once a second until it matches a target or a time limit runs out.
 * start2 stores the target and listener and restarts a CountDownTimer. On each tick the SSIDs are
 * compared: a match calls onSuccess and cancels the timer, while expiry calls onFail. release
 * stops polling and drops the context, so any later tick does nothing.
 */
package com.ralsadex.tsmart.confignet.helper;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ralsadex.liblog.TLog;

import g8.WifiSsidUtils;

/**
 * 检测Wifi连接的工作
 */
public class WifiConnectCheckTask {

    private static String TAG = "ConnectedWifiCheckTask";

    private String targetSsid;

    private ConnectCheckListener listener;

    private Context context;

    private CountDownTimer timer;

    public WifiConnectCheckTask(Context context) {
        // Keeps the application context so the task does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    private void startTimer(int duration) {
        // A zero or negative duration starts nothing, so neither callback will fire.
        if (duration <= 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Duration is in seconds: 30 gives a 30000 ms timer that ticks every 1000 ms.
        timer = new CountDownTimer(duration * 1000L, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                checkWifi();
            }

            @Override
            public void onFinish() {
                TLog.d(TAG, "fail find target wifi =" + targetSsid);
                if (listener != null) {
                    listener.onFail();
                }
            }
        };
        timer.start();
    }

    private void checkWifi() {
        if (context != null) {
            //检测wifi是否为指定的wifi
            String currentSsid = WifiSsidUtils.getCurrentSsid(context);
            TLog.d(TAG, "current wifi =" + currentSsid);
            // TextUtils.equals treats two nulls as equal, so a null target matches whenever the
            // current SSID is also null.
            if (TextUtils.equals(currentSsid, targetSsid)) {
                TLog.d(TAG, "find target wifi =" + targetSsid);
                if (listener != null) {
                    listener.onSuccess();
                }
                stop();
            }
        }
    }


    public void release() {
        TLog.d(TAG, "release");
        stop();
        context = null;
    }

    public void setListener(ConnectCheckListener listener) {
        this.listener = listener;
    }

    public void start2(String targetSsid, int duration, ConnectCheckListener listener) {
        TLog.d(TAG, "start check wifi =" + targetSsid);
        this.targetSsid = targetSsid;
        setListener(listener);
        startTimer(duration);
    }


    public void stop() {
        TLog.d(TAG, "stop task");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public interface ConnectCheckListener {
        /**
         * 已经连接到了指定的wifi
         */
        void onSuccess();

        /**
         * 在指定时间内未连接到指定的wifi
         */
        void onFail();
    }
}
