/*
 * Builds a Gson reflection Type for a reified type, keeping generic arguments.
 */
package com.ralsadex.bmdevice.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 *@Desc 解析
 *
 */
object TypeTokenUtils {

    inline fun <reified T> getWrapperFilterType(): Type {
        return object : TypeToken<T>() {}.type
    }
}
