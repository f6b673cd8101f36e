/*
 * Extends TclAccessInfo with extra login fields and builds instances from a LoginApiResponse.
 * Callers use Factory.create, which copies tokens, times, flags and user level across, converts
 * the nested user info and device info, and returns the filled object. applyLegacyInfo has an
 * empty body and create passes it null, so no legacy data reaches the result.
 */
package com.obbebex.bean

import login.LegacyLoginInfo
import account.login.LoginApiResponse
import account.login.LoginDeviceInfo
import com.ralsadex.libaccount.bean.TclAccessInfo

class ExtendedTclAccessInfo: TclAccessInfo() {

    var preferredLanguage: String? = null
    var accountCreatedTime: String? = null
    var lastLoginTime: String? = null


    var deviceInfo: LoginDeviceInfo? = null


    var register: Int? = null
    var loginType: String? = null
    var verified: Boolean? = null

    var status: Int? = null
    /**
     * Overrides the base userInfo with the narrower ExtendedUserInfo type, which create fills from
     * the response.
     */
    override var userInfo: ExtendedUserInfo? = null

    fun applyLegacyInfo(info: LegacyLoginInfo?) {
        // The legacy info is intentionally ignored.
    }


    companion object Factory {
        fun create(apiResponse: LoginApiResponse): ExtendedTclAccessInfo {
            val accessInfo = ExtendedTclAccessInfo()


            accessInfo.accessToken = apiResponse.token
            accessInfo.refreshToken = apiResponse.refreshToken
            accessInfo.preferredLanguage = apiResponse.preferredLanguage
            accessInfo.accountCreatedTime = apiResponse.accountCreatedTime
            accessInfo.lastLoginTime = apiResponse.lastLoginTime
            accessInfo.register = apiResponse.register
            accessInfo.loginType = apiResponse.loginType
            // verified takes emailVerified and status below takes userLevel, so these names differ
            // from the response's.
            accessInfo.verified = apiResponse.emailVerified
            accessInfo.status = apiResponse.userLevel
            accessInfo.userInfo = apiResponse.userInfoResp?.let { ExtendedUserInfo.fromUserInfo(it) }

            // Only model, OS version and client version are kept, the last as appVersion; a null
            // deviceInfo leaves this null.
            accessInfo.deviceInfo = apiResponse.deviceInfo?.let { deviceInfoReq ->
                LoginDeviceInfo(
                    deviceModel = deviceInfoReq.deviceModel,
                    osVersion = deviceInfoReq.osVersion,
                    appVersion = deviceInfoReq.clientVersion
                )
            }


            apiResponse.privacySettings



            val legacyInfo: LegacyLoginInfo? = null
            accessInfo.applyLegacyInfo(legacyInfo)

            return accessInfo
        }
    }
}
