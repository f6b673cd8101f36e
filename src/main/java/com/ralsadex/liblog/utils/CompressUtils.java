package com.ralsadex.liblog.utils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips log files.
 */
public class CompressUtils {

    /**
     * Writes the given files (directories with their contents) into a new zip at zipFilePath,
     * each under its own name. Entries that are not File objects are skipped.
     *
     * @return false when the zip could not be written
     */
    public static boolean zipFileList(List files, String zipFilePath) {
        try (ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)))) {
            for (Object item : files) {
                if (item instanceof File) {
                    addEntry(zip, (File) item, "");
                }
            }
            return true;
        } catch (IOException e) {
            Log.e("CompressUtils", "zip failed: " + zipFilePath, e);
            return false;
        }
    }

    private static void addEntry(ZipOutputStream zip, File file, String parentPath) throws IOException {
        String name = parentPath + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            if (children != null) {
                for (File child : children) {
                    addEntry(zip, child, name + "/");
                }
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                zip.write(buffer, 0, n);
            }
        }
        zip.closeEntry();
    }
}
