/*
 * Holds a user's nickname and avatar, both nullable, as a Bean subtype.
 */
package com.obbebex.bean

import com.ralsadex.raltavel.bean.Bean

data class MedalUserBean(
    val nickname : String?,
    val avatar : String?
) : Bean()
