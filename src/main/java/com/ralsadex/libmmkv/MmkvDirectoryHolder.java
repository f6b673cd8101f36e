/*
 * Exposes one shared MmkvDirectory through the constant holder; its path is the app's files
 * directory plus "/mmkv", computed once when the nested class initializes, so AppGlobals must
 * already hold the application by then.
 */
package com.ralsadex.libmmkv;

import dallatec.utils.AppGlobals;

public interface MmkvDirectoryHolder {
    MmkvDirectory holder = MmkvDirectory.instance;

    final class MmkvDirectory {
        static final MmkvDirectory instance = new MmkvDirectory();
        private static final String path = AppGlobals.getApplication().getFilesDir().getAbsolutePath() + "/mmkv";

        private MmkvDirectory() {
        }

        public final String getPath() {
            return path;
        }
    }
}
