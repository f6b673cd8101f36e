/*
 * Lists the states an OTA job can be reported in.
 */
package com.ralsadex.bmota.model.bean

import androidx.annotation.Keep

@Keep
enum class OtaStatus {
    STARTED,
    CONFIRMED,
    IN_PROGRESS,
    FAILED,
    SUCCEEDED,
    CANCELED,
    TIMED_OUT,
    REJECTED,
    DEFAULT,
}
