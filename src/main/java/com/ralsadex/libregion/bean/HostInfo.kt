/*
 * Gson model grouping host lists by service, where each map goes from a string key to a list of
 * HostItem entries and only multi_tenancy may be null.
 */
package com.ralsadex.libregion.bean

import com.google.gson.annotations.SerializedName

data class HostInfo(
    @SerializedName("iot")
    val iot: Map<String, List<HostItem>>,
    
    @SerializedName("iot_upload")
    val iotUpload: Map<String, List<HostItem>>,
    
    @SerializedName("iot_h5")
    val iotH5: Map<String, List<HostItem>>,
    
    @SerializedName("iot_h5_static")
    val iotH5Static: Map<String, List<HostItem>>,
    
    @SerializedName("account_cn")
    val accountCn: Map<String, List<HostItem>>,

    @SerializedName("multi_tenancy")
    val multiTenancy: Map<String, List<HostItem>>? = null
)
