/*
 * Builds the uploading task logger, wiring a RemoteLogInterceptor to a file appender. It keeps the
 * begin time, the current file and the appender, which that interceptor reads and replaces. After
 * a successful upload, the interceptor calls release and then initTaskLog here to start over.
 */
package com.ralsadex.liblog.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.liblog.bean.LogInitBean;
import com.ralsadex.liblog.interceptor.RemoteLogInterceptor;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;

import logcore.TaskLogger;

import appender.FileAppender;
import appender.LogConfig;

import format.NameFormatter;

import app.logging2.CompositeLogSink;

public class RemoteConfigTask implements ITaskLog {

    private TaskLogger taskLog;
    private long taskBeginTime;
    private File currentLogFile;
    private FileAppender fileAppender;

    public RemoteConfigTask() {
    }

    /**
     * 配置定时上传任务
     */
    @Override
    public void initTaskLog(Context context, LogInitBean logInitBean) {
        // Unlike the default task, a new TaskLogger is made on every call, so the upload
        // callback's release followed by initTaskLog always yields a fresh logger.
        taskLog = new TaskLogger();
        // The time-based upload measures its interval from this moment, so each init restarts the
        // countdown.
        taskBeginTime = System.currentTimeMillis();
        RemoteLogInterceptor uploadInterceptor = new RemoteLogInterceptor(this, logInitBean);
        File currentLogFile = TLogFileUtils.makeLogFile(256);
        File parentFile = currentLogFile.getParentFile();
        File[] files = parentFile.listFiles();
        // The appender resumes the file that getWriteFile selects among the directory's files,
        // falling back to the freshly made file when the result is empty or null.
        String writeLogPath = TLogFileUtils.getWriteFile(files);
        if (TextUtils.isEmpty(writeLogPath)) {
            writeLogPath = currentLogFile.getAbsolutePath();
        }
        // This .logCache directory beside the logs is the one the interceptor's pruning avoids by
        // name.
        String dir = currentLogFile.getParentFile().getAbsolutePath() + File.separator + ".logCache";
        this.currentLogFile = new File(writeLogPath);
        fileAppender = new FileAppender.FileAppenderBuilder(context)
                .filePath(writeLogPath)
                .maxFiles(3)
                .logInterceptor(uploadInterceptor)
                .cacheDir(dir)
                .nameFormatter(new NameFormatter())
                .enabled(false)
                .bufferSize(100 * 1024)
                .build();
        LogConfig logConfig = new LogConfig.LogConfigBuilder().setLevel(Log.DEBUG).build();
        CompositeLogSink sink = new CompositeLogSink.LogSinkBuilder()
                .addLogger(logConfig)
                .addLogger(fileAppender)
                .build();
        taskLog.start(sink);
    }

    @Override
    public void release() {
        if (taskLog != null) {
            taskLog.stop();
            // After this, getLog4a returns null until initTaskLog runs again.
            taskLog = null;
        }
    }

    @Override
    public void setTaskBeginTime(long taskBeginTime) {
        this.taskBeginTime = taskBeginTime;
    }

    @Override
    public long getTaskBeginTime() {
        return taskBeginTime;
    }

    @Override
    public File getCurrentLogFile() {
        return currentLogFile;
    }

    @Override
    public void setCurrentLogFile(File logFile) {
        this.currentLogFile = logFile;
    }

    @Override
    public FileAppender getFileAppender() {
        return fileAppender;
    }

    @Override
    public TaskLogger getLog4a() {
        return taskLog;
    }
}
