package com.ralsadex.bmreact.beans

import android.os.Parcelable

/**
 * A pushed message as the message-box dialogs read it: where it came from, which React Native
 * bundle shows it, and how it is queued (priority, merging of repeats).
 */
abstract class IPushInfo : Parcelable {
    abstract val data: String
    abstract val topic: String
    abstract val moduleName: String
    abstract val bundlePath: String
    abstract val deviceId: String

    /** The message's "priority" field, or null when it has none. */
    abstract val priority: String?

    /** The message's "requirementCode" field: repeats of one requirement may be merged. */
    abstract val requirementCode: String?

    /** The message's "mergeTimes" field: how many repeats make a merge. */
    abstract val mergeTimes: String?
}
