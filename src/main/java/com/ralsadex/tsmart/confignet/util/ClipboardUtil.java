/*
 * Static helpers that write plain text to the system clipboard through ClipboardManager, either an
 * empty string or given text followed by a short toast.
 */
package com.ralsadex.tsmart.confignet.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

public abstract class ClipboardUtil {

    public static void clearClipboard(Context context) {
        ClipboardManager clipButton = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip rather than removing it, so the clipboard then holds an empty
        // plain-text item.
        clipButton.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showShort("复制成功");
    }
}
