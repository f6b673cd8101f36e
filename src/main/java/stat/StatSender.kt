package stat

import android.content.Context
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.mode.MessageStat

/** Sends the arrival statistics of push messages to the OPPO push service. */
object StatSender {
    /** False when the service takes none of them. */
    @JvmStatic
    fun sendMessageStats(context: Context, stats: List<MessageStat>): Boolean =
        HeytapPushManager.statisticMessage(context, stats)
}
