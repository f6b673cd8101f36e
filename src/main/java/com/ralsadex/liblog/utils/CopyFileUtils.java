/*
 * Copies a file from the app's own external files directory into the shared Downloads collection.
 * handleWriteExternalStorage checks that the source exists and then, on a new thread, builds a
 * destination Uri. Below Android Q that Uri is a plain file Uri; from Q onward it comes from a new
 * MediaStore entry. It passes the Uri to copySandFileToExternalUri, which streams the bytes
 * through the ContentResolver, reports the result as a boolean and closes both streams in its
 * finally block.
 */
package com.ralsadex.liblog.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public class CopyFileUtils {

    /**
     * Any exception while opening or copying is logged and turns into false, so callers only see
     * success or failure and never the exception itself.
     */
    public static boolean copySandFileToExternalUri(Context context, String sandFilePath, Uri uri) {
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            File file = new File(sandFilePath);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                // Copies in 1024-byte chunks; read returns -1 at end of file, and only the first
                // read bytes of each chunk are written.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                    outputStream.flush();
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("11", "copy SandFile To ExternalUri. e = " + e.toString());
            return false;
        } finally {
            // Both streams are closed here on every path, including after an exception; the output
            // stream is closed before the input stream.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                Log.d("22", " input stream and output stream close successful.");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("33", " input stream and output stream close fail. e = " + e.toString());
            }
        }
    }

    public static void handleWriteExternalStorage(Context context, String path) {
        // The source is looked up under a fixed app-specific external files directory, with path
        // as the relative name.
        File sandFile = new File("/storage/emulated/0/Android/data/com.ralsadex.homesecure/files/"+ File.separator +path);
        Log.e("sandFile", sandFile.toString());
        if (!sandFile.exists()) {
            // A Toast is shown on the calling thread, so this method needs a thread with a Looper,
            // such as the main thread.
            Toast.makeText(context, "请先手动创建test.txt 并且保存到/data/data/包名/cache/下", Toast.LENGTH_LONG).show();
        } else {
            // The copy runs on a new background thread, so the caller gets no result; the outcome
            // is only written to the log.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Uri uri;
                    // 声明外部uri生成结果
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // 生成外部uri
                        File externalFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + path);
                        // Before Android Q, a file Uri pointing straight into the public Downloads
                        // directory is used as the destination.
                        uri = Uri.fromFile(externalFile);

                    } else {
                        // From Android Q on, a MediaStore row is inserted with path as the display
                        // name under the Downloads relative path, and the returned content Uri
                        // becomes the destination.
                        ContentResolver contentResolver = context.getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                        uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                    }
                    boolean copyResult = copySandFileToExternalUri(context, sandFile.getAbsolutePath(), uri);
                    Log.i("TAG", "从沙盒" + sandFile.getAbsolutePath() + "中拷贝文件到外部存储" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + ", 结果= " + copyResult);
                }
            }).start();
        }
    }

}
