package com.ralsadex.libregion.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * 服务条款数据类
 */
@Keep
data class ServiceTerm(
    @SerializedName("termType")
    val termType: String? = null,

    @SerializedName("name")
    val name: HashMap<String, String>? = null,

    @SerializedName("url")
    val url: HashMap<String, String>? = null,
)
