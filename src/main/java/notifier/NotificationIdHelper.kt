package notifier

import com.blankj.utilcode.util.GsonUtils
import java.util.concurrent.atomic.AtomicInteger

/** Notification ids and payloads of the push messages the app shows. */
class NotificationIdHelper private constructor() {

    private val nextId = AtomicInteger(1)

    /** The same id for the same message id; a new one for a message without an id. */
    fun idFor(msgId: String?): Int = if (msgId.isNullOrEmpty()) nextId.getAndIncrement() else msgId.hashCode()

    /** The message as the JSON a notification carries to its click (PushManager reads it back). */
    fun toPayload(message: Any): String = GsonUtils.toJson(message)

    companion object {
        @JvmStatic
        val instance = NotificationIdHelper()
    }
}
