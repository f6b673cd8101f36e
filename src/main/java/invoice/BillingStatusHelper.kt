package invoice

import com.ZalleNia.R
import com.blankj.utilcode.util.StringUtils

/**
 * The title of a bill's status (billingStatus): 1 unpaid, 0 pending (paid, not yet settled),
 * 2 paid. The recurring bill list shows its pages in that order.
 */
object BillingStatusHelper {
    const val STATUS_PENDING = 0
    const val STATUS_UNPAID = 1
    const val STATUS_PAID = 2

    /** Empty for a status the app does not know. */
    @JvmStatic
    fun getStatusText(status: Int): String = when (status) {
        STATUS_PENDING -> StringUtils.getString(R.string.txt_invoice_status_pending)
        STATUS_UNPAID -> StringUtils.getString(R.string.txt_invoice_status_unpaid)
        STATUS_PAID -> StringUtils.getString(R.string.txt_invoice_status_paid)
        else -> ""
    }
}
