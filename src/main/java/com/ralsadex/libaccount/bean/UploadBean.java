package com.ralsadex.libaccount.bean;

import java.util.List;

/**
 * Reply to a file upload: the URLs of the stored files.
 */
public class UploadBean {
    public String status;
    public String msg;
    public UploadData data;

    public String getErrorMessage() {
        return msg;
    }

    public static class UploadData {
        public List<String> urls;

        public String getFirstUrl() {
            return urls == null || urls.isEmpty() ? null : urls.get(0);
        }
    }

    /** Reply to an avatar upload: status "1" is success. */
    public static class ImageResult {
        public String status;
        public String msg;
        public String url;

        public boolean succeed() {
            return "1".equals(status);
        }

        public String getErrorMessage() {
            return msg;
        }
    }
}
