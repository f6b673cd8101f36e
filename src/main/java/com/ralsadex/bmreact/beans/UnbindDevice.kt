/*
 * Holds one user id and device id pair for an unbind request.
 */
package com.ralsadex.bmreact.beans

import com.ralsadex.raltavel.bean.Bean

data class UnbindDevice(
    val userId: String,
    val deviceId: String):Bean(){}
