/*
 * Schedules one delayed timeout callback on the handler of the thread that built the manager, and
 * cancels it on stop. startTask swaps in the listener and restarts the delay. stopTask cancels the
 * delay and sets the interrupted flag, so later startTask calls do nothing until
 * setInterrupted(false) is called.
 */
package com.ralsadex.tsmart.confignet.helper;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.liblog.TLog;

/**
 * 额外的Ui状态的管理者
 */
public class ExtraUiStateManager {

    private boolean interrupted = false;
    private ExtraUiCallback listener;
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    /**
     * Bound to the looper of the building thread, so the manager must be created on a thread that
     * has a looper, and onTimeout runs on that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    /**
     * 是否中断运行
     *
     * @param interrupted 值
     */
    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    /**
     * 开始额外ui状态任务，在指定时间内如果没有调用{@link #stopTask()}, 回调{@link ExtraUiCallback#onTimeout()}
     *
     * @param extraUiCallback 回调
     * @param timeoutMills    超时时间
     */
    public void startTask(ExtraUiCallback extraUiCallback, long timeoutMills) {
        TLog.d("ExtraUiStateManager", "startExtraUiTask");
        if (interrupted) {
            TLog.d("ExtraUiStateManager", "isInterrupted, return");
            return;
        }
        this.listener = extraUiCallback;
        if (handler != null) {
            // Removing first makes a repeated start restart the countdown instead of queuing a
            // second timeout.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMills);
        }
    }

    /**
     * 停止当前的任务,如果任务存在的话
     */
    public void stopTask() {
        TLog.d("ExtraUiStateManager", "stopExtraUiTask");
        this.interrupted = true;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        // The runnable checks for null, so once the listener is cleared, any run that still fires
        // does nothing.
        this.listener = null;
    }


    public interface ExtraUiCallback {
        /**
         * 指定时间内未调用过{@link ExtraUiStateManager#stopTask()}
         */
        void onTimeout();
    }
}
