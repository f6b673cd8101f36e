/*
 * The auth user ID may be null; the current project ID is required.
 */
package com.velraria.bean

import com.ralsadex.raltavel.bean.Bean

data class UserRegisterBean(
    val authUserId : String?,
    val currentProjectId: String
) : Bean()
