/*
 * Wraps each log record with level tags like the default interceptor, but first decides whether to
 * upload the task logs, either by elapsed time or by the total size of the cipher log directory.
 * uploadFiles flushes the logger, gathers the files and hands them to LogUploadUtil. Its callback
 * clears directories and, on success, restarts the ITaskLog, which builds a new interceptor. The
 * sizeTaskBegin flag is shared by both triggers and the callback, and it keeps at most one upload
 * outstanding. Every 10,000 records the current file is rotated once it passes 10 MiB, and the
 * directory is pruned once it passes 100 MiB.
 */
package com.ralsadex.liblog.interceptor;

import android.util.Log;

import com.ralsadex.liblog.TLog;
import com.ralsadex.liblog.bean.LogInitBean;
import com.ralsadex.liblog.bean.UploadSucBean;
import com.ralsadex.liblog.http.ResultCallback;
import com.ralsadex.liblog.manager.TLogManager;
import com.ralsadex.liblog.task.ITaskLog;
import com.ralsadex.liblog.utils.ENCUtil;
import com.ralsadex.liblog.utils.LogUploadUtil;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logcore.LogRecord;

import loginterceptor.LogInterceptor;

import okhttp3.Request;

public class RemoteLogInterceptor implements LogInterceptor {

    private ITaskLog mITaskLog;
    private LogInitBean mLogInitBean;
    private int currentLogNum = 0;

    public RemoteLogInterceptor(ITaskLog taskLog, LogInitBean logInitBean) {
        mITaskLog = taskLog;
        mLogInitBean = logInitBean;
    }

    /**
     * 按大小上报的任务是否正在执行
     */
    private boolean sizeTaskBegin = false;

    /**
     * 按照大小上传需要判断目录下文件大小是否超过配置的大小
     */
    private void checkFileSize() {
        long totalLength;
        // A taskSize of -1 turns size uploads off; otherwise it is compared directly with the
        // summed size of the cipher directory's files.
        totalLength = TLogFileUtils.getTotalSizeOfFilesInDir(TLogFileUtils.getTaskCipherLogDir(TLogManager.INSTANCE.getContext()));
        // sizeTaskBegin blocks a second upload, by size or time, until an upload callback sets it
        // back to false.
        if (TLogManager.taskSize != -1 && totalLength > TLogManager.taskSize && !sizeTaskBegin) {
            Log.d(TLogManager.TAG, "======== size task execute =======");
            sizeTaskBegin = true;
            uploadFiles();
        }
    }

    private void uploadFiles() {
        // Flushing first lets buffered records reach the files before they are gathered for
        // upload.
        mITaskLog.getLog4a().flush();
        if (TLogFileUtils.isEncrypt) ENCUtil.INSTANCE.decryptLogFile(TLogManager.context, 258);
        List<File> files = TLogFileUtils.getUploadFiles(258);
        // With no files uploadFile returns without a callback, so the flag is released here.
        if (files.isEmpty()) {
            sizeTaskBegin = false;
            return;
        }
        LogUploadUtil.INSTANCE.uploadFile(mLogInitBean, files, "task", new ResultCallback<UploadSucBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only the uncipher directory is removed, so the cipher logs stay for
                // the next time or size trigger.
                File taskUnCipherLogDir = TLogFileUtils.getTaskUnCipherLogDir(TLogManager.INSTANCE.getContext());
                TLogFileUtils.deleteDir(taskUnCipherLogDir);
                sizeTaskBegin = false;
            }

            @Override
            public void onResponse(UploadSucBean uploadSucBean) {
                File taskCipherLogDir = TLogFileUtils.getTaskCipherLogDir(TLogManager.INSTANCE.getContext());
                TLogFileUtils.deleteDir(taskCipherLogDir);
                File taskUnCipherLogDir = TLogFileUtils.getTaskUnCipherLogDir(TLogManager.INSTANCE.getContext());
                TLogFileUtils.deleteDir(taskUnCipherLogDir);
                // Releasing and re-initialising the task starts a new logger with a fresh begin
                // time and a new RemoteLogInterceptor, so the new appender no longer uses this
                // instance's counter or flag.
                mITaskLog.release();
                mITaskLog.initTaskLog(TLogManager.INSTANCE.getContext(), mLogInitBean);
                TLog.i(TLogManager.TAG, "上报task日志结果：filePath = " + uploadSucBean.getFileName() + ", fileId = " + uploadSucBean.getFileId() + ", uelPrefix = " + uploadSucBean.getUelPrefix());
                sizeTaskBegin = false;
            }
        });
    }

    @Override
    public synchronized boolean intercept(LogRecord record) {
        /**
         * 先判断时间任务，再判断大小任务
         */
        long currentTime = System.currentTimeMillis();
        //若Time上报开启
        if (TLogManager.taskTime != -1) {
            //当前时间-上次任务时间 > 上报间隔时间 则时间上报开始
            if (currentTime - mITaskLog.getTaskBeginTime() > TLogManager.taskTime * 1000 && !sizeTaskBegin) {
                Log.d(TLogManager.TAG, "======== time task execute =======");

                sizeTaskBegin = true;
                uploadFiles();
                // The begin time is reset as soon as uploadFiles returns, whether or not the
                // upload later succeeds, so the next time trigger waits a full interval.
                mITaskLog.setTaskBeginTime(System.currentTimeMillis());
            }
        }

        // Because the time branch sets sizeTaskBegin first, this size check does nothing in the
        // same call unless the flag was already cleared, for example when no files were found.
        checkFileSize();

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
        // Rotation is checked on the 10,000th record and every 10,000 after that. The file is
        // replaced only if it exceeds 10 MiB, but the counter resets either way.
        if (currentLogNum >= 10000) {
            if (mITaskLog.getCurrentLogFile() != null && mITaskLog.getCurrentLogFile().length() > 10 * 1024 * 1024) {
                File taskCipherLogDir = TLogFileUtils.getTaskCipherLogDir(TLogManager.INSTANCE.getContext());
                long totalLength;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
                String fileTime = sdf.format(new Date());
                // The new file is named Android_task_ followed by the yyyy_MM_dd_HH_mm_ss time and
                // .cipher, inside the same cipher directory that checkFileSize measures.
                String filePath = taskCipherLogDir.getAbsolutePath() + File.separator + "Android_task_" + fileTime + ".cipher";
                File newFile = new File(filePath);
                mITaskLog.setCurrentLogFile(newFile);
                mITaskLog.getFileAppender().setFilePath(filePath);
                totalLength = TLogFileUtils.getTotalSizeOfFilesInDir(taskCipherLogDir);
                if (taskCipherLogDir.listFiles() != null) {
                    File[] files = taskCipherLogDir.listFiles();
                    // 按修改日期排序
                    Arrays.sort(files, new TLogFileUtils.ComparatorByLastModified());
                    // As in the default interceptor, above 100 MiB at most one file is deleted per
                    // check: the first in comparator order that is neither a logCache entry nor
                    // the new file.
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
            currentLogNum = 0;
        }

        return true;
    }
}
