/*
 * Holds a log file's display name, its URI and its formatted creation time.
 */
package com.ralsadex.liblog.utils

import android.net.Uri

data class LogBean(

    val name: String,

    val uri: Uri,

    val time: String
)
