package com.obbebex.bean

import login.LegacyLoginInfo
import account.login.LoginApiResponse
import account.login.LoginDeviceInfo
import com.ralsadex.libaccount.bean.TclAccessInfo

/**
 * Adds account fields to TclAccessInfo; all of them start as null and are filled only by create.
 */
class ExtendedTclAccessInfo: TclAccessInfo() {

    var userId: String? = null
    var userName: String? = null
    var sessionId: String? = null


    var deviceInfo: LoginDeviceInfo? = null


    var loginType: Int? = null
    var countryCode: String? = null
    var verified: Boolean? = null

    var status: Int? = null
    override var userInfo: ExtendedUserInfo? = null

    fun applyLegacyInfo(info: LegacyLoginInfo?) {
        // The legacy info is intentionally ignored.
    }


    companion object Factory {
        /**
         * Builds an instance from a login response; the tokens go into the inherited accessToken
         * and refreshToken fields.
         */
        fun create(apiResponse: LoginApiResponse): ExtendedTclAccessInfo {
            val accessInfo = ExtendedTclAccessInfo()


            accessInfo.accessToken = apiResponse.token
            accessInfo.refreshToken = apiResponse.refreshToken
            accessInfo.userId = apiResponse.preferredLanguage
            accessInfo.userName = apiResponse.accountCreatedTime
            accessInfo.sessionId = apiResponse.lastLoginTime
            accessInfo.loginType = apiResponse.register
            accessInfo.countryCode = apiResponse.loginType
            accessInfo.verified = apiResponse.emailVerified
            accessInfo.status = apiResponse.userLevel
            // userInfo stays null when the response has no userInfoResp.
            accessInfo.userInfo = apiResponse.userInfoResp?.let { ExtendedUserInfo.fromUserInfo(it) }

            // Only model, OS version and client version are kept; other device fields such as
            // deviceId are dropped.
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
