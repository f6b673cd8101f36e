package com.ralsadex.liblog.utils

import androidx.core.content.FileProvider

/**
 * provider，提供文件授权
 *
 */
class LogProvider : FileProvider()
