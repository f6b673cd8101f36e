package account.login

import com.obbebex.bean.DeviceReq
import com.obbebex.bean.UserInfoResp

/**
 * 登录接口返回的数据类
 */
data class LoginApiResponse(
    val token: String?,
    val refreshToken: String?,
    val userInfoResp: UserInfoResp?,
    val register: Int?,
    val loginType: String?,
    val preferredLanguage: String?,
    val accountCreatedTime: String?,
    val lastLoginTime: String?,
    val emailVerified: Boolean?,
    val userLevel: Int?,
    val deviceInfo: DeviceReq?, // 后端返回的设备信息
    val privacySettings: PrivacySettings?
)
