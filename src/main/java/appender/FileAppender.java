package appender;

import android.content.Context;
import android.util.Log;

import com.ralsadex.liblog.utils.ENCUtil;
import com.ralsadex.liblog.utils.TLogFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import format.NameFormatter;
import logcore.LogRecord;
import loginterceptor.LogInterceptor;
import md.FileLogPrinter;

/**
 * Appends formatted records to a log file. Records are kept in memory until bufferSize characters
 * are held or {@link #flush} is called. While {@link TLogFileUtils#isEncrypt} is set, each record
 * is written as one line of Base64 ciphertext ({@link ENCUtil#encrypt}), which is what
 * {@link ENCUtil#decryptFile} reads back.
 */
public class FileAppender implements FileLogPrinter {

    private static final String TAG = "FileAppender";

    private String filePath;
    private final LogInterceptor interceptor;
    private final NameFormatter formatter;
    private final boolean logcat;
    private final int bufferSize;
    private final StringBuilder buffer = new StringBuilder();

    private FileAppender(FileAppenderBuilder builder) {
        filePath = builder.filePath;
        interceptor = builder.interceptor;
        formatter = builder.formatter != null ? builder.formatter : new NameFormatter();
        logcat = builder.enabled;
        bufferSize = builder.bufferSize;
        if (builder.cacheDir != null) {
            new File(builder.cacheDir).mkdirs();
        }
    }

    @Override
    public synchronized void println(int level, String tag, String message) {
        LogRecord record = new LogRecord(level, tag, message);
        if (interceptor != null && !interceptor.intercept(record)) {
            return;
        }
        if (logcat) {
            Log.println(level, String.valueOf(tag), String.valueOf(record.message));
        }
        String line = formatter.format(record) + "\n";
        buffer.append(TLogFileUtils.isEncrypt ? ENCUtil.INSTANCE.encrypt(line) + "\n" : line);
        if (buffer.length() >= bufferSize) {
            flush();
        }
    }

    @Override
    public synchronized void flush() {
        if (buffer.length() == 0 || filePath == null) {
            return;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(buffer.toString());
            buffer.setLength(0);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + filePath, e);
        }
    }

    @Override
    public synchronized void release() {
        flush();
    }

    @Override
    public synchronized void setFilePath(String filePath) {
        flush();
        this.filePath = filePath;
    }

    public static class FileAppenderBuilder {
        private String filePath;
        private LogInterceptor interceptor;
        private NameFormatter formatter;
        private String cacheDir;
        private boolean enabled;
        private int bufferSize = 100 * 1024;

        public FileAppenderBuilder(Context context) {
        }

        public FileAppenderBuilder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Accepted for the builder's callers; rotating and removing old files is the interceptor's
         * work (DefaultLogInterceptor, RemoteLogInterceptor).
         */
        public FileAppenderBuilder maxFiles(int maxFiles) {
            return this;
        }

        public FileAppenderBuilder logInterceptor(LogInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /** Directory made beside the logs for the appender's own use ("logCache": never listed). */
        public FileAppenderBuilder cacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public FileAppenderBuilder nameFormatter(NameFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        /** True: each record also goes to Logcat from here (the log tasks print there through LogConfig). */
        public FileAppenderBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public FileAppenderBuilder bufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public FileAppender build() {
            return new FileAppender(this);
        }
    }
}
