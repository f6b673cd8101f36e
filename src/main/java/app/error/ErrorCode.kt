/*
 * Lists error codes as enum entries, each holding a code string and a default English message, and
 * converts a code string back into an entry. Entries are grouped under section comments for
 * general, token, third-party login, account, binding and QR scan errors. fromCode is the only
 * conversion. It scans the entries in declaration order, takes the first entry whose code matches,
 * and falls back to UNKNOWN_ERROR when none does. That order decides which constant a shared code
 * maps to, so moving entries changes the result of lookups for those codes.
 */
package app.error

/**
 * Each entry pairs a string code with a default English message. Codes are not unique:
 * INVALID_PARAMETER and SCAN_INVALID_PARAMETER both use "InvalidParameter", and NEED_SECOND_VERIFY
 * and SPECIAL_NEED_SECOND_VERIFY both use "NeedSecondVerify", so the code alone cannot tell these
 * pairs apart. MISSING_PARAMETER's message holds a %s placeholder, so format it with the
 * parameter name before showing it; the other messages contain no placeholder.
 */
enum class ErrorCode(val code: String, val message: String) {
    /**
     * 公共异常，包括参数等异常
     */
    /**
     * 参数无效
     */
    INVALID_PARAMETER("InvalidParameter", "param not valid"),

    /**
     * 缺少必要参数
     */
    MISSING_PARAMETER(
        "MissingParameter",
        "The input parameter \"%s\" that is mandatory for processing this request is not supplied."
    ),

    /**
     * 内部错误
     */
    INTERNAL_ERROR("InternalError", "Service internal error."),

    /**
     * appId 未找到
     */
    APPID_ERROR("AppIdError", "appId not exist"),

    /**
     * 服务暂时不可用
     */
    SERVICE_UNAVAILABLE(
        "ServiceUnavailable",
        "The request has failed due to a temporary failure of the server."
    ),

    /**
     * 触发限流
     */
    REQUEST_LIMIT_EXCEEDED("RequestLimitExceeded", "The request exceeds the limit."),

    /**
     * 第三方服务不可用
     */
    THIRD_SERVICE_UNAVAILABLE("thirdServiceUnavailable", "The third-party service is unavailable."),

    /**
     * 处理请求失败
     */
    UNKNOWN_ERROR("UnknownError", "The request processing has failed due to some unknown error."),

    /**
     * 验证码错误
     */
    VERIFY_CODE_WRONG("VerifyCodeWrong", "Verification code wrong"),

    /**
     * validated不能为空
     */
    NEED_CHECK_VALIDATED("NeedCheckValidated", "The validated need check and can't be null"),

    /**
     * 已达到验证码发送限制
     */
    MAX_SEND_REACHED("MaxSendReached", "you have reached the capture sending limit! please get it after x s"),

    /**
     * 验证码无效，前端需要重新获取验证码
     */
    RESEND_VERIFY_CODE("ResendVerifyCode", "verification code is invalid, please resend"),

    /**
     * 图形验证码错误
     */
    CAPTCHA_ERROR("CaptchaError", "captcha error"),

    /**
     * token相关
     */
    /**
     * 未经授权
     */
    UNAUTHORIZED("Unauthorized", "You are not authorized to perform this operation."),

    /**
     * token过期
     */
    TOKEN_EXPIRE("TokenExpire", "Token expire"),

    /**
     * refreshToken过期
     */
    REFRESH_TOKEN_EXPIRE("RefreshTokenExpire", "Refresh token expire"),

    /**
     * refreshToken限制刷新
     */
    REFRESH_TOKEN_LIMIT("RefreshTokenLimit", "Refresh token limit"),

    /**
     * serviceToken过期
     */
    SERVICE_TOKEN_EXPIRE("ServiceTokenExpire", "Service Token expire"),

    /**
     * 第三方登陆
     */
    /**
     * 重复请求
     */
    REPEATED_REQUEST("RepeatedRequest", "Repeated request"),

    /**
     * 平台不支持
     */
    PLAT_NOT_SUPPORT("PlatNotSupport", "platformr not support"),

    /**
     * 第三方用户过期
     */
    THIRD_USER_EXPIRE("ThirdUserExpire", "third user expire"),

    /**
     * 第三方用户已被绑定
     */
    THIRD_BINDED_USER("ThirdBindedUser", "third has been bound to user"),

    /**
     * 用户已绑定第三方
     */
    USER_BINDED_THIRD("UserBindedThird", "user has been bound to third"),

    /**
     * 第三方用户不存在
     */
    THIRD_NOT_EXIST("ThirdNotExist", "third not exist"),

    /**
     * 绑定邮箱或手机已被其他第三方账号绑定
     */
    BIND_NAME_BINDED_THIRD("BindNameBindedThird", "phone/email has been bound to other third"),

    /**
     * 第三方登录结果过期
     */
    RESULT_EXPIRE("ResultExpire", "third login result expire"),

    /**
     * 第三方登录需要去绑定
     */
    THIRD_NEED_BIND("ThirdNeedBind", "third login need bind"),

    /**
     * 第三方登录用户需要补充信息
     */
    USER_NEED_SUPPLEMENT("UserNeedSupplement", "third login user need supplement"),

    /**
     * 账号已存在
     */
    ACCOUNT_EXIST("AccountExist", "Account exists"),

    /**
     * 账号或密码错误
     */
    ACCOUNT_PASSWORD_ERROR("AccountPasswordError", "Account password error"),

    /**
     * 密码错误5次，锁定30分钟
     */
    PWD_ERROR_COUNT_MAX("PwdErrorCountMax", "Password error has occurred five times, account locked for 30 minutes"),

    /**
     * 账号已经注销
     */
    ACCOUNT_DELETED("AccountDeleted", "Account has been deleted"),

    /**
     * 账号已经冻结
     */
    ACCOUNT_FREEZE("AccountFreeze", "Account has been frozen"),

    /**
     * 特殊环境登录，需要二次验证
     */
    NEED_SECOND_VERIFY("NeedSecondVerify", "emergency environment login, Need second verify"),

    /**
     * 二次验证结果为空，需重新登录
     */
    VERIFY_RESULT_NOT_EXIST("VerifyResultNotExist", "Twice verify result is blank,please relogin"),

    /**
     * 用户不存在
     */
    ACCOUNT_NOT_EXIST("AccountNotExist", "Account does not exist"),

    /**
     * 旧密码不能为空
     */
    OLD_PWD_NOT_NULL("OldPwdNotNull", "old password can't be null"),

    /**
     * 新旧密码不能相同
     */
    PASSWORD_THE_SAME("PasswordTheSame", "ew and old passwords cannot be the same"),

    /**
     * 昵称不合法
     */
    NICK_NAME_ILLEGAL("NickNameIllegal", "NickName is illegal"),

    /**
     * 头像不合法
     */
    AVATAR_ILLEGAL("AvatarIllegal", "Avatar is illegal"),

    /**
     * 验证码或密码校验失败
     */
    BIND_CHECK_FAIL("BindCheckFail", "check code or password failed"),

    /**
     * 旧手机号或邮箱无效
     */
    UNVALID_OLD_BIND("UnValidOldBind", "old bind name not valid"),

    /**
     * 当前手机号或邮箱未绑定
     */
    NOT_BIND("NotBind", "this email or phone not bind your account"),

    /**
     * 当前手机号或邮箱已绑定
     */
    REPEAT_BIND("RepeatBind", "this email or phone has bind other account"),

    /**
     * 不被允许解绑
     */
    UNBIND_NOT_ALLOWED("UnBindNotAllowed", "this account not allow unbind"),

    /**
     * 扫码相关
     */
    /**
     * code 不能为空
     */
    SCAN_INVALID_PARAMETER("InvalidParameter", "code can't be null"),

    /**
     * code过期
     */
    CODE_EXPIRE("CodeExpire", "code expire"),

    /**
     * 二维码生成异常
     */
    IMAGE_CREATE_ERROR("ImageCreateError", "QR image create error"),

    /**
     * 等待授权
     */
    WAITING_AUTHORIZATION("WaitingAuthorization", "waiting for the authorization"),

    /**
     * 注销状态
     */
    IN_DELETE_PROGRESS("InDeleteProgress", "The account is in delete progress"),

    /**
     * 账号未注销
     */
    NOT_DELETE("NotDelete", "This account not deleted"),

    /**
     * 特殊环境下需要二次验证
     */
    SPECIAL_NEED_SECOND_VERIFY("NeedSecondVerify", "emergency environment login, Need second verify");

    /**
     * Holds the lookup at type level, so callers write ErrorCode.fromCode(code) without needing an
     * entry first. values() returns a fresh copy of the entry array on each call, so every lookup
     * builds and walks a new array of all entries in declaration order.
     */
    companion object {
        /**
         * Matching is exact, case-sensitive String equality. "InvalidParameter" stops at
         * INVALID_PARAMETER, the first entry with that code, so SCAN_INVALID_PARAMETER is never
         * returned; likewise "NeedSecondVerify" yields NEED_SECOND_VERIFY and never
         * SPECIAL_NEED_SECOND_VERIFY. THIRD_SERVICE_UNAVAILABLE's code begins with a lowercase t,
         * so "ThirdServiceUnavailable" matches nothing and falls back. The result is never null,
         * but UNKNOWN_ERROR comes back both for a real "UnknownError" and for any unrecognized
         * code, so the return value cannot tell the two apart.
         */
        fun fromCode(code: String) = values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
    }
}
