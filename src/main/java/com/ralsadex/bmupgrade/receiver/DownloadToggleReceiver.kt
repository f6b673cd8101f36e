/*
 * Receives a broadcast and toggles the shared download state, stopping an active download or
 * resuming one otherwise.
 */
package com.ralsadex.bmupgrade.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ralsadex.bmupgrade.DownloadState

class DownloadToggleReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("DownloadToggleReceiver", "onReceive: ${intent?.action}")
        // Any other action, or a null intent, is logged and ignored.
        if ("com.tclioc.download" == intent?.action) {
            if (DownloadState.isDownloading) {
                DownloadState.cancelDownload()
            } else {
                DownloadState.resumeDownload()
            }
        }
    }
}
