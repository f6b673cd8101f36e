package com.ralsadex.bmpush.utils

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.log2.StringUtils
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import com.ralsadex.liblog.TLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import route.nav.UrlRouter

/**
 * What the home page does with the push message it was opened for: a tap on one of the app's
 * notifications (ActivityUtils.openLink) or on a phone maker's notification whose click intent
 * carries the message's extras. The message counts as clicked on the server, and the page its
 * link names opens over the home page. Each intent is handled once.
 */
object PushJumpHelper {
    private const val TAG = "PushJumpHelper"

    /** The home page's route. */
    const val HOME_PATH = "/app/home"

    /** The link of the page to open: a web address or an app link (scheme://group/page?key=value). */
    const val EXTRA_LINK = "skipLinks"

    /** The id of the message tapped, when the notification names it. */
    const val EXTRA_MSG_ID = "msgId"

    /** Returns whether a page was opened. */
    @JvmStatic
    fun handlePushIntent(activity: Activity, msgViewModel: MsgViewModel, intent: Intent?): Boolean {
        intent ?: return false
        val link = intent.getStringExtra(EXTRA_LINK)
        val msgId = intent.getStringExtra(EXTRA_MSG_ID)
        intent.removeExtra(EXTRA_LINK)
        intent.removeExtra(EXTRA_MSG_ID)
        if (!msgId.isNullOrEmpty()) {
            msgViewModel.updateMessageStatus(msgId, MsgViewModel.NOTIFICATION_IS_CLICKED)
                .catch { TLog.i(TAG, "message $msgId not marked clicked: ${it.message}") }
                .launchIn(msgViewModel.viewModelScope)
        }
        if (!StringUtils.isUsefulString(link)) {
            return false
        }
        TLog.i(TAG, "open $link")
        return UrlRouter.navigate(activity, link)
    }
}
