package com.ralsadex.raltavel.utils

import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.ralsadex.raltavel.frame.BaseApplication

object ResourceUtil {
    /**
     * 包含了与平台无关的 API，适用于程序所有的application资源，
     * 获取数据的范围较广，通常用于获取Application级别的资源；
     * @return the resources
     */
    val resources: Resources
        get() = BaseApplication.getInstance()!!.getResources()

    /**
     * 获取资源文件中的颜色值
     */
    fun getColor(resId: Int): Int {
        // This throws NullPointerException if BaseApplication has no instance yet. The same
        // applies to resources and getStringId.
        return ContextCompat.getColor(BaseApplication.getInstance()!!, resId)
    }

    /**
     * 获取资源文件中的字符串
     */
    fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * 获取对应 R 文件中 string 的 id 值 在没有此 id 时返回 0
     * @param resName 名称
     * @return int
     */
    fun getStringId(resName: String): Int {
        val res = resources
        // The lookup is by name in this app's package, so renaming the string resource makes this
        // return 0.
        return res.getIdentifier(resName, "string", BaseApplication.getInstance()!!.getPackageName())
    }

}
