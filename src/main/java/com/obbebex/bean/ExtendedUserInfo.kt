/*
 * Holds account data plus profile fields. fromUserInfo copies only accountId from a UserInfoResp
 * and leaves timezone, locale, completeness and last update time null.
 */
package com.obbebex.bean

data class ExtendedUserInfo(
    private val timezone: String?,
    private val locale: String?,
    private val profileCompleteness: Int?,
    private val lastProfileUpdateTime: String?,

    // 从 UserInfoResp 中已有的字段
    val accountId: Long?,
) {
    companion object {
        fun fromUserInfo(
            userInfoResp: UserInfoResp,
        ): ExtendedUserInfo {
            return ExtendedUserInfo(
                accountId = userInfoResp.accountId,
                timezone = null,
                locale = null,
                profileCompleteness = null,
                lastProfileUpdateTime = null
            )
        }
    }
}
