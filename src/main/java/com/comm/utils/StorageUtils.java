/*
 * Helpers for files in the app's storage: copying one file to another, creating directories,
 * deleting files, building cache paths for pictures, video and downloads, naming files by the
 * current time, and extracting a zip archive. A copy goes from copyFile through
 * copyFileWithOverwrite into copyFileInternal, which checks the paths, clears the destination,
 * creates its parent and streams the bytes with writeStreamToFile. Each directory getter builds on
 * getAppCacheDir and tries to create its folder before returning a path string that ends in a
 * slash.
 */
package com.comm.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ZalleNia.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Utility class for interaction with internal and external storage
 *
 */
public abstract class StorageUtils {

    private static final String TAG = StorageUtils.class.getSimpleName();

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Copy a file from one location to another
     */
    public static boolean copyFile(File source, File dest) {
        // Never deletes the source, and replaces any existing destination.
        return copyFileWithOverwrite(source, dest, false);
    }

    /**
     * Consulted only when the destination already exists. Returning false leaves that file in
     * place, and the copy still reports success.
     */
    public interface OverwriteCheck {
        /**
         * Returns true if the destination file can be overwritten.
         */
        boolean canOverwrite();
    }

    private static boolean copyFileInternal(File source, File dest,
                                            OverwriteCheck overwriteCheck, boolean deleteSource) {
        // Null paths and copying a file onto itself are refused.
        if (source == null || dest == null || source.equals(dest)) {
            return false;
        }
        // The source must be an existing regular file; a directory gives false.
        if (!source.exists() || !source.isFile()) {
            return false;
        }
        if (dest.exists()) {
            if (overwriteCheck != null) {
                if (!overwriteCheck.canOverwrite()) {
                    // Skipping counts as success, since a destination file is already there.
                    return true;
                }
            }
            // The destination is removed before writing; if that deletion fails, nothing is
            // copied.
            if (!dest.delete()) {
                return false;
            }
        }
        if (!ensureDirectory(dest.getParentFile())) {
            return false;
        }
        try {
            // writeStreamToFile closes this FileInputStream whether or not the copy succeeds.
            if (writeStreamToFile(dest, new FileInputStream(source))) {
                // With deleteSource the copy becomes a move, and it returns false if the source
                // cannot be deleted afterwards; the copied destination stays either way.
                return !deleteSource || deleteFile(source);
            }
            return false;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean copyFileWithOverwrite(File source, File dest, boolean deleteSource) {
        // Always permits overwriting.
        return copyFileInternal(source, dest, new OverwriteCheck() {
            @Override
            public boolean canOverwrite() {
                return true;
            }
        }, deleteSource);
    }

    /**
     * Ensures that the given directory exists, creating it if needed.
     * Returns false if it is null, is a file, or cannot be created.
     */
    public static boolean ensureDirectory(File directory) {
        if (directory == null) {
            return false;
        }
        if (directory.exists()) {
            // An existing path counts only if it is a directory; a regular file with that name
            // gives false.
            return directory.isDirectory();
        } else {
            // mkdirs also creates any missing parent folders.
            return directory.mkdirs();
        }
    }

    /**
     * Ensures that the directory at the given path exists, creating it if needed.
     *
     * @param path the directory path
     * @return true if the directory exists or was created; false for a blank path or on failure
     */
    public static boolean ensureDirectory(String path) {
        File targetFile = fileFromPath(path);
        return ensureDirectory(targetFile);
    }

    /**
     * Deletes a file. Directories are not deleted.
     *
     * @param target the file to delete
     * @return true if the file did not exist or was deleted; false for null, a directory or a failed delete
     */
    public static boolean deleteFile(File target) {
        return target != null && (!target.exists() || target.isFile() && target.delete());
    }

    public static File getAppCacheDir(Context context) {
        // The external app cache is preferred; the internal cache is used when getExternalCacheDir
        // returns null.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // A subfolder named after the app_name string resource is appended. The result of creating
        // it is ignored, so the returned File may not exist.
        String cachePath = cacheDir.getAbsolutePath() + File.separator + context.getString(R.string.app_name);
        ensureDirectory(cachePath);
        return new File(cachePath);
    }

    public static File fileFromPath(String filePath) {
        // Blank paths, meaning null, empty or whitespace-only, give null, which
        // ensureDirectory(File) turns into false.
        return isBlank(filePath) ? null : new File(filePath);
    }

    public static String getDownloadDir(Context context) {
        // Concatenating a File uses its path string. This gives <cache>/<app name>/download/, and
        // the trailing slash lets callers append file names directly.
        String cachePath = getAppCacheDir(context) + "/download/";
        ensureDirectory(cachePath);
        return cachePath;
    }

    public static String getMediaFilePath(Context context, String directoryType, String fileName) {
        // Without a name, the current local time is used in the form yyyyMMdd_HHmmss from
        // getTimeStamp.
        if (fileName == null)
            fileName = getTimeStamp();

        // Alarms and pictures both go to the pictures folder with .png, movies get .mp4 in the
        // video folder, downloads keep the name as given, and any other type goes straight into
        // the app cache folder with no extension. directoryType must not be null, because equals
        // is called on it.
        if (directoryType.equals(Environment.DIRECTORY_ALARMS) || directoryType.equals(Environment.DIRECTORY_PICTURES)) {
            return getPicturesDir(context) + fileName + ".png";
        } else if (directoryType.equals(Environment.DIRECTORY_MOVIES)) {
            return getVideoDir(context) + fileName + ".mp4";
        } else if (directoryType.equals(Environment.DIRECTORY_DOWNLOADS)) {
            return getDownloadDir(context) + fileName;
        }

        return getAppCacheDir(context).getAbsolutePath() + File.separator + fileName;
    }

    public static String getPicturesDir(Context context) {
        String cachePath = getAppCacheDir(context) + "/pictures/";
        ensureDirectory(cachePath);
        return cachePath;
    }

    // create a file name based on the current timestamp
    public static String getTimeStamp() {
        StringBuffer sb = new StringBuffer();

        {
            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            // Calendar months count from 0, so 1 is added to get 1 to 12.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // HOUR_OF_DAY uses the 24-hour clock, 0 to 23.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);

            sb.append(year);

            // Each field below 10 gets a leading zero, for example month 3 becomes 03. This keeps
            // every part two digits wide, so names of equal length sort by time.
            if (month < 10)
                sb.append('0');
            sb.append(month);

            if (day < 10)
                sb.append('0');
            sb.append(day);

            sb.append('_');

            if (hour < 10)
                sb.append('0');
            sb.append(hour);

            if (minute < 10)
                sb.append('0');
            sb.append(minute);

            if (second < 10)
                sb.append('0');
            sb.append(second);
        }

        return sb.toString();
    }

    public static String getVideoDir(Context context) {
        String cachePath = getAppCacheDir(context) + "/video/";
        ensureDirectory(cachePath);
        return cachePath;
    }

    // returns true if the string is null, or consists only of whitespace.
    private static boolean isBlank(String string) {
        // Uses Character.isWhitespace, so tabs and line breaks also count as blank.
        if (string == null) {
            return true;
        }
        int length = string.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void unzip(String inZipPath, String outFilePath) throws IOException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(inZipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            ZipEntry entry = null;
            String entryName = null;
            String targetFileName = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            // The canonical form resolves .. segments and links, so each entry's resolved path can
            // be compared against it.
            String outDirPath = new File(outFilePath).getCanonicalPath();
            while (entries.hasMoreElements()) {
                entry = entries.nextElement();
                entryName = entry.getName();
                targetFileName = outFilePath + "/" + entryName;
                // reject entries that would be written outside the target directory
                String targetPath = new File(targetFileName).getCanonicalPath();
                // Appending the separator stops a sibling folder that shares the prefix from
                // passing. For example, with output /data/out, entry ../outside resolves to
                // /data/outside and is rejected, while a/b.txt resolves to /data/out/a/b.txt and
                // is kept. A rejected entry aborts the whole extraction, and entries already
                // written stay on disk.
                if (!targetPath.equals(outDirPath) && !targetPath.startsWith(outDirPath + File.separator)) {
                    throw new IOException("Illegal zip entry: " + entryName);
                }
                if (entry.isDirectory()) {
                    System.out.println("正在创建解压目录 - " + entryName);
                    File f = new File(targetFileName);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                } else {
                    System.out.println("正在创建解压文件 - " + entryName);
                    // The parent folder is the target path up to the last slash; zip entry names
                    // use forward slashes.
                    String targetDirectory = targetFileName.substring(0, targetFileName.lastIndexOf("/"));
                    File f = new File(targetDirectory);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    try {
                        // An existing file at this path is overwritten.
                        bos = new BufferedOutputStream(new FileOutputStream(outFilePath + "/" + entryName));
                        bis = new BufferedInputStream(zipFile.getInputStream(entry));
                        byte[] buffer = new byte[1024];
                        int readCount = bis.read(buffer);
                        while (readCount != -1) {
                            bos.write(buffer, 0, readCount);
                            readCount = bis.read(buffer);
                        }
                        bos.flush();
                    } catch (Exception e) {
                        // The error is logged, then rethrown so the caller sees the failure; the
                        // finally block still closes both streams.
                        Log.e(TAG, "unZipFile: ", e);
                        throw e;
                    } finally {
                        // bis and bos are reused across entries, and each is closed after its own
                        // entry has been written.
                        if (bis != null) {
                            bis.close();
                        }
                        if (bos != null) {
                            bos.close();
                        }
                    }
                }

            }

        } finally {
            if (zipFile != null) {
                try {
                    // Close errors are only printed, so they do not hide an exception thrown from
                    // the try block.
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies inputStream into outputFile in 8 KB chunks and always closes both streams. It returns
     * false on any read or write error, and a partially written file stays behind.
     */
    private static boolean writeStreamToFile(File outputFile, InputStream inputStream) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = inputStream;
            output = new BufferedOutputStream(new FileOutputStream(outputFile));

            byte[] buffer = new byte[8192];
            int bytesRead = 0;
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // The input is always closed here, so callers must not reuse it, and it must be
                // non-null.
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
