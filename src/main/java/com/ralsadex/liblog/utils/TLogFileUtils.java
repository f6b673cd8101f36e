/*
 * Manages where log files live and how they are named, listed, sized, deleted and zipped. The
 * static isEncrypt flag, set by attach, is shared by every method. It decides between cipher and
 * decrypt directories and between .cipher and .txt suffixes. Default logs sit under the cache
 * directory and task logs under the files directory. A writer would use makeLogFile or
 * getWriteFile to pick a target file. Upload code gathers files with getUploadFiles and packs them
 * with one of the getZipFile overloads, which clear the zip folder first and then call
 * CompressUtils.
 */
package com.ralsadex.liblog.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.liblog.TLog;
import com.ralsadex.liblog.manager.TLogManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TLogFileUtils {
    /**
     * Shared mode switch, written only by attach in the code shown; true selects cipher
     * directories and the .cipher suffix.
     */
    public static boolean isEncrypt = false;
    /**
     * Directory-type codes used by makeLogFile and getUploadFiles; any value other than
     * TYPE_FILE_DIR_DEFAULT is treated as the task type.
     */
    public static final int TYPE_FILE_DIR_DEFAULT = 256;
    public static final int TYPE_FILE_DIR_TASK = 258;

    /**
     * 获取用于保存默认加密日志的文件夹
     */
    public static File getDefaultCipherLogDir(Context context) {
        // Default logs go under getCacheDir, while the task, zip, high-level and netconfig folders
        // use getFilesDir. The mkdirs result is ignored, so the returned File may still not exist.
        File defaultLogDir = new File(context.getCacheDir(), "log/logfiles/default");
        if (!defaultLogDir.exists()) {
            defaultLogDir.mkdirs();
        }
        return defaultLogDir;
    }

    /**
     * 获取用于保存任务加密日志的文件夹
     */
    public static File getTaskCipherLogDir(Context context) {
        File taskLogDir = new File(context.getFilesDir(), "log/logfiles/task");
        if (!taskLogDir.exists()) {
            taskLogDir.mkdirs();
        }
        return taskLogDir;
    }


    /**
     * 获取用于保存解密日志的文件夹
     */
    public static File getDefaultUnCipherLogDir(Context context) {
        File decryptLogDir = new File(context.getCacheDir(), "log/logfiles/default/decrypt");
        if (!decryptLogDir.exists()) {
            decryptLogDir.mkdirs();
        }
        return decryptLogDir;
    }

    /**
     * 获取用于保存解密日志的文件夹
     */
    public static File getTaskUnCipherLogDir(Context context) {
        File decryptLogDir = new File(context.getFilesDir(), "log/logfiles/task/decrypt");
        if (!decryptLogDir.exists()) {
            decryptLogDir.mkdirs();
        }
        return decryptLogDir;
    }

    /**
     * 获取用于保存压缩日志的文件夹
     */
    public static File getLogZipDir(Context context) {
        File decryptLogDir = new File(context.getFilesDir(), "log/logzip");
        if (!decryptLogDir.exists()) {
            decryptLogDir.mkdirs();
        }
        return decryptLogDir;
    }

    /**
     * 创建文件夹及文件（不存在时）
     */
    private static File createFile(File fileDir, File file) {
        // Failures are only logged; the same File is returned whether or not it could be created.
        if (!fileDir.exists()) {
            boolean isSuccess = fileDir.mkdirs();
            Log.d("TLog", "创建文件夹：" + isSuccess);
        }
        if (!file.exists()) {
            try {
                boolean isFileSuccess = file.createNewFile();
                Log.d("TLog", "创建文件：" + isFileSuccess + ", 文件名是：" + file.getName());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("TLog", e.getMessage());
            }
        }
        return file;
    }


    /**
     * 获取用于保存高级日志的文件夹
     */
    public static File getHighLevelLogDir(Context context) {
        File levelLogDir = new File(context.getFilesDir(), "log/logfiles/high_level");
        if (!levelLogDir.exists()) {
            levelLogDir.mkdirs();
        }
        return levelLogDir;
    }

    /**
     * 获取用于保存网络配置日志的文件夹
     */
    public static File getNetConfigLogDir(Context context) {
        File easyLinkLogDir = new File(context.getFilesDir(), "log/logfiles/netconfig");
        if (!easyLinkLogDir.exists()) {
            easyLinkLogDir.mkdirs();
        }
        return easyLinkLogDir;
    }

    /**
     * Picks the default log folder for the current mode: the cipher folder when isEncrypt is set,
     * otherwise the decrypt folder.
     */
    public static File getCurDefaultLogDir(Context context) {
        if (isEncrypt)
            return getDefaultCipherLogDir(context);
        return getDefaultUnCipherLogDir(context);
    }

    /**
     * Returns the path of the last entry in the array that is under 10 * 1024 * 1024 = 10485760
     * bytes, has no "logCache" in its name and carries the suffix for the current mode. For
     * example, with isEncrypt false and entries a.txt (2 MB), b.txt (12 MB) and c.cipher, the
     * result is a.txt. A null array or no match gives "".
     */
    public static String getWriteFile(File[] listFiles) {
        String writeFile = "";
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].length() < 10 * 1024 * 1024 && !listFiles[i].getName().contains("logCache")) {
                    if (isEncrypt) {
                        if (listFiles[i].getName().endsWith(".cipher"))
                            writeFile = listFiles[i].getPath();
                    } else {
                        if (listFiles[i].getName().endsWith(".txt"))
                            writeFile = listFiles[i].getPath();
                    }
                }
            }
        }
        return writeFile;
    }



    /**
     * Only builds the path of a new file; the file itself is not created, though the folder getter
     * creates the directory. The name has the form Android_default_ or Android_task_, then a
     * timestamp to the second, then the mode suffix, so two calls in the same second yield the
     * same path.
     */
    public static File makeLogFile(int fileDirType) {
        File defaultDir;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        String logFileName;

        if (fileDirType == TYPE_FILE_DIR_DEFAULT) {
            defaultDir = isEncrypt ? getDefaultCipherLogDir(TLogManager.INSTANCE.getContext()) : getDefaultUnCipherLogDir(TLogManager.INSTANCE.getContext());
            logFileName = "Android_default_" + dateFormat.format(new Date()) + (isEncrypt ? ".cipher" : ".txt");
        } else {
            defaultDir = isEncrypt ? getTaskCipherLogDir(TLogManager.INSTANCE.getContext()) : getTaskUnCipherLogDir(TLogManager.INSTANCE.getContext());
            logFileName = "Android_task_" + dateFormat.format(new Date()) + (isEncrypt ? ".cipher" : ".txt");
        }
        return new File(defaultDir.getAbsolutePath() + File.separator + logFileName);
    }

    /**
     * Deletes depth first: every child is removed before the directory itself. The walk stops at
     * the first child that fails, returns false and leaves the earlier deletions in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return true;
            }
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Adds up the lengths of plain files only, recursing into subdirectories. A directory whose
     * listing is null counts as 0.
     */
    public static long getTotalSizeOfFilesInDir(final File file) {
        if (file.isFile())
            return file.length();
        final File[] children = file.listFiles();
        long total = 0;
        if (children != null)
            for (final File child : children)
                total += getTotalSizeOfFilesInDir(child);
        return total;
    }

    /**
     * Formats the current time with the given pattern in the default locale.
     */
    private static String getFormatTime(String pattern) {
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(nowDate);
    }

    /**
     * Always lists the decrypt folders, whatever isEncrypt says, and skips any entry whose name
     * contains "logCache". It returns an empty list when the listing is null.
     */
    public static List<File> getUploadFiles(int fileDirType) {
        List<File> uploadFiles = new ArrayList<>();
        File[] allfiles = (fileDirType == TYPE_FILE_DIR_DEFAULT ?
                getDefaultUnCipherLogDir(TLogManager.INSTANCE.getContext()) :
                getTaskUnCipherLogDir(TLogManager.INSTANCE.getContext())).listFiles();

        if (allfiles != null) {
            for (int i = 0; i < allfiles.length; i++) {
                if (!allfiles[i].getName().contains("logCache")) {
                    uploadFiles.add(allfiles[i]);
                }
            }
        }
        return uploadFiles;
    }

    /**
     * encode_type 0 switches to encrypted mode; any other value switches to plain text.
     */
    public static void attach(int encode_type) {
        isEncrypt = encode_type == 0;
    }

    /**
     * First deletes every direct entry of rootPath, since delete on a non-empty subfolder fails
     * silently. An empty name from formatFileName, for example for an empty list, gives null, as
     * does a false result from CompressUtils.zipFileList.
     */
    public static File getZipFile(List files, File rootPath) {
        if (rootPath.exists()) {
            File[] oldRootFiles = rootPath.listFiles();
            if (oldRootFiles != null && oldRootFiles.length > 0) {
                for (File oldFile : oldRootFiles) {
                    oldFile.delete();
                }
            }
        }
        String fileName = formatFileName(files);

        if (!TextUtils.isEmpty(fileName)) {
            File zipFile = createFile(rootPath, new File(rootPath, fileName));
            return CompressUtils.zipFileList(files, zipFile.getAbsolutePath()) ? zipFile : null;
        }
        return null;
    }

    /**
     * Sorts a copy of the list by ascending lastModified and stamps the oldest and newest times as
     * MMddHHmmss, giving Aph-android_<oldest>_<newest>.zip. An empty list fails at files[0], and
     * that exception is caught and turned into "".
     */
    public static String formatFileName(List<File> list) {
        try {
            File[] files = list.toArray(new File[list.size()]);
            SimpleDateFormat simpleStartDateFormat = new SimpleDateFormat("MMddHHmmss");
            SimpleDateFormat simpleEndDateFormat = new SimpleDateFormat("MMddHHmmss");
            Arrays.sort(files, new ComparatorByLastModified());
            StringBuilder stringBuilder = new StringBuilder();
            return stringBuilder.append("Aph-android_").append(simpleStartDateFormat.format(files[0].lastModified())).append("_").append(simpleEndDateFormat.format(files[files.length - 1].lastModified())).append(".zip").toString();
        } catch (Exception e) {
            TLog.d("TlogFile", "error >> " + e);
            return "";
        }

    }

    /**
     * Clears rootPath the same way, but names the zip Android_<fileNameWithoutSuffix>_<current
     * time as yyyy_MM_dd_HH_mm_ss>.zip, so no name check is needed.
     */
    public static File getZipFile(List files, File rootPath, String fileNameWithoutSuffix) {
        if (rootPath.exists()) {
            File[] oldRootFiles = rootPath.listFiles();
            if (oldRootFiles != null && oldRootFiles.length > 0) {
                for (File oldFile : oldRootFiles) {
                    oldFile.delete();
                }
            }
        }
        String fileName = "Android_" + fileNameWithoutSuffix + "_" + getFormatTime("yyyy_MM_dd_HH_mm_ss") + ".zip";
        File zipFile = createFile(rootPath, new File(rootPath, fileName));
        return CompressUtils.zipFileList(files, zipFile.getAbsolutePath()) ? zipFile : null;
    }


    /**
     * Orders files by ascending lastModified, mapping the sign of the time difference to 1, 0 or
     * -1.
     */
    public static class ComparatorByLastModified implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            long diff = o1.lastModified() - o2.lastModified();
            if (diff > 0)
                return 1;
            else if (diff == 0)
                return 0;
            else
                return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }
    }
}
