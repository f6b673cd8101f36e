/*
 * Tags each log record passing through the file appender with its level and, on every hundredth
 * record, checks the file being written. The ITaskLog supplies that file and the appender. When
 * the file is gone, a new one is made. When it passes 10 MiB, a new one is made and, if the
 * directory then holds over 100 MiB, one older file is deleted. The counter lives in this
 * instance, so each appender keeps its own count.
 */
package com.ralsadex.liblog.interceptor;

import android.util.Log;

import com.ralsadex.liblog.bean.LogInitBean;
import com.ralsadex.liblog.manager.TLogManager;
import com.ralsadex.liblog.task.ITaskLog;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.util.Arrays;

import logcore.LogRecord;

import loginterceptor.LogInterceptor;

public class DefaultLogInterceptor implements LogInterceptor {

    private int currentLogNum = 0;
    private ITaskLog mITaskLog;
    private LogInitBean mLogInitBean;

    public DefaultLogInterceptor(ITaskLog taskLog, LogInitBean logInitBean) {
        mITaskLog = taskLog;
        mLogInitBean = logInitBean;
    }

    @Override
    public boolean intercept(LogRecord record) {
        // Only INFO, WARN and ERROR get their own label; VERBOSE, DEBUG, ASSERT and any other
        // level are all tagged DEBUG.
        String level = "DEBUG";
        if (record.level == Log.INFO) {
            level = "INFO";
        } else if (record.level == Log.WARN) {
            level = "WARN";
        } else if (record.level == Log.ERROR) {
            level = "ERROR";
        }
        record.message = " [" + level + " BEGIN] " + record.message + " ";
        record.tail = record.tail + " [" + level + " END]";
        currentLogNum++;
        // The file checks run on the 100th, 200th, 300th call and so on, because the counter goes
        // back to 0 after each check even when there is no current file.
        if (currentLogNum >= 100) {
            //无日志文件时新建
            if (mITaskLog.getCurrentLogFile() != null) {
                if (!mITaskLog.getCurrentLogFile().exists()) {
                    File newFile = TLogFileUtils.makeLogFile(256);
                    mITaskLog.setCurrentLogFile(newFile);
                    mITaskLog.getFileAppender().setFilePath(newFile.getAbsolutePath());
                    //当前日志大于10M时新建日志，并检测是否大于100M从而决定是否删除旧日志。
                } else {
                    if (mITaskLog.getCurrentLogFile().length() > 10 * 1024 * 1024) {
                        File newFile = TLogFileUtils.makeLogFile(256);
                        long totalLength;
                        File parentFile = newFile.getParentFile();
                        mITaskLog.setCurrentLogFile(newFile);
                        mITaskLog.getFileAppender().setFilePath(newFile.getAbsolutePath());
                        // The total is taken after the appender has been moved to the new file,
                        // and the new file is then excluded by name from deletion.
                        totalLength = TLogFileUtils.getTotalSizeOfFilesInDir(parentFile);
                        File[] files = parentFile.listFiles();
                        if (files != null) {
                            // 按修改日期排序
                            Arrays.sort(files, new TLogFileUtils.ComparatorByLastModified());
                            // 100 * 1024 * 1024 is 104,857,600 bytes. At most one file is removed
                            // per check: the first in comparator order whose name neither contains
                            // logCache nor matches the new file.
                            if (totalLength > 100 * 1024 * 1024) {
                                for (int i = 0; i < files.length; i++) {
                                    Log.d(TLogManager.TAG, "current file name = " + files[i].getName());
                                    if (!files[i].getName().contains("logCache") && !files[i].getName().equals(newFile.getName())) {
                                        TLogFileUtils.deleteDir(files[i]);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            currentLogNum = 0;
        }
        return true;
    }
}
