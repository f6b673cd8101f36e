/*
 * Request data pairing a user id with the list of devices to unbind.
 */
package com.ralsadex.bmreact.beans

import com.ralsadex.raltavel.bean.Bean

data class UnbindParamBean(
    val userId: String,
    val deviceInfos: List<UnbindDevice>): Bean(){}
