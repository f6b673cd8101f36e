/*
 * Rebuilds and reposts the whole download notification on every call, from two pieces of state:
 * the progress percentage and the paused flag. showProgress starts a download in the running
 * state, updateProgress changes only the percentage, and toggleDownload flips paused. Each of them
 * reposts under the caller's id, and cancelNotification removes it. The collapsed and expanded
 * views show the same bar and text.
 */
package com.ralsadex.bmupgrade

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ZalleNia.R as UiR
import com.ralsadex.bmupgrade.receiver.DownloadToggleReceiver

/**
 * The app download's notification: a progress bar with its percentage, and (expanded) a button
 * that sends DownloadToggleReceiver the pause/resume broadcast; the button reads "pause" while the
 * download runs and "continue" once it is paused.
 */
class NotificationHelper(context: Context) {
    /**
     * Keeps only the application context, so the helper does not hold on to the activity or
     * service that created it.
     */
    private val context = context.applicationContext
    private val manager = NotificationManagerCompat.from(this.context)
    private var progress = 0
    private var paused = false

    fun showProgress(id: Int, progress: Int) {
        // Clears a pause left over from an earlier download, so a new download starts with the
        // pause label and as an ongoing notification.
        paused = false
        updateProgress(id, progress)
    }

    fun updateProgress(id: Int, progress: Int) {
        this.progress = progress
        notify(id)
    }

    /** Flips the button between pause and continue. */
    fun toggleDownload(id: Int) {
        paused = !paused
        notify(id)
    }

    fun cancelNotification(id: Int) {
        manager.cancel(id)
    }

    private fun notify(id: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists changes nothing, so repeating this on
            // every update keeps a single channel. Low importance posts it without sound.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(UiR.string.txt_version_upgrade), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val content = RemoteViews(context.packageName, R.layout.upgrade_notification_contentview).apply {
            // The bar's maximum is 100, so progress is a percentage: 42 fills 42/100 of the bar
            // and reads "42%".
            setProgressBar(R.id.pBar, 100, progress, false)
            setTextViewText(R.id.tv_progress, "$progress%")
        }
        // The notification id doubles as the request code, so each id has its own pending
        // broadcast. FLAG_IMMUTABLE is required for pending intents from Android 12 on.
        val toggle = PendingIntent.getBroadcast(
            context, id,
            Intent(context, DownloadToggleReceiver::class.java).setAction("com.tclioc.download"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val big = RemoteViews(context.packageName, R.layout.upgrade_notification_big_contentview).apply {
            setProgressBar(R.id.pBar, 100, progress, false)
            setTextViewText(R.id.tv_progress, "$progress%")
            setTextViewText(
                R.id.tv_download_status_change,
                context.getString(if (paused) UiR.string.the_label_continue else UiR.string.upgrade_stop_download)
            )
            setOnClickPendingIntent(R.id.fl_download_status_change, toggle)
        }
        // While the download runs, the notification is ongoing and cannot be swiped away; once
        // paused, it can be. setOnlyAlertOnce keeps the frequent reposts silent.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.upgrade_notification_icon)
            .setContentTitle(context.getString(UiR.string.app_name))
            .setCustomContentView(content)
            .setCustomBigContentView(big)
            .setOngoing(!paused)
            .setOnlyAlertOnce(true)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "app_upgrade_download"
    }
}
