/*
 * Turns an account error code string into a localized message by looking up a string resource id
 * and resolving it with the context held by NetworkInitializer.
 */
package elrevan.accountcode

import com.ZalleNia.R
import com.ralsadex.bmnetwork.starup.NetworkInitializer

object ErrorCodeMessages {
    private val messageByCode: Map<String, Int> = mapOf(
        "10507" to R.string.device_already_unshared,
        "10501" to R.string.device_already_unbound,
        "10508" to R.string.device_already_bound,
        "10505" to R.string.account_not_exit,
        "10103" to R.string.device_not_bound,
        "10104" to R.string.device_already_bound,
        "10207" to R.string.iot_device_name_canot_duplicate,
        "10601" to R.string.shared_people_max_num,
    )

    fun getMessage(code: String?): String? {
        var str: String? = null
        var message: Int? = messageByCode[code]
        // Unknown or null codes fall back to 0, so no lookup happens and getMessage returns null;
        // for example "10505" yields its resolved text, while "99999" yields null.
        message = if (message == null) {
            0
        } else {
            message
        }
        if (message > 0) {
            str = NetworkInitializer.mContext.getString(message)
        }
        return str
    }
}
