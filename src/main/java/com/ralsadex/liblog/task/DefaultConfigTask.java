/*
 * Sets up the plain task logger, which has no upload step: a TaskLogger feeding a level config and
 * a file appender whose interceptor is a DefaultLogInterceptor bound to this object. The
 * interceptor reads and replaces the current file and the appender path through the getters and
 * setters here. The begin-time accessors do nothing because this task has no timed upload.
 */
package com.ralsadex.liblog.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.liblog.bean.LogInitBean;
import com.ralsadex.liblog.interceptor.DefaultLogInterceptor;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;

import logcore.TaskLogger;

import appender.FileAppender;
import appender.LogConfig;

import format.NameFormatter;

import app.logging2.CompositeLogSink;

public class DefaultConfigTask implements ITaskLog {

    /**
     * 默认log，无上报任务
     */
    private TaskLogger defaultLog;
    private File currentLogFile;
    private FileAppender fileAppender;

    @Override
    public void setTaskBeginTime(long taskBeginTime) {
        return;
    }

    @Override
    public long getTaskBeginTime() {
        return 0;
    }

    @Override
    public File getCurrentLogFile() {
        return this.currentLogFile;
    }

    @Override
    public void setCurrentLogFile(File currentLogFile) {
        this.currentLogFile = currentLogFile;
    }

    @Override
    public FileAppender getFileAppender() {
        return this.fileAppender;
    }

    @Override
    public TaskLogger getLog4a() {
        return this.defaultLog;
    }

    @Override
    public void initTaskLog(Context context, LogInitBean logInitBean) {
        // An existing logger is kept, so only a first call, or one after release, creates a new
        // TaskLogger.
        if (defaultLog == null) defaultLog = new TaskLogger();
        DefaultLogInterceptor uploadInterceptor = new DefaultLogInterceptor(this, logInitBean);
        File currentLogFile = TLogFileUtils.makeLogFile(256);
        File parentFile = currentLogFile.getParentFile();
        File[] files = parentFile.listFiles();
        // Writing resumes in the file that getWriteFile picks from the directory's existing files;
        // an empty or null result falls back to the freshly made file.
        String absolutePath = TLogFileUtils.getWriteFile(files);
        if (TextUtils.isEmpty(absolutePath)) {
            absolutePath = currentLogFile.getAbsolutePath();
        }
        // The cache directory sits beside the logs and is named .logCache, which is why the
        // interceptor's pruning skips names containing logCache.
        String cacheDir = currentLogFile.getParentFile().getAbsolutePath() + File.separator + ".logCache";
        this.currentLogFile = new File(absolutePath);
        fileAppender = new FileAppender.FileAppenderBuilder(context)
                .filePath(absolutePath)
                .maxFiles(3)
                .logInterceptor(uploadInterceptor)
                .cacheDir(cacheDir)
                .nameFormatter(new NameFormatter())
                .enabled(false)
                .bufferSize(100 * 1024)
                .build();
        LogConfig logConfig = new LogConfig.LogConfigBuilder().setLevel(Log.DEBUG).build();
        CompositeLogSink sink = new CompositeLogSink.LogSinkBuilder()
                .addLogger(logConfig)
                .addLogger(fileAppender)
                .build();
        defaultLog.start(sink);
    }

    @Override
    public void release() {
        if (defaultLog != null) {
            defaultLog.stop();
            // Nulling the logger makes getLog4a return null until initTaskLog runs again.
            defaultLog = null;
        }
    }

    public DefaultConfigTask() {
    }
}
